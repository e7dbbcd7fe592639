/*
 * Bank card binding form. The camera button starts CameraActivity, which writes a photo to
 * bankCard.jpg in the app's files directory; on return the photo is uploaded, and the resulting
 * image URL is sent for recognition to fill the bank name and card number. Tapping the bank name
 * opens UserBankNameListActivity for a pick, and the send-code button requests an SMS code for the
 * entered phone. submit validates every field before calling ApiRequests.addBankCard. Request
 * codes 1 and 2 in onActivityResult tell the camera result from the bank-name result.
 */
package com.aldarex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.zenvirix.hhsoftsdkkit.base.TitledActivity;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.aldarex.R;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.api.CertifyApi;
import com.aldarex.api.JsonUtils;
import com.aldarex.api.ApiRequests;
import com.aldarex.util.CountDownHelper;

import app.util.RequestErrorHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserMoneyAddBankCardActivity extends TitledActivity implements View.OnClickListener {

    private EditText cardNumberEdit, bankNameEdit;
    private EditText ownerNameEdit, idCardEdit, verifyCodeEdit, phoneEdit;
    private ImageView cameraView;
    private TextView submitView, sendCodeView;
    private CheckBox agreeCheckBox;

    /**
     * Only the phone is checked before sending; "bankcard" is passed unchanged to
     * ApiRequests.sendVerifyCode. The countdown starts only on code 100 and runs for 2 * 60 = 120
     * seconds on the send-code view.
     */
    private void sendVerifyCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.mobile_phone_not_empty);
            return;
        }
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.submitting_data, false);
        addCall("verifyCodeByPhone", ApiRequests.sendVerifyCode("bankcard", phone, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (100 == response.code) {
                CountDownHelper.getInstance().startCountdown(sendCodeView, 2 * 60, getContext());
            }
        }, (call, t) -> {
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    /**
     * Two chained calls: the upload must succeed before recognition runs, because the recognition
     * request takes the URL returned in ImgUploadInfo. The path must stay identical to the one
     * given to CameraActivity in onClick, or the upload would read a different file.
     */
    private void recognizeBankCard() {
        List<String> imagePaths = new ArrayList<>();
        File outPutImageFile = new File(getContext().getFilesDir(), "bankCard.jpg");
        imagePaths.add(outPutImageFile.getAbsolutePath());
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.submitting_data, false);
        addCall("imgUpload", ApiRequests.uploadImages(imagePaths, (call, response1) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            if (response1.code == 100) {
                ImgUploadInfo upload = (ImgUploadInfo) response1.object;
                String imgUrl = upload.getImgUrl();
                // The upload's progress dialog was just dismissed, so a second one is shown with a
                // bank-card reading message for the recognition call.
                LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.reading_bank_card, false);
                // "14" is passed as-is as the first argument of recognizeImage.
                addCall("loadrecognize", CertifyApi.recognizeImage("14", imgUrl, (call1, response) -> {
                    LoadingDialogUtils.getInstance().dismissProgressDialog();
                    if (response.code == 100) {
                        String bankName = JsonUtils.getJsonString(response.result, "bank_name");
                        String bankNumber = JsonUtils.getJsonString(response.result, "card_number");
                        // Both fields are overwritten on every successful recognition and emptied
                        // when a value is missing, so no text from an earlier scan or from typing
                        // remains.
                        if (!TextUtils.isEmpty(bankName)) {
                            bankNameEdit.setText(bankName);
                        } else {
                            bankNameEdit.setText("");
                        }
                        if (!TextUtils.isEmpty(bankNumber)) {
                            // Spaces are stripped, so a grouped number such as "1234 5678 9012" is
                            // stored as "123456789012".
                            bankNumber = bankNumber.trim();
                            bankNumber = bankNumber.replace(" ", "");
                            cardNumberEdit.setText(bankNumber);
                        } else {
                            cardNumberEdit.setText("");
                        }
                    } else {
                        // Recognition errors only show the server message and leave both fields as
                        // they were.
                        LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                    }
                }, (call1, t) -> {
                    RequestErrorHandler.handleRequestFailure(getContext(), call1);
                }));
            } else {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                LoadingDialogUtils.getInstance().showToast(getContext(), response1.msg);
            }
        }, (call, t) -> {
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    /**
     * The bank name field gets a click listener so that tapping it opens the picker in onClick.
     */
    private void bindListeners() {
        bankNameEdit.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
    }

    private void findViews() {
        cardNumberEdit = findViewById(R.id.et_add_bank_number);
        bankNameEdit = findViewById(R.id.et_add_bank_name);
        ownerNameEdit = findViewById(R.id.et_add_bank_owner_name);
        idCardEdit = findViewById(R.id.et_add_bank_card);
        verifyCodeEdit = findViewById(R.id.et_add_bank_verify_code);
        phoneEdit = findViewById(R.id.et_add_bank_phone);
        sendCodeView = findViewById(R.id.tv_add_bank_sendverifycode);
        submitView = findViewById(R.id.tv_add_bank_submit);
        cameraView = findViewById(R.id.iv_add_bank_number_camera);
        agreeCheckBox = findViewById(R.id.cb_add_bank_sure);
    }

    /**
     * Each field is trimmed and checked in screen order, and the first empty one stops submission
     * with its own toast. The agreement box is not required; its state is sent as "1" or "0".
     */
    private void submit() {
        String bankNumber = cardNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(bankNumber)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.bank_card_not_empty);
            return;
        }
        String bankName = bankNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.bank_not_empty);
            return;
        }
        String ownerName = ownerNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(ownerName)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.bank_card_name_not_empty);
            return;
        }
        String idCard = idCardEdit.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.card_not_empty);
            return;
        }
        String verifyCode = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.sms_code_empty);
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.phone_not_empty);
            return;
        }

        String isAgree = agreeCheckBox.isChecked() ? "1" : "0";
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.submitting_data, false);
        // The form has no branch field, and the endpoint no field for the ID number.
        addCall("addBankCard", ApiRequests.addBankCard(bankNumber, bankName, "", ownerName, phone, verifyCode, isAgree, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            if (100 == response.code) {
                // RESULT_OK without data tells the caller only that a card was added.
                setResult(RESULT_OK);
                finish();
            }
        }, (call, t) -> {
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 is the camera started in onClick, 2 the bank-name picker. A capture
            // without RESULT_OK starts no upload.
            if (requestCode == 1) {
                recognizeBankCard();
            } else if (requestCode == 2) {
                // Fills the bank name field with the "bank" extra returned by the picker.
                bankNameEdit.setText(data.getStringExtra("bank"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_bank_number_camera:
                Intent intent = new Intent(getContext(), CameraActivity.class);
                // The output path is built the same way as in recognizeBankCard, so both refer to
                // the same file.
                File outPutImageFile = new File(getContext().getFilesDir(), "bankCard.jpg");
                intent.putExtra("outputFilePath", outPutImageFile.getAbsolutePath());
                intent.putExtra("contentType", "bankCard");
                startActivityForResult(intent, 1);
                break;
            case R.id.et_add_bank_name:
                startActivityForResult(new Intent(getContext(), UserBankNameListActivity.class), 2);
                break;
            case R.id.tv_add_bank_sendverifycode:
                sendVerifyCode();
                break;
            case R.id.tv_add_bank_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.add_bank_card);
        // findViews runs after the layout is attached to the content frame, and bindListeners
        // after findViews, since it uses the fields that findViews sets.
        View view = View.inflate(getContext(), R.layout.activity_user_money_addbankcard, null);
        getContentFrame().addView(view);
        findViews();
        bindListeners();
    }
}
