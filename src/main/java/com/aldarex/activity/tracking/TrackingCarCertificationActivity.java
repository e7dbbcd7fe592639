/*
 * Runs a form for certifying a team and its owner's documents, in a person variant when mark is
 * "1" and a company variant otherwise. loadData fetches the saved CertifyCarInfo, and
 * showCertifyInfo copies it into the form and locks or unlocks it by auth status. Each picked
 * document photo goes from onActivityResult to uploadImage and then, for three of the four images,
 * to recognizeOcr, which prefills text fields from the server's reading of the image.
 * submitCertify validates the fields, copies them back into the same CertifyCarInfo and sends it
 * as JSON. certifyCarInfo is shared by every step and is only assigned once loadData succeeds, so
 * uploads, city picks and submission rely on that load having finished.
 */
package com.aldarex.activity.tracking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.aldarex.R;
import com.aldarex.activity.user.UserChooseCityActivity;
import com.aldarex.api.CertifyApi;
import com.aldarex.api.ApiRequests;
import com.aldarex.api.JsonUtils;
import com.aldarex.databinding.FormBinding;
import com.aldarex.model.CertifyCarInfo;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.util.ImageLoader;
import com.aldarex.util.PictureUtils;

import app.util.DialogHelper;
import app.util.PhoneValidator;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 车队认证
 */
public class TrackingCarCertificationActivity extends TitledLoadActivity implements View.OnClickListener {
    /**
     * View binding for the form layout; its root is the only view added to the fragment container,
     * and every handler reads and writes the form through it.
     */
    private FormBinding binding;
    /**
     * 车队信息
     */
    private CertifyCarInfo certifyCarInfo;
    /**
     * Launch extra. Throughout the class only the exact value "1" picks the person variant; any
     * other value, null included, takes the company branch, except the status-2 licence check in
     * submitCertify, which runs only for "0".
     */
    private String mark;
    /**
     * Each of these four holds either the server URL copied from the loaded record or the local
     * path of a newly picked photo. They start empty, so submit's emptiness checks fail until a
     * saved image is loaded or one is picked.
     */
    private String identificationImg = "";
    private String identificationBackImg = "";
    private String permitNumberImg = "";
    private String businessLicenseImg = "";

