/*
 * Runs a driver certification form that loads the driver's saved record, lets the driver
 * photograph documents and fill in fields, and sends the whole record back to the server.
 * loadCertifyInfo stores the server record in certifyInfo, and fillViews then fills the form and
 * locks or unlocks it by auth status. onClick opens an image picker with a request code;
 * onActivityResult keeps the local path, shows the image and calls uploadImage. uploadImage writes
 * the uploaded URL into certifyInfo and, for four of the documents, calls recognizeOcr to fill
 * fields from the image. submit checks the fields in a fixed order, copies them into certifyInfo
 * and sends it as JSON.
 */
package com.aldarex.activity.tracking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.base.TitledLoadActivity;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.LocalMedia;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.LogUtils;
import com.zenvirix.hhsoftsdkkit.utils.LoadingDialogUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.aldarex.R;
import com.aldarex.api.ApiRequests;
import com.aldarex.api.CertifyApi;
import com.aldarex.api.JsonUtils;
import com.aldarex.databinding.DriverActivityTrackingDriverCertificationBinding;
import com.aldarex.model.CertifyDriverInfo;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.util.ImageLoader;
import com.tencent.mm.opensdk.utils.Log;

import app.util.DialogHelper;
import app.util.PhoneValidator;
import app.util.RequestErrorHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrackingDriverCertificationActivity extends TitledLoadActivity implements View.OnClickListener {

    /**
     * Image paths shared by fillViews, onActivityResult, uploadImage and submit. They start as
     * empty strings so the TextUtils.isEmpty checks in submit work before anything is loaded.
     * fillViews sets them to the server values, and a new pick replaces one with a local file
     * path.
     */
    private String identificationImgPath = "", identificationBackImgPath = "", driverLicenseImgPath = "", driverLicenseBackImgPath = "", workLicenseImgPath = "", permitNumberImgPath = "";

    /**
     * View binding created in onCreate before setupViews; every view access goes through it.
     */
    private DriverActivityTrackingDriverCertificationBinding binding;

    /**
     * Null until loadCertifyInfo succeeds. fillViews, uploadImage and submit all read or write it.
     */
    private CertifyDriverInfo certifyInfo;
    /**
     * The "mark" extra passed to start and read in onCreate before setupViews, which branches on
     * it; submit also checks it for "1".
     */
    private String mark;
    /**
     * Set only from the issue_date field of a driver-license OCR result; submit reads the
     * first-date text view, not this field.
     */
    private String issueDate = "";//第一次领证日期，也就是准驾车型初次领证日期

    /**
     * Asks the server to read text from an already uploaded image and copies the result into the
     * form. The code selects which fields are parsed: uploadImage passes "3" for the
     * identification front, "9" for its back, "1" for the driver license and "10" for the license
     * back. Values go straight into the views, so they overwrite anything the driver typed.
     */
    private void recognizeOcr(String code, String imgPath) {
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.ocr_recognizing, false);
        addCall("OCRRecognize", CertifyApi.recognizeImage(code, imgPath, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            // A response code of 100 is the success value, as in every other call here; any other
            // code only shows the server message as a toast.
            if (100 == response.code) {
                if ("1".equals(code)) {//驾驶证正页
                    String number = JsonUtils.getJsonString(response.result, "number");
                    binding.etDriverLicense.setText(number);

                    String carClass = JsonUtils.getJsonString(response.result, "class");
                    binding.etVehicleClass.setText(carClass);

                    String organizations = JsonUtils.getJsonString(response.result, "issuing_authority");
                    binding.etDriverOrganization.setText(organizations);

                    String startDate = JsonUtils.getJsonString(response.result, "valid_from");
                    binding.tvDriverStartDate.setText(startDate);

                    String dueDate = JsonUtils.getJsonString(response.result, "valid_to");

                    // Stored in the field as well as shown, so the last OCR value stays available
                    // after the view is edited.
                    issueDate = JsonUtils.getJsonString(response.result, "issue_date");
                    Log.e("driverCardFirstDate", issueDate);
                    binding.tvDriverFirstDate.setText(issueDate);

                    // When the due date equals the R.string.no_long_date text, it is replaced with
                    // the fixed date literal so the due-date view always holds a parseable date.
                    if (getString(R.string.no_long_date).equals(dueDate)) {
                        dueDate = "2099-01-01";
                    }
                    binding.tvDriverDueDate.setText(dueDate);
                } else if ("3".equals(code)) {//身份证正面
                    String number = JsonUtils.getJsonString(response.result, "number");
                    binding.etIdentificationNumber.setText(number);
                    String name = JsonUtils.getJsonString(response.result, "name");
                    binding.etName.setText(name);
                } else if ("9".equals(code)) {//身份证背面
                    // The identification back gives the validity range and the issuing body; the
                    // same no_long_date text check is applied before the values are shown.
                    String dueDate = JsonUtils.getJsonString(response.result, "valid_to");
                    String startDate = JsonUtils.getJsonString(response.result, "valid_from");
                    String organizations = JsonUtils.getJsonString(response.result, "issue");

                    if (getString(R.string.no_long_date).equals(dueDate)) {
                        dueDate = "2099-01-01";
                    }

                    if (getString(R.string.no_long_date).equals(startDate)) {
                        dueDate = "2099-01-01";
                    }

                    binding.tvIdentificationStartDate.setText(startDate);
                    binding.tvIdentificationDueDate.setText(dueDate);
                    binding.etIdentificationIssue.setText(organizations);
                } else if ("10".equals(code)) {//驾驶证副页
                    // The license back only supplies the archive number; the other fields come
                    // from the front page OCR.
                    String driverNo = JsonUtils.getJsonString(response.result, "file_number");
                    binding.etArchiveNo.setText(driverNo);
                }
            } else {
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            }
        }, (call, error) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
    }

    /**
     * certifyInfo is assigned only here, and submit and uploadImage both write into it, so they
     * depend on this call having succeeded. A response with another code or a request failure
     * switches the load state to FAILED.
     */
    private void loadCertifyInfo() {
        // Registered through addCall under a name, like every request here.
        addCall("certifyDriverInfo", CertifyApi.getDriverInfo((call, response) -> {
            if (100 == response.code) {
                certifyInfo = (CertifyDriverInfo) response.object;
                LogUtils.log("HH 司机信息 ", new Gson().toJson(certifyInfo));
                // fillViews must run after certifyInfo is assigned, because it reads the record
                // directly with no null check.
                fillViews();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * Hides the soft keyboard before a date picker opens. It does nothing when the input method is
     * not active, nothing has focus, or the focused view has no window token.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }
    }

    /**
     * Sets the starting visibility of the panels and connects every clickable view to onClick. The
     * three tip panels start hidden, so the first click on a tip label shows its panel.
     */
    private void setupViews() {
        binding.llTipPackage.setVisibility(View.GONE);
        binding.llTip.setVisibility(View.GONE);
        binding.llTipLicense.setVisibility(View.GONE);
        // With mark "1" the go-to-auth panel is hidden as well; llExtraInfo is hidden in both
        // branches.
        if ("1".equals(mark)) {
            binding.llExtraInfo.setVisibility(View.GONE);
            binding.llGotoAuth.setVisibility(View.GONE);
        } else {
            binding.llExtraInfo.setVisibility(View.GONE);
        }


        binding.tvSubmit.setOnClickListener(this);
        binding.tvTipPackage.setOnClickListener(this);
        binding.ivIdentificationFront.setOnClickListener(this);
        binding.ivIdentificationBack.setOnClickListener(this);
        binding.tvIdentificationDueDate.setOnClickListener(this);
        binding.tvIdentificationStartDate.setOnClickListener(this);
        binding.tvTip.setOnClickListener(this);
        binding.ivDriverLicense.setOnClickListener(this);
        binding.ivDriverLicenseBack.setOnClickListener(this);
        binding.tvDriverStartDate.setOnClickListener(this);
        binding.tvDriverFirstDate.setOnClickListener(this);
        binding.tvDriverDueDate.setOnClickListener(this);
        binding.tvTipLicense.setOnClickListener(this);
        binding.ivWorkLicense.setOnClickListener(this);
        binding.tvWorkDueDate.setOnClickListener(this);
        binding.tvGotoAuth.setOnClickListener(this);
        binding.ivPermitNumber.setOnClickListener(this);
    }

    /**
     * Shows certifyInfo in the form and sets what the driver may do based on getAuthStatus. Status
     * "0" and "2" leave the submit button visible, the fields enabled and the arrow icons on the
     * date views. Status "1" and "3" show the status text, hide submit, disable the fields and
     * remove the arrows. Any other non-"0" status changes only the state icons.
     */
    private void fillViews() {
        if ("0".equals(certifyInfo.getAuthStatus())) {
            //未认证
            binding.tvAuthStatus.setVisibility(View.GONE);
            // For status "0", an empty identification image selects the add icon for all three
            // state images; otherwise all three get default_css.
            if (TextUtils.isEmpty(certifyInfo.getIdentificationImg())) {
                binding.ivIdentificationState.setImageResource(R.mipmap.picture_default_add);
                binding.ivDriverLicenseState.setImageResource(R.mipmap.picture_default_add);
                binding.ivWorkLicenseState.setImageResource(R.mipmap.picture_default_add);
            } else {
                binding.ivIdentificationState.setImageResource(R.mipmap.default_css);
                binding.ivDriverLicenseState.setImageResource(R.mipmap.default_css);
                binding.ivWorkLicenseState.setImageResource(R.mipmap.default_css);
            }
            binding.tvSubmit.setVisibility(View.VISIBLE);

            setFieldsEnabled(true);
            binding.tvIdentificationDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.right_arrow_gray, 0);
            binding.tvIdentificationStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.right_arrow_gray, 0);
            binding.tvDriverStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.right_arrow_gray, 0);
            binding.tvDriverDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.right_arrow_gray, 0);
            binding.tvWorkDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.right_arrow_gray, 0);
        } else {
            // Status "2" adds certifyInfo.getTintMsg() after the failed text, so the server's
            // reason is shown and the driver can correct and resubmit.
            if ("1".equals(certifyInfo.getAuthStatus())) {
                //认证通过
                binding.tvAuthStatus.setVisibility(View.VISIBLE);
                binding.tvAuthStatus.setText(getContext().getString(R.string.driver_auth_status_pass));
                binding.tvSubmit.setVisibility(View.GONE);
                setFieldsEnabled(false);
                binding.tvIdentificationDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.tvIdentificationStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.tvDriverStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.tvDriverDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.tvWorkDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else if ("2".equals(certifyInfo.getAuthStatus())) {
                //认证失败
                binding.tvAuthStatus.setVisibility(View.VISIBLE);
                binding.tvAuthStatus.setText(getContext().getString(R.string.driver_auth_status_failed) + certifyInfo.getTintMsg());
                binding.tvSubmit.setVisibility(View.VISIBLE);
                setFieldsEnabled(true);
                binding.tvIdentificationDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.right_arrow_gray, 0);
                binding.tvIdentificationStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.right_arrow_gray, 0);
                binding.tvDriverStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.right_arrow_gray, 0);
                binding.tvDriverDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.right_arrow_gray, 0);
                binding.tvWorkDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.right_arrow_gray, 0);
            } else if ("3".equals(certifyInfo.getAuthStatus())) {
                //认证中
                binding.tvAuthStatus.setVisibility(View.VISIBLE);
                binding.tvAuthStatus.setText(getContext().getString(R.string.driver_auth_status_ing));
                binding.tvSubmit.setVisibility(View.GONE);
                setFieldsEnabled(false);
                binding.tvIdentificationDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.tvIdentificationStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.tvDriverStartDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.tvDriverDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                binding.tvWorkDueDate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Every status other than "0" ends with the default_css state icons, whatever
            // sub-branch ran.
            binding.ivIdentificationState.setImageResource(R.mipmap.default_css);
            binding.ivDriverLicenseState.setImageResource(R.mipmap.default_css);
            binding.ivWorkLicenseState.setImageResource(R.mipmap.default_css);
        }

        // The server values overwrite the path fields for every status. This is why submit can
        // tell a stored URL (starting with http) from a newly picked local file.
        identificationImgPath = certifyInfo.getIdentificationImg();
        ImageLoader.loadImage(getContext(), R.mipmap.identification_front, certifyInfo.getIdentificationImg(), binding.ivIdentificationFront);

        identificationBackImgPath = certifyInfo.getIdentificationBackImg();
        ImageLoader.loadImage(getContext(), R.mipmap.identification_back, certifyInfo.getIdentificationBackImg(), binding.ivIdentificationBack);

        binding.etPhone.setText(certifyInfo.getPhone());
        binding.etName.setText(certifyInfo.getName());
        binding.etIdentificationNumber.setText(certifyInfo.getIdentificationNumber());
        binding.etIdentificationIssue.setText(certifyInfo.getIdentificationIssue());
        binding.tvIdentificationStartDate.setText(certifyInfo.getIdentificationValidFrom());
        binding.tvIdentificationDueDate.setText(certifyInfo.getIdentificationValidTo());

        driverLicenseImgPath = certifyInfo.getDriverLicenseImg();
        ImageLoader.loadImage(getContext(), R.mipmap.driver_license, certifyInfo.getDriverLicenseImg(), binding.ivDriverLicense);

        driverLicenseBackImgPath = certifyInfo.getDriverLicenseBackImg();
        ImageLoader.loadImage(getContext(), R.mipmap.driver_license_back, certifyInfo.getDriverLicenseBackImg(), binding.ivDriverLicenseBack);

        binding.etDriverLicense.setText(certifyInfo.getDriverLicense());
        binding.etVehicleClass.setText(certifyInfo.getAllowVehicleClass());
        binding.etDriverOrganization.setText(certifyInfo.getIssueDriverOrganizations());
        binding.tvDriverFirstDate.setText(certifyInfo.getDriverFirstDate());
        binding.tvDriverStartDate.setText(certifyInfo.getDriverStartDate());
        binding.tvDriverDueDate.setText(certifyInfo.getDriverDueDate());
        binding.etArchiveNo.setText(certifyInfo.getArchiveNo());

        workLicenseImgPath = certifyInfo.getWorkLicenseImg();
        ImageLoader.loadImage(getContext(), R.mipmap.work_license, certifyInfo.getWorkLicenseImg(), binding.ivWorkLicense);
        binding.etWorkLicense.setText(certifyInfo.getWorkLicense());
        binding.tvWorkDueDate.setText(certifyInfo.getWorkLicenseDueDate());

    }

    /**
     * Turns editing of the form's inputs and image views on or off together. tvDriverFirstDate and
     * ivPermitNumber are not in this list, so their enabled state is left as it is. Callers pass
     * literal true or false; the boxed parameter is unboxed on each setEnabled call.
     */
    private void setFieldsEnabled(Boolean value) {
        binding.etPhone.setEnabled(value);
        binding.ivIdentificationFront.setEnabled(value);
        binding.ivIdentificationBack.setEnabled(value);
        binding.etName.setEnabled(value);
        binding.etIdentificationNumber.setEnabled(value);
        binding.tvIdentificationDueDate.setEnabled(value);
        binding.tvIdentificationStartDate.setEnabled(value);
        binding.etIdentificationIssue.setEnabled(value);
        binding.ivDriverLicense.setEnabled(value);
        binding.ivDriverLicenseBack.setEnabled(value);
        binding.etArchiveNo.setEnabled(value);
        binding.etVehicleClass.setEnabled(value);
        binding.etDriverOrganization.setEnabled(value);
        binding.tvDriverStartDate.setEnabled(value);
        binding.tvDriverDueDate.setEnabled(value);
        binding.etDriverLicense.setEnabled(value);
        binding.ivWorkLicense.setEnabled(value);
        binding.etWorkLicense.setEnabled(value);
        binding.tvWorkDueDate.setEnabled(value);
    }

    /**
     * Launches this activity with the mark extra that onCreate reads.
     */
    public static void start(Context context, String mark) {
        Intent intent = new Intent(context, TrackingDriverCertificationActivity.class);
        intent.putExtra("mark", mark);
        context.startActivity(intent);
    }

    /**
     * Opens a year-month-day picker limited to today or later and writes the chosen date as
     * yyyy-MM-dd. Type "1" sets the identification due date, "2" the identification start date,
     * "3" the license due date and "4" the work-license due date. onClick uses "1", "3" and "4".
     */
    private void showFutureDatePicker(final String type) {
        //选择必须从今天及以后
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        // Sets the lower bound to today at 00:00, so today itself can be chosen.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE), 0, 0);

        // Calendar months count from 0, so the upper bound is January 1 of the year 80 years
        // ahead; with current year Y the range ends on January 1 of Y+80.
        endDate.set(year + 80, 0, 1, 0, 0);
        TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            if ("1".equals(type)) {
                binding.tvIdentificationDueDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            } else if ("2".equals(type)) {
                binding.tvIdentificationStartDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            } else if ("3".equals(type)) {
                binding.tvDriverDueDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            } else if ("4".equals(type)) {
                binding.tvWorkDueDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }

        });

        // The picker opens on the current moment, which falls inside the range because the lower
        // bound is today at midnight.
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);

        // Only the year, month and day wheels are shown; the empty labels remove the unit text
        // beside each wheel.
        pvTime.setType(new boolean[]{true, true, true, false, false, false});//显示年月日
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.build().show();
    }

    /**
     * Opens a year-month-day picker limited to the past forty years up to today, for start and
     * first-issue dates. Type "1" sets the identification start date, "2" the license start date
     * and "5" the license first-issue date.
     */
    private void showPastDatePicker(final String type) {
        //选择最近四十年内、今天及以前的日期
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // The lower bound is January 1 of the year forty years back, so with current year Y the
        // earliest date is January 1 of Y-40.
        startDate.set(startDate.get(Calendar.YEAR) - 40, 0, 1, 0, 0);
        // The upper bound is today at 00:00, so future dates cannot be picked.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE), 0, 0);
        TimePickerBuilder pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
            if ("2".equals(type)) {
                binding.tvDriverStartDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            } else if ("5".equals(type)) {
                binding.tvDriverFirstDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            } else if ("1".equals(type)) {
                binding.tvIdentificationStartDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        });
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);

        pvTime.setType(new boolean[]{true, true, true, false, false, false});//显示年月日
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.build().show();
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast for that field,
     * before any progress dialog is shown. After the checks pass, it copies the trimmed values
     * into certifyInfo and sends the whole object. certifyInfo must already be loaded, since it is
     * written without a null check.
     */
    private void submit() {
        String phoneNumber = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.driver_phone_number_hint);
            return;
        }
        // A phone number that is present must also pass PhoneValidator; the empty check comes
        // first so each case gets its own message.
        if (!PhoneValidator.isValidPhone(phoneNumber)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.driver_phone_invalidate);
            return;
        }

        // Image checks look only at the path fields, which hold either a server URL from fillViews
        // or a local path from a new pick.
        if (TextUtils.isEmpty(identificationImgPath)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_identification_img_hint);
            return;
        }

        if (TextUtils.isEmpty(identificationBackImgPath)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_identification_back_img_hint);
            return;
        }
        String name = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_name_hint);
            return;
        }

        String identificationNumber = binding.etIdentificationNumber.getText().toString().trim();
        if (TextUtils.isEmpty(identificationNumber)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_identification_number_hint);
            return;
        }
        String identificationIssue = binding.etIdentificationIssue.getText().toString().trim();
        if (TextUtils.isEmpty(identificationIssue)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.identification_organizations_hint);
            return;
        }

        String identificationValidFrom = binding.tvIdentificationStartDate.getText().toString().trim();
        if (TextUtils.isEmpty(identificationValidFrom)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_identification_start_date_hint);
            return;
        }

        String identificationValidTo = binding.tvIdentificationDueDate.getText().toString().trim();
        if (TextUtils.isEmpty(identificationValidTo)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_identification_due_date_hint);
            return;
        }

        // The driver-license back image is not checked in this main sequence; it is checked only
        // inside the status "2" block below.
        if (TextUtils.isEmpty(driverLicenseImgPath)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_driver_license_img_hint);
            return;
        }

        String driverLicense = binding.etDriverLicense.getText().toString().trim();
        if (TextUtils.isEmpty(driverLicense)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.driver_card_hint);
            return;
        }

        String driverClass = binding.etVehicleClass.getText().toString().trim();
        if (TextUtils.isEmpty(driverClass)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_card_class_hint);
            return;
        }

        String organizations = binding.etDriverOrganization.getText().toString().trim();
        if (TextUtils.isEmpty(organizations)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_card_organizations_hint);
            return;
        }

        String driverFirstDate = binding.tvDriverFirstDate.getText().toString().trim();
        if (TextUtils.isEmpty(driverFirstDate)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_card_first_date_hint);
            return;
        }

        String driverStartDate = binding.tvDriverStartDate.getText().toString().trim();
        if (TextUtils.isEmpty(driverStartDate)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_card_start_date_hint);
            return;
        }

        String driverDueDate = binding.tvDriverDueDate.getText().toString().trim();
        if (TextUtils.isEmpty(driverDueDate)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_card_due_date_hint);
            return;
        }

        String archiveNo = binding.etArchiveNo.getText().toString().trim();
        if (TextUtils.isEmpty(archiveNo)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_card_archive_no_hint);
            return;
        }

        // The work-license photo and its fields are checked last among the required fields.
        if (TextUtils.isEmpty(workLicenseImgPath)) {
            //从业资格证
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_work_license_img_hint);
            return;
        }

        String workLicense = binding.etWorkLicense.getText().toString().trim();
        if (TextUtils.isEmpty(workLicense)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_work_number);
            return;
        }

        String workLicenseDueDate = binding.tvWorkDueDate.getText().toString().trim();
        if (TextUtils.isEmpty(workLicenseDueDate)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_work_due_date_hint);
            return;
        }

        //上传信息
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading_submit, false);

        certifyInfo.setUserCode(certifyInfo.getUserCode());
        certifyInfo.setCarrierType(certifyInfo.getCarrierType());
        certifyInfo.setDriverType(certifyInfo.getDriverType());
        certifyInfo.setAuthStatus(certifyInfo.getAuthStatus());


        // The typed values replace whatever loadCertifyInfo and OCR had left in certifyInfo, so
        // edits made after OCR are the ones sent.
        certifyInfo.setName(name);
        certifyInfo.setPhone(phoneNumber);

        certifyInfo.setIdentificationNumber(identificationNumber);
        certifyInfo.setIdentificationValidTo(identificationValidTo);
        certifyInfo.setIdentificationIssue(identificationIssue);
        certifyInfo.setIdentificationValidFrom(identificationValidFrom);
        certifyInfo.setDriverLicense(driverLicense);
        certifyInfo.setAllowVehicleClass(driverClass);
        certifyInfo.setIssueDriverOrganizations(organizations);
        certifyInfo.setDriverStartDate(driverStartDate);
        certifyInfo.setDriverDueDate(driverDueDate);
        certifyInfo.setArchiveNo(archiveNo);

        certifyInfo.setWorkLicense(workLicense);
        certifyInfo.setWorkLicenseDueDate(workLicenseDueDate);
        certifyInfo.setDriverFirstDate(driverFirstDate);

        // With mark "1" the permit number is sent as an empty string.
        if ("1".equals(mark)) {
            certifyInfo.setPermitNumber("");
        }

        // For a record whose earlier review failed, each required image path is checked again.
        // Paths that start with http are written back into certifyInfo, so images kept from the
        // server stay in the record. Local paths are left as they are in certifyInfo, which keeps
        // the URL uploadImage stored after the upload.
        if ("2".equals(certifyInfo.getAuthStatus()))
        {
            if (TextUtils.isEmpty(identificationImgPath)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_identification_img_hint);
                return;
            } else {
                if (!TextUtils.isEmpty(identificationImgPath) && identificationImgPath.startsWith("http")) {
                    certifyInfo.setIdentificationImg(identificationImgPath);
                }
            }

            if (TextUtils.isEmpty(identificationBackImgPath)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_identification_back_img_hint);
                return;
            } else {
                if (!TextUtils.isEmpty(identificationBackImgPath) && identificationBackImgPath.startsWith("http")) {
                    certifyInfo.setIdentificationBackImg(identificationBackImgPath);
                }
            }

            if (TextUtils.isEmpty(driverLicenseImgPath)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_driver_license_img_hint_new);
                return;
            } else {
                if (!TextUtils.isEmpty(driverLicenseImgPath) && driverLicenseImgPath.startsWith("http")) {
                    certifyInfo.setDriverLicenseImg(driverLicenseImgPath);
                }
            }

            if (TextUtils.isEmpty(driverLicenseBackImgPath)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_driver_driver_license_back_img_hint_new);
                return;
            } else {
                if (!TextUtils.isEmpty(driverLicenseBackImgPath) && driverLicenseBackImgPath.startsWith("http")) {
                    certifyInfo.setDriverLicenseBackImg(driverLicenseBackImgPath);
                }
            }


            if (TextUtils.isEmpty(workLicenseImgPath)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), R.string.tracking_work_license_img_hint);
                return;
            } else {
                if (!TextUtils.isEmpty(workLicenseImgPath) && workLicenseImgPath.startsWith("http")) {
                    certifyInfo.setWorkLicenseImg(workLicenseImgPath);
                }
            }
        }


        // The whole certifyInfo object is sent as Gson JSON, including fields this form never
        // touches, so server-side values round-trip unchanged.
        addCall("certifyDriverUpdate", CertifyApi.updateDriver(new Gson().toJson(certifyInfo), (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            // The server message is shown for any code, and the screen closes only on code 100.
            if (100 == response.code) {
                finish();
            }
        }, (call, error) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
    }

    /**
     * Uploads the one image that matches the code and stores the returned URL in certifyInfo.
     * Codes 1 to 6 map to identification front, identification back, license, license back, work
     * license and permit. For example, code 3 uploads driverLicenseImgPath, stores the URL with
     * setDriverLicenseImg, then runs OCR code "1". Codes 5 and 6 skip OCR.
     */
    private void uploadImage(String code) {
        // A code outside 1 to 6 leaves the list empty and the upload is still sent.
        List<String> imgs = new ArrayList<>();
        if ("1".equals(code)) {
            imgs.add(identificationImgPath);
        } else if ("2".equals(code)) {
            imgs.add(identificationBackImgPath);
        } else if ("3".equals(code)) {
            imgs.add(driverLicenseImgPath);
        } else if ("4".equals(code)) {
            imgs.add(driverLicenseBackImgPath);
        } else if ("5".equals(code)) {
            imgs.add(workLicenseImgPath);
        } else if ("6".equals(code)) {
            imgs.add(permitNumberImgPath);
        }
        // This dialog is dismissed in the success callback before recognizeOcr opens its own, so
        // only one progress dialog shows at a time.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading_submit, false);
        addCall("imgUpload", ApiRequests.uploadImages(imgs, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            if (100 == response.code) {
                // Only certifyInfo gets the uploaded URL; the path field keeps the local file
                // path, and submit depends on this to tell the two apart.
                ImgUploadInfo imgUploadInfo = (ImgUploadInfo) response.object;
                String imgUrl = imgUploadInfo.getImgUrl();
                // The OCR call is chained here so it reads the image the server now holds, not the
                // local file.
                if ("1".equals(code)) {
                    certifyInfo.setIdentificationImg(imgUrl);
                    recognizeOcr("3", imgUrl);
                } else if ("2".equals(code)) {
                    certifyInfo.setIdentificationBackImg(imgUrl);
                    recognizeOcr("9", imgUrl);
                } else if ("3".equals(code)) {
                    certifyInfo.setDriverLicenseImg(imgUrl);
                    recognizeOcr("1", imgUrl);
                } else if ("4".equals(code)) {
                    certifyInfo.setDriverLicenseBackImg(imgUrl);
                    recognizeOcr("10", imgUrl);
                } else if ("5".equals(code)) {
                    certifyInfo.setWorkLicenseImg(imgUrl);
                } else if ("6".equals(code)) {
                    certifyInfo.setPermitNumberImg(imgUrl);
                }
            } else {
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            }
        }, (call, error) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
    }

    /**
     * Overrides the base class's load hook by fetching the certification record.
     */
    @Override
    protected void loadData() {

        loadCertifyInfo();
    }

    /**
     * Handles image picker results by request code. For each code it takes the first selected
     * item, prefers the compressed path, shows it and uploads it. Request codes do not match
     * upload codes one to one: 4 uploads as permit ("6"), 5 as license back ("4") and 6 as work
     * license ("5").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the current path and image stay.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                //身份证正面
                case 1:
                    if (data == null) {
                        return;
                    }
                    // uploadImage runs after this block even when the list is null or empty, and
                    // sends the path field's current value.
                    List<LocalMedia> list = PictureUtils.obtainSelectResult(data);
                    if (list != null && list.size() > 0) {
                        // A compressed copy is used when the picker made one, which keeps the
                        // upload smaller than the original.
                        if (list.get(0).isCompressed()) {
                            identificationImgPath = list.get(0).getCompressPath();
                        } else {
                            identificationImgPath = list.get(0).getPath();
                        }
                        ImageLoader.loadImage(getContext(), R.mipmap.identification_front, identificationImgPath, binding.ivIdentificationFront);
                    }
                    uploadImage("1");
                    break;
                //身份证反面
                case 2:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> list2 = PictureUtils.obtainSelectResult(data);
                    if (list2 != null && list2.size() > 0) {
                        if (list2.get(0).isCompressed()) {
                            identificationBackImgPath = list2.get(0).getCompressPath();
                        } else {
                            identificationBackImgPath = list2.get(0).getPath();
                        }
                        ImageLoader.loadImage(getContext(), R.mipmap.identification_back, identificationBackImgPath, binding.ivIdentificationBack);
                    }
                    uploadImage("2");

                    break;
                case 3:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> list3 = PictureUtils.obtainSelectResult(data);
                    if (list3 != null && list3.size() > 0) {
                        if (list3.get(0).isCompressed()) {
                            driverLicenseImgPath = list3.get(0).getCompressPath();
                        } else {
                            driverLicenseImgPath = list3.get(0).getPath();
                        }
                        ImageLoader.loadImage(getContext(), R.mipmap.driver_license, driverLicenseImgPath, binding.ivDriverLicense);
                    }
                    uploadImage("3");
                    break;
                // Request code 4 belongs to the permit image view and writes permitNumberImgPath,
                // not a license path.
                case 4:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> list4 = PictureUtils.obtainSelectResult(data);
                    if (list4 != null && list4.size() > 0) {
                        if (list4.get(0).isCompressed()) {
                            permitNumberImgPath = list4.get(0).getCompressPath();
                        } else {
                            permitNumberImgPath = list4.get(0).getPath();
                        }
                        ImageLoader.loadImage(getContext(), R.mipmap.permit_number, permitNumberImgPath, binding.ivPermitNumber);
                    }
                    uploadImage("6");
                    break;
                // Request code 5 belongs to the driver-license back image view.
                case 5:

                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> list5 = PictureUtils.obtainSelectResult(data);
                    if (list5 != null && list5.size() > 0) {
                        if (list5.get(0).isCompressed()) {
                            driverLicenseBackImgPath = list5.get(0).getCompressPath();
                        } else {
                            driverLicenseBackImgPath = list5.get(0).getPath();
                        }
                        ImageLoader.loadImage(getContext(), R.mipmap.driver_license_back, driverLicenseBackImgPath, binding.ivDriverLicenseBack);
                    }
                    // Upload code "4" makes uploadImage store the license back URL and run OCR
                    // code "10".
                    uploadImage("4");

                    break;
                case 6:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> list6 = PictureUtils.obtainSelectResult(data);
                    if (list6 != null && list6.size() > 0) {
                        if (list6.get(0).isCompressed()) {
                            workLicenseImgPath = list6.get(0).getCompressPath();
                        } else {
                            workLicenseImgPath = list6.get(0).getPath();
                        }
                        ImageLoader.loadImage(getContext(), R.mipmap.work_license, workLicenseImgPath, binding.ivWorkLicense);
                    }
                    uploadImage("5");

                    break;
            }

        }
    }

    /**
     * Asks for confirmation before leaving, so entered data is not lost by accident. Only the
     * positive action finishes; any other dismisses the dialog and stays.
     */
    @Override
    public void onBackPressed() {
        DialogHelper.showConfirmDialog(getContext(), getContext().getString(R.string.tip_exit), (dialog, which) -> {
            dialog.dismiss();
            if (HHSoftDialogActionEnum.POSITIVE == which) {
                finish();
            }
        });
    }

    /**
     * Sends each click to its action: an image view opens the picker with its request code, a date
     * view hides the keyboard and opens the matching picker, and a tip label toggles its panel.
     */
    @Override
    public void onClick(View v) {
        // The last argument of openPickerWithRequest is the request code that onActivityResult switches
        // on.
        int vid = v.getId();
        switch (vid
        ) {
            //身份证反面
            case R.id.iv_identification_back:
                // The back image uses request code 2 and the front uses 1; onActivityResult maps
                // these to upload codes "2" and "1".
                com.aldarex.util.PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, true, 2);
                break;
            //身份证正面
            case R.id.iv_identification_front:
                com.aldarex.util.PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, true, 1);
                break;
            //驾驶证正页
            case R.id.iv_driver_license:
                com.aldarex.util.PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, true, 3);
                break;
            //驾驶证副页
            case R.id.iv_driver_license_back:
                // The license back uses request code 5, which onActivityResult maps to upload code
                // "4".
                com.aldarex.util.PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, true, 5);
                break;

            case R.id.iv_permit_number:
                // The permit image uses request code 4, which onActivityResult maps to upload code
                // "6".
                com.aldarex.util.PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, true, 4);

                break;
            case R.id.iv_work_license:
                //从业资格证
                com.aldarex.util.PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 6);
                break;
            case R.id.tv_submit:
                submit();
                break;

            case R.id.tv_identification_due_date:
                hideKeyboard();
                showFutureDatePicker("1");
                break;
            case R.id.tv_identification_start_date:
                hideKeyboard();
                showPastDatePicker("1");
                break;
            // Each tip label keeps its open or closed state in its own selected flag, and that
            // flag sets whether the matching panel is visible.
            case R.id.tv_tip_package:
                binding.tvTipPackage.setSelected(!binding.tvTipPackage.isSelected());
                if (binding.tvTipPackage.isSelected()) {
                    binding.llTipPackage.setVisibility(View.VISIBLE);
                } else {
                    binding.llTipPackage.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_tip:
                binding.tvTip.setSelected(!binding.tvTip.isSelected());
                if (binding.tvTip.isSelected()) {
                    binding.llTip.setVisibility(View.VISIBLE);
                } else {
                    binding.llTip.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_goto_auth:
                binding.tvGotoAuth.setSelected(!binding.tvGotoAuth.isSelected());
                if (binding.tvGotoAuth.isSelected()) {
                    binding.llGotoAuth.setVisibility(View.VISIBLE);
                } else {
                    binding.llGotoAuth.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_driver_due_date:
                hideKeyboard();
                showFutureDatePicker("3");
                break;
            case R.id.tv_driver_start_date:
                hideKeyboard();
                showPastDatePicker("2");
                break;
            case R.id.tv_driver_first_date:
                hideKeyboard();
                showPastDatePicker("5");
                break;
            case R.id.tv_tip_license:
                binding.tvTipLicense.setSelected(!binding.tvTipLicense.isSelected());
                if (binding.tvTipLicense.isSelected()) {
                    binding.llTipLicense.setVisibility(View.VISIBLE);
                } else {
                    binding.llTipLicense.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_work_due_date:
                hideKeyboard();
                showFutureDatePicker("4");
                break;

            default:
                break;
        }
    }

    /**
     * Builds the screen: sets the title, reads mark, adds the bound layout to the base container,
     * wires the views and sets the load state to LOADING.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().getTitleTextView().setText(R.string.tracking_driver_certification);
        // mark must be read before setupViews, which branches on it.
        mark = getIntent().getStringExtra("mark");
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout._driver_activity_tracking_driver_certification, null);

        // The binding's root is the view added to the container, and all later view access goes
        // through this binding.
        binding = DriverActivityTrackingDriverCertificationBinding.inflate(inflater);
        getFragmentContainer().addView(binding.getRoot());

        setupViews();
        // The title bar back button shows the same exit confirmation as onBackPressed.
        getTitleBar().getBackTextView().setOnClickListener(v -> DialogHelper.showConfirmDialog(getContext(), getContext().getString(R.string.tip_exit), (dialog, which) -> {
            dialog.dismiss();
            if (HHSoftDialogActionEnum.POSITIVE == which) {
                finish();
            }
        }));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