    /**
     * Starts this screen with mark as its only extra; onCreate reads it back under the same key.
     */
    public static void launch(Context context, String mark) {
        Intent intent = new Intent(context, TrackingCarCertificationActivity.class);
        intent.putExtra("mark", mark);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.ttcc);
        mark = getIntent().getStringExtra("mark");
        Log.e("mark        ", mark);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.form, null);
        // The form's views come from this binding, and its root is what gets added to the
        // container.
        binding = FormBinding.inflate(inflater);
        getFragmentContainer().addView(binding.getRoot());
        initListeners();
        // The title bar's back button shows the same confirmation as onBackPressed, and only a
        // positive answer closes the screen.
        getTitleBar().getBackTextView().setOnClickListener(v -> {
            DialogHelper.showConfirmDialog(getContext(), getContext().getString(R.string.ttl20), (dialog, action) -> {
                dialog.dismiss();
                if (HHSoftDialogActionEnum.POSITIVE == action) {
                    finish();
                }
            });
        });
        // Tapping the no-data view sets the LOADING state again, the same state set at the end of
        // onCreate before the first load.
        getLoadViewManager().setOnStatusClickListener(HHSoftLoadStatus.NODATA, view_ -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        // The team section (layout1) starts collapsed and opens with textView2. For mark "1" only
        // layout3 starts visible, otherwise only layout4; layout2 and layout5 stay hidden until
        // textView3 or textView10 expands them.
        binding.layout1.setVisibility(View.GONE);
        if ("1".equals(mark)) {
            binding.layout2.setVisibility(View.GONE);
            binding.layout3.setVisibility(View.VISIBLE);
            binding.layout4.setVisibility(View.GONE);
            binding.layout5.setVisibility(View.GONE);
        } else {
            binding.layout2.setVisibility(View.GONE);
            binding.layout3.setVisibility(View.GONE);
            binding.layout4.setVisibility(View.VISIBLE);
            binding.layout5.setVisibility(View.GONE);
        }

        // These twelve views are the ones onClick handles, one case each. A view missing here
        // never reaches its case in the switch.
        binding.textView2.setOnClickListener(this);
        binding.imageView1.setOnClickListener(this);
        binding.imageView2.setOnClickListener(this);
        binding.textView5.setOnClickListener(this);
        binding.textView6.setOnClickListener(this);
        binding.textView3.setOnClickListener(this);
        binding.imageView4.setOnClickListener(this);
        binding.textView7.setOnClickListener(this);
        binding.textView10.setOnClickListener(this);
        binding.imageView6.setOnClickListener(this);
        binding.textView11.setOnClickListener(this);
        binding.textView12.setOnClickListener(this);
    }

    /**
     * 显示数据
     */
    private void showCertifyInfo() {
        // Status "0" hides the status message, shows the submit button, unlocks the fields and
        // puts the ttc02 arrow on the four picker rows. Its three status icons depend on whether a
        // front ID image was saved.
        if ("0".equals(certifyCarInfo.getAuthStatus())) {
            binding.textView1.setVisibility(View.GONE);
            if (TextUtils.isEmpty(certifyCarInfo.getIdentificationImg())) {
                binding.imageView3.setImageResource(R.mipmap.ttchj23);
                binding.imageView7.setImageResource(R.mipmap.ttchj23);
                binding.imageView5.setImageResource(R.mipmap.ttchj23);
            } else {
                binding.imageView3.setImageResource(R.mipmap.ttcchj);
                binding.imageView7.setImageResource(R.mipmap.ttcchj);
                binding.imageView5.setImageResource(R.mipmap.ttcchj);
            }
            binding.textView12.setVisibility(View.VISIBLE);
            setFieldsEnabled(true);
            binding.textView6.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ttc02, 0);
            binding.textView5.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ttc02, 0);
            binding.textView7.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ttc02, 0);
            binding.textView11.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ttc02, 0);
        } else {
            // "1" and "3" lock the form and hide submit, each with its own message. "2" unlocks it
            // and shows ttl24 followed by the server's tintMsg, so a tintMsg of "X" is shown right
            // after the ttl24 text. Any other non-"0" status matches no branch, and only the icons
            // below change.
            if ("1".equals(certifyCarInfo.getAuthStatus())) {
                binding.textView1.setVisibility(View.VISIBLE);
                binding.textView1.setText(getContext().getString(R.string.ttl25));
                binding.textView12.setVisibility(View.GONE);
                // setFieldsEnabled does not touch the team name (editText2), so it stays editable
                // even when the other fields are locked.
                setFieldsEnabled(false);
                binding.textView6.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.textView5.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.textView7.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.textView11.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else if ("2".equals(certifyCarInfo.getAuthStatus())) {
                binding.textView1.setVisibility(View.VISIBLE);
                binding.textView1.setText(getContext().getString(R.string.ttl24) + certifyCarInfo.getTintMsg());
                binding.textView12.setVisibility(View.VISIBLE);
                setFieldsEnabled(true);
                binding.textView6.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ttc02, 0);
                binding.textView5.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ttc02, 0);
                binding.textView7.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ttc02, 0);
                binding.textView11.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ttc02, 0);
            } else if ("3".equals(certifyCarInfo.getAuthStatus())) {
                binding.textView1.setVisibility(View.VISIBLE);
                binding.textView1.setText(getContext().getString(R.string.ttl23));
                binding.textView12.setVisibility(View.GONE);
                setFieldsEnabled(false);
                binding.textView6.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.textView5.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.textView7.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.textView11.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Every status other than "0" ends up with the ttcchj icon on all three images.
            binding.imageView3.setImageResource(R.mipmap.ttcchj);
            binding.imageView7.setImageResource(R.mipmap.ttcchj);
            binding.imageView5.setImageResource(R.mipmap.ttcchj);
        }
        binding.editText2.setText(certifyCarInfo.getTeamName());
        // The stored URL is copied into the field so that a saved image passes submit's emptiness
        // check without being picked again.
        identificationImg = certifyCarInfo.getIdentificationImg();
        ImageLoader.loadImage(getContext(), R.mipmap.upload_card_front, certifyCarInfo.getIdentificationImg(), binding.imageView1);
        identificationBackImg = certifyCarInfo.getIdentificationBackImg();
        ImageLoader.loadImage(getContext(), R.mipmap.upload_card_back, certifyCarInfo.getIdentificationBackImg(), binding.imageView2);
        binding.editText1.setText(certifyCarInfo.getPhone());
        binding.editText3.setText(certifyCarInfo.getName());
        binding.editText4.setText(certifyCarInfo.getIdentificationNumber());
        binding.textView6.setText(certifyCarInfo.getIdentificationValidTo());
        binding.textView5.setText(certifyCarInfo.getIdentificationValidFrom());
        binding.editText5.setText(certifyCarInfo.getIdentificationIssue());
        permitNumberImg = certifyCarInfo.getPermitNumberImg();
        ImageLoader.loadImage(getContext(), R.mipmap.upload_card, certifyCarInfo.getPermitNumberImg(), binding.imageView4);
        binding.editText6.setText(certifyCarInfo.getPermitNumber());
        // Both variants read the city and address from the same two getters, driverCity and
        // homeAddress, and show them in different views. businessLicenseImg is only filled in the
        // company branch, so it stays "" for mark "1".
        if ("1".equals(mark)) {
            binding.textView7.setText(certifyCarInfo.getDriverCity());
            binding.editText7.setText(certifyCarInfo.getHomeAddress());
        } else {
            businessLicenseImg = certifyCarInfo.getBusinessLicenseImg();
            ImageLoader.loadImage(getContext(), R.mipmap.upload_license, certifyCarInfo.getBusinessLicenseImg(), binding.imageView6);
            binding.editText10.setText(certifyCarInfo.getWorkCompany());
            binding.editText11.setText(certifyCarInfo.getLetterOfCredit());
            binding.editText12.setText(certifyCarInfo.getLegalPerson());
            binding.textView11.setText(certifyCarInfo.getDriverCity());
            binding.editText13.setText(certifyCarInfo.getHomeAddress());
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Hides the soft keyboard only if the input method is active and a focused view with a
        // window token exists. Otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Covers the fields of both variants whether or not they are visible. It leaves out editText2
     * and the submit button textView12, whose visibility showCertifyInfo sets separately.
     */
    private void setFieldsEnabled(Boolean enabled) {
        binding.editText1.setEnabled(enabled);
        binding.imageView1.setEnabled(enabled);
        binding.imageView2.setEnabled(enabled);
        binding.editText3.setEnabled(enabled);
        binding.editText4.setEnabled(enabled);
        binding.textView6.setEnabled(enabled);
        binding.textView5.setEnabled(enabled);
        binding.imageView4.setEnabled(enabled);
        binding.editText6.setEnabled(enabled);
        binding.textView7.setEnabled(enabled);
        binding.editText7.setEnabled(enabled);
        binding.imageView6.setEnabled(enabled);
        binding.editText10.setEnabled(enabled);
        binding.editText11.setEnabled(enabled);
        binding.editText12.setEnabled(enabled);
        binding.textView11.setEnabled(enabled);
        binding.editText13.setEnabled(enabled);
        binding.editText5.setEnabled(enabled);
    }

    /**
     * 显示有效期至日期选择器
     */
    private void showValidToPicker() {
        // The "valid to" range runs from today at 00:00 to 1 January of the current year plus 80
        // (Calendar months count from 0). If the current year is Y, the last date offered is 1
        // January of Y+80.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int currentYear = selectedDate.get(Calendar.YEAR);
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), 0, 0);
        endDate.set(currentYear + 80, 0, 1, 0, 0);
        TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            binding.textView6.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
        });
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);
        // Only year, month and day wheels are shown, and the empty labels remove the unit text.
        // The chosen date is written to textView6 as yyyy-MM-dd.
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.build().show();
    }

    /**
     * 显示有效期起始日期选择器
     */
    private void showValidFromPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The "valid from" range runs from 1 January, forty years before the current year, up to
        // today. Both picker methods start on today's date.
        startDate.set(selectedDate.get(Calendar.YEAR) - 40, 0, 1, 0, 0);
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), 0, 0);
        TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            binding.textView5.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
        });
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.build().show();
    }

    /**
     * 提交认证
     */
    private void submitCertify() {
        // Checks run in a fixed order and the first failure shows its toast and returns, so the
        // user only ever sees one problem at a time. The shared identity checks come first, then
        // the checks for the variant chosen by mark.
        String teamMobile = binding.editText1.getText().toString().trim();
        if (TextUtils.isEmpty(teamMobile)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttop10);
            return;
        }
        if (!PhoneValidator.isValidPhone(teamMobile)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttop11);
            return;
        }
        String teamName = binding.editText2.getText().toString().trim();
        if (TextUtils.isEmpty(teamName)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttop03);
            return;
        }
        if (TextUtils.isEmpty(identificationImg)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttrm23);
            return;
        }
        if (TextUtils.isEmpty(identificationBackImg)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttrm21);
            return;
        }
        String name = binding.editText3.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttin02);
            return;
        }
        String identificationNumber = binding.editText4.getText().toString().trim();
        if (TextUtils.isEmpty(identificationNumber)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.idtr);
            return;
        }
        String identificationIssue = binding.editText5.getText().toString().trim();
        if (TextUtils.isEmpty(identificationIssue)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttop16);
            return;
        }
        String starttime = binding.textView5.getText().toString().trim();
        if (TextUtils.isEmpty(starttime)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttrm24);
            return;
        }
        String endtime = binding.textView6.getText().toString().trim();
        if (TextUtils.isEmpty(endtime)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttrm22);
            return;
        }
        String companyAddress = "";
        String creditCode = "";
        String legalName = "";
        String address = "";
        String workCompanyName = "";
        if ("1".equals(mark)) {
            // The city text is only checked for being non-empty. The city value that is sent is
            // the driverCity already on certifyCarInfo, set when the record loads or when a city
            // is picked.
            if (TextUtils.isEmpty(binding.textView7.getText().toString().trim())) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttin18);
                return;
            }
            address = binding.editText7.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttop17);
                return;
            }
        } else {
            // The company variant needs a licence image, which may be a saved URL or a newly
            // picked path.
            if (TextUtils.isEmpty(businessLicenseImg)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttin16);
                return;
            }
            workCompanyName = binding.editText10.getText().toString().trim();
            if (TextUtils.isEmpty(workCompanyName)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttop13);
                return;
            }
            creditCode = binding.editText11.getText().toString().trim();
            if (TextUtils.isEmpty(creditCode)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.idtr);
                return;
            }
            legalName = binding.editText12.getText().toString().trim();
            if (TextUtils.isEmpty(legalName)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttop14);
                return;
            }
            if (TextUtils.isEmpty(binding.textView11.getText().toString().trim())) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttin17);
                return;
            }
            companyAddress = binding.editText13.getText().toString().trim();
            if (TextUtils.isEmpty(companyAddress)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttop17);
                return;
            }
        }
        // The progress dialog opened here is dismissed in the update request's success callback.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.ttrm19, false);
        certifyCarInfo.setUserCode(certifyCarInfo.getUserCode());
        certifyCarInfo.setTeamName(teamName);
        certifyCarInfo.setCarrierType(certifyCarInfo.getCarrierType());
        certifyCarInfo.setDriverType(certifyCarInfo.getDriverType());
        certifyCarInfo.setAuthStatus(certifyCarInfo.getAuthStatus());
        certifyCarInfo.setName(name);
        certifyCarInfo.setPhone(teamMobile);
        certifyCarInfo.setIdentificationNumber(identificationNumber);
        certifyCarInfo.setIdentificationValidTo(endtime);
        certifyCarInfo.setIdentificationIssue(identificationIssue);
        certifyCarInfo.setIdentificationValidFrom(starttime);
        // In the person variant these three values are still their "" defaults, so any company
        // details loaded earlier are overwritten with empty strings.
        certifyCarInfo.setWorkCompany(workCompanyName);
        certifyCarInfo.setLetterOfCredit(creditCode);
        certifyCarInfo.setLegalPerson(legalName);

        // homeAddress carries either the personal address or the company address, depending on
        // mark.
        if ("1".equals(mark)) {
            certifyCarInfo.setHomeAddress(address);
        } else {
            certifyCarInfo.setHomeAddress(companyAddress);
        }
        // The permit number is sent as editText6 holds it.
        certifyCarInfo.setPermitNumber(binding.editText6.getText().toString().trim());


        // For status "2" only values starting with "http" are copied back, so a local path never
        // replaces the URL that uploadImage's callback already stored on certifyCarInfo. The
        // permit image is optional here, and the licence is required only when mark is exactly
        // "0".
        if ("2".equals(certifyCarInfo.getAuthStatus())) {
            if (TextUtils.isEmpty(identificationImg)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttrm23);
                return;
            }
            if (identificationImg.startsWith("http")) {
                certifyCarInfo.setIdentificationImg(identificationImg);
            }
            if (TextUtils.isEmpty(identificationBackImg)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttrm21);
                return;
            }
            if (identificationBackImg.startsWith("http")) {
                certifyCarInfo.setIdentificationBackImg(identificationBackImg);
            }
            if (!TextUtils.isEmpty(permitNumberImg)) {
                if (permitNumberImg.startsWith("http")) {
                    certifyCarInfo.setPermitNumberImg(permitNumberImg);
                }
            }

            if ("0".equals(mark)) {
                if (TextUtils.isEmpty(businessLicenseImg)) {
                    LoadingDialogUtils.getInstance().showToast(getContext(), R.string.ttin16);
                    return;
                }
                if (businessLicenseImg.startsWith("http")) {
                    certifyCarInfo.setBusinessLicenseImg(businessLicenseImg);
                }
            }
        }

        // Logs the same JSON that is sent.
        LogUtils.log("HH 车队认证", new Gson().toJson(certifyCarInfo));

        // The whole record is serialized with Gson and sent. The server message is toasted either
        // way, and the screen closes only when the result code is 100.
        addCall("certifyCarUpdate", CertifyApi.updateDriverTeam(new Gson().toJson(certifyCarInfo), (call, result) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), result.msg);
            if (result.code == 100) {
                finish();
            }
        }, (call, error) -> {
            // Transport failures go to the shared handler instead of the callback above.
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Codes 1 to 4 come from the image pickers in onClick,
        // and 5 and 6 come from the two city buttons.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data == null) return;
                    // Only the first selected item is used. Its local path is stored and previewed
                    // at once, and then the upload starts.
                    List<LocalMedia> selectImage1 = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                    if (selectImage1 != null && selectImage1.size() > 0) {
                        identificationImg = selectImage1.get(0).getPath();
                        ImageLoader.loadImage(getContext(), R.mipmap.upload_card_front, identificationImg, binding.imageView1);
                    }
                    uploadImage("1");
                    break;
                case 2:
                    if (data == null) return;
                    List<LocalMedia> selectImage2 = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                    if (selectImage2 != null && selectImage2.size() > 0) {
                        identificationBackImg = selectImage2.get(0).getPath();
                        ImageLoader.loadImage(getContext(), R.mipmap.upload_card_back, identificationBackImg, binding.imageView2);
                    }
                    uploadImage("2");
                    break;
                case 3:
                    if (data == null) return;
                    List<LocalMedia> selectImage3 = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                    if (selectImage3 != null && selectImage3.size() > 0) {
                        permitNumberImg = selectImage3.get(0).getPath();
                        ImageLoader.loadImage(getContext(), R.mipmap.upload_card, permitNumberImg, binding.imageView4);
                    }
                    uploadImage("3");
                    break;
                case 4:
                    if (data == null) return;
                    List<LocalMedia> selectImage4 = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                    if (selectImage4 != null && selectImage4.size() > 0) {
                        businessLicenseImg = selectImage4.get(0).getPath();
                        ImageLoader.loadImage(getContext(), R.mipmap.upload_license, businessLicenseImg, binding.imageView6);
                    }
                    uploadImage("4");
                    break;
                case 5:
                case 6:
                    // Both city request codes share this handling; mark, not the request code,
                    // decides which text view shows the result.
                    String provinceCode = data.getStringExtra("provinceCode");
                    String provinceName = data.getStringExtra("provinceName");
                    String cityCode = data.getStringExtra("cityCode");
                    String cityName = data.getStringExtra("cityName");
                    String districtCode = data.getStringExtra("countyCode");
                    String districtName = data.getStringExtra("countyName");
                    if ("1".equals(mark)) {
                        // The shown text is the three names joined without separators, so "A", "B"
                        // and "C" become "ABC".
                        binding.textView7.setText(provinceName + cityName + districtName);
                    } else {
                        binding.textView11.setText(provinceName + cityName + districtName);
                    }
                    // The codes and the joined name go straight onto certifyCarInfo, which is
                    // where submitCertify takes the city from.
                    certifyCarInfo.setProvinceCode(provinceCode);
                    certifyCarInfo.setCityCode(cityCode);
                    certifyCarInfo.setCountyCode(districtCode);
                    certifyCarInfo.setDriverCity(provinceName + cityName + districtName);
                    break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(String imgType) {
        // Uploads the single image whose field matches imgType: 1 is the ID front, 2 the ID back,
        // 3 the permit and 4 the licence, following the request codes used in onClick.
        List<String> selectImgList = new ArrayList<>();
        if ("1".equals(imgType)) {
            selectImgList.add(identificationImg);
        } else if ("2".equals(imgType)) {
            selectImgList.add(identificationBackImg);
        } else if ("3".equals(imgType)) {
            selectImgList.add(permitNumberImg);
        } else if ("4".equals(imgType)) {
            selectImgList.add(businessLicenseImg);
        }
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.ttrm19, false);
        // On code 100 the returned URL is stored only on certifyCarInfo, while the field keeps its
        // local path. This is why submitCertify copies fields back only when they start with
        // "http".
        addCall("imgUpload", ApiRequests.uploadImages(selectImgList, (call, result) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            if (result.code == 100) {
                String imgPath = ((ImgUploadInfo) result.object).getImgUrl();
                if ("1".equals(imgType)) {
                    // The front, back and licence images each go on to recognition with their own
                    // type string; the permit image has no recognition step.
                    certifyCarInfo.setIdentificationImg(imgPath);
                    //ocr 识别
                    recognizeOcr("3", imgPath);
                } else if ("2".equals(imgType)) {
                    certifyCarInfo.setIdentificationBackImg(imgPath);
                    //ocr 识别
                    recognizeOcr("9", imgPath);
                } else if ("3".equals(imgType)) {
                    certifyCarInfo.setPermitNumberImg(imgPath);
                } else if ("4".equals(imgType)) {
                    certifyCarInfo.setBusinessLicenseImg(imgPath);
                    recognizeOcr("13", imgPath);
                }
            } else {
                LoadingDialogUtils.getInstance().showToast(getContext(), result.msg);
            }
        }, (call, error) -> {
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }

    /**
     * 确认退出
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the back key alone never closes the screen; it closes only on a
        // positive answer to the dialog.
        DialogHelper.showConfirmDialog(getContext(), getContext().getString(R.string.ttl20), (dialog, action) -> {
            dialog.dismiss();
            if (HHSoftDialogActionEnum.POSITIVE == action) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // Result code 100 stores the record, fills the form and shows the content. Any other code
        // shows the no-data view, whose tap handler retries, and a request failure shows the
        // failed state.
        addCall("certifyCarInfo", CertifyApi.getDriverTeamInfo((call, result) -> {
            if (result.code == 100) {
                certifyCarInfo = (CertifyCarInfo) result.object;
                showCertifyInfo();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            }
        }, (call, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }

    @Override
    public void onClick(View v) {
        // Each case belongs to one view registered in initListeners. The view binding exposes ids
        // such as textView_2 as fields such as textView2.
        switch (v.getId()) {
            //展开/收起车队信息
            case R.id.textView_2:
                // Each tap flips the selected state, and the section is visible exactly while the
                // header is selected.
                binding.textView2.setSelected(!binding.textView2.isSelected());
                if (binding.textView2.isSelected()) {
                    binding.layout1.setVisibility(View.VISIBLE);
                } else {
                    binding.layout1.setVisibility(View.GONE);
                }
                break;
            //身份证正面
            case R.id.imageView1:
                // The last argument is the request code that onActivityResult uses to tell the
                // four images apart.
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 1);
                break;
            //身份证反面
            case R.id.imageView2:
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 2);
                break;
            //许可证照片
            case R.id.imageView4:
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 3);
                break;
            //营业执照
            case R.id.imageView6:
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 4);
                break;
            //展开/收起企业信息
            case R.id.textView_10:
                binding.textView10.setSelected(!binding.textView10.isSelected());
                if (binding.textView10.isSelected()) {
                    binding.layout5.setVisibility(View.VISIBLE);
                } else {
                    binding.layout5.setVisibility(View.GONE);
                }
                break;
            //有效期起始日期
            case R.id.textView_5:
                //隐藏键盘
                hideKeyboard();
                //弹出时间选择器
                showValidFromPicker();
                break;
            //有效期至
            case R.id.textView_6:
                //隐藏键盘
                hideKeyboard();
                //弹出时间选择器
                showValidToPicker();
                break;
            //展开/收起身份信息
            case R.id.textView_3:
                // Expanding shows layout2, and layout3 as well only for mark "1". Collapsing hides
                // only layout2, so layout3 keeps whatever visibility it had.
                binding.textView3.setSelected(!binding.textView3.isSelected());
                if (binding.textView3.isSelected()) {
                    binding.layout2.setVisibility(View.VISIBLE);
                    if ("1".equals(mark)) {
                        binding.layout3.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout3.setVisibility(View.GONE);
                    }
                } else {
                    binding.layout2.setVisibility(View.GONE);
                }
                break;
            //选择城市
            case R.id.textView_7: {
                // Both city buttons start the chooser with the same extras and differ only in the
                // request code, 5 or 6.
                Intent intent = new Intent(getContext(), UserChooseCityActivity.class);
                intent.putExtra("mark", "0");
                intent.putExtra("source", "0");
                intent.putExtra("type", "1");
                startActivityForResult(intent, 5);
                break;
            }
            //选择城市
            case R.id.textView_11: {
                Intent intent = new Intent(getContext(), UserChooseCityActivity.class);
                intent.putExtra("mark", "0");
                intent.putExtra("source", "0");
                intent.putExtra("type", "1");
                startActivityForResult(intent, 6);
                break;
            }
            //提交申请
            case R.id.textView_12:
                submitCertify();
                break;
        }
    }

    /**
     * OCR 识别证件信息
     *
     * @param ocrType ocr识别类型
     * @param url     图片链接
     */
    private void recognizeOcr(String ocrType, String url) {
        // Recognition only prefills editable fields and never writes to certifyCarInfo, so the
        // user can still correct the values before submitCertify reads them. The progress dialog
        // from uploadImage is dismissed before this one opens.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading, false);
        addCall("OCRRecognize", CertifyApi.recognizeImage(ocrType, url, (call, result) -> {
            //获取识别结果
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            if (result.code == 100) {
                String vnumber = "";
                String vname = "";
                String nvdTo = "";
                // Type "3" (ID front) fills the ID number and name. The ID issuer and the "valid
                // from" date are never filled here.
                if ("3".equals(ocrType)) {
                    vnumber = JsonUtils.getJsonString(result.result, "number");
                    binding.editText4.setText(vnumber);
                    vname = JsonUtils.getJsonString(result.result, "name");
                    binding.editText3.setText(vname);
                } else if ("9".equals(ocrType)) {
                    String vto = JsonUtils.getJsonString(result.result, "valid_to");
                    // When the returned "valid_to" equals the ttostr string, it is replaced with
                    // the fixed far-future date so that the field always holds a date string.
                    nvdTo = getString(R.string.ttostr).equals(vto) ? "2099-01-01" : vto;
                    binding.textView6.setText(nvdTo);
                } else if ("13".equals(ocrType)) {
                    // Type "13" (licence) fills the legal person, the registration number as the
                    // credit code, the company name and the company address.
                    String legalRepresentative = JsonUtils.getJsonString(result.result, "legal_representative");
                    binding.editText12.setText(legalRepresentative);
                    vnumber = JsonUtils.getJsonString(result.result, "registration_number");
                    binding.editText11.setText(vnumber);

                    vname = JsonUtils.getJsonString(result.result, "name");
                    binding.editText10.setText(vname);
                    vname = JsonUtils.getJsonString(result.result, "address");
                    binding.editText13.setText(vname);

                }


            } else {
                //提示错误信息
                LoadingDialogUtils.getInstance().showToast(getContext(), result.msg);
            }
        }, (call, error) -> {
            //接口访问错误信息
            RequestErrorHandler.handleRequestFailure(getContext(), call);
        }));
    }
}
