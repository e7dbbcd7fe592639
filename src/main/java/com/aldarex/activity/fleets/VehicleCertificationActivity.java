/*
 * Runs the vehicle certification form. When a vehicle code arrives with the intent, it shows a
 * loading state, fetches the stored record and fills every field from it, turning stored type
 * codes into display names through the type-list service. Each picked photo is first kept as a
 * local path, then uploaded, and the returned http URL replaces it; some uploads also start OCR
 * that fills text fields. Submission checks that required images hold http URLs and required
 * fields are non-empty, builds a VehicleCertifyInfo, and sends it as JSON to the update or add
 * endpoint, chosen by the record's status. Shared string fields carry codes, URLs and the picker
 * mode between these asynchronous callbacks.
 */
package com.aldarex.activity.fleets;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.aldarex.api.ApiRequests;
import com.aldarex.api.CertifyApi;
import com.aldarex.api.JsonUtils;
import com.aldarex.vehicle.VehicleTypePicker;
import com.aldarex.model.ImgUploadInfo;
import com.aldarex.model.VehicleCertifyInfo;
import com.aldarex.model.VehicleTypeInfo;
import com.aldarex.util.CommonUtils;
import com.aldarex.util.ImageLoader;
import com.aldarex.util.PictureUtils;

import app.util.DialogHelper;
import app.util.SafeParser;
import app.util.RequestErrorHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener, so every clickable view goes through the single id
 * switch in onClick. TitledLoadActivity supplies the title bar, the fragment container that
 * receives the inflated form, and the load-view manager whose LOADING, SUCCESS and FAILED states
 * the network callbacks set.
 */
public class VehicleCertificationActivity extends TitledLoadActivity implements View.OnClickListener {

    // ---- Status ----
    private TextView authStatusText;
    /**
     * Starts from whatever the layout or fillVehicleInfo sets; uploadImage switches it to the
     * complete icon only once both license front and back URLs start with http.
     */
    private ImageView licenseStatusImg;
    /**
     * Switched to the complete icon as soon as a road certificate upload returns code 100;
     * fillVehicleInfo also sets it from the loaded record.
     */
    private ImageView roadCertStatusImg;

    // ---- Basic info panel ----
    private TextView baseInfoToggle;        // click to expand
    /**
     * Shown or hidden by the base-info toggle; the toggle's selected state is the only record of
     * whether this panel is open.
     */
    private LinearLayout detailLayout;

    // license front/back
    private ImageView licenseFrontImg;
    private ImageView licenseBackImg;
    EditText licenseNumber;
    /**
     * Shows the classification name, or the raw code until a match is found; the code that is
     * actually submitted lives in classificationCode, and submit only checks that this text is
     * non-empty.
     */
    private TextView classificationText;    // 车辆分类
    private EditText ownerName;
    private EditText useCharacter;
    private EditText dimensionLength;
    private EditText dimensionWidth;
    private EditText dimensionHeight;
    private EditText chassisNumber;
    private EditText issuingOrganization;
    private TextView registerDate;
    private TextView issueDate;
    private EditText totalWeight;
    private EditText loadWeight;

    // ---- Road transport certificate ----
    private ImageView roadCertImg;
    private EditText roadCertNumber;
    private TextView energyTypeText;        // 能源类型
    private TextView plateColorText;        // 车牌颜色
    private EditText roadCertNumberAlt;

    // ---- Trailer toggle ----
    private TextView trailerToggle;
    private LinearLayout trailerPanel;      // toggled by trailerToggle
    private TextView trailerYesText;
    private TextView trailerNoText;
    private LinearLayout trailerLayout;     // trailer detail container
    private EditText trailerNum;            // trailer plate number
    private ImageView trailerLicenseImg;
    private ImageView trailerLicenseBackImg;
    private ImageView trailerRoadCertImg;
    private ImageView trailerVehicleImg;

    // ---- Detail info toggle ----
    private TextView detailToggle;
    private LinearLayout detailPanel;
    private ImageView vehicleImg;
    private ImageView affiliationImg;
    private EditText remarksEdit;
    /**
     * Optional width, filled from the loaded record or from the middle part of the OCR dimension
     * string and sent unchanged; it is separate from dimensionWidth, which is required.
     */
    private TextView width;                 // 车宽
    private TextView height;                // 车高
    /**
     * Receives the OCR-derived self weight formatted with two decimals; it is optional at submit
     * and sent as shown.
     */
    private TextView selfRespect;           // 自重
    private EditText engineNumber;
    private TextView vehicleDueDate;        // 车辆到期时间
    private TextView annualVerificationDate; // 年审到期时间
    private TextView insuranceExpiryDate;   // 保险到期时间
    private EditText insuredCompanyName;
    private EditText money;
    private EditText road;
    private EditText insurancePolicyNo;

    // ---- Extra info toggle ----
    private TextView extraToggle;
    private LinearLayout extraPanel;
    private ImageView permitImg;
    private EditText permitNumber;
    private TextView permitDate;

    // ---- Submit ----
    private TextView submitButton;

    /**
     * Holds the list from the most recent getVehicleTypes response in loadVehicleTypes; the
     * classification, energy and plate-color keys all write here, so it reflects whichever key
     * answered last.
     */
    List<VehicleTypeInfo> vehicleTypes;
    /**
     * Null until a load succeeds or a submit builds one. Its auth status chooses the update or add
     * endpoint, whether the back handlers ask for confirmation, and, through fillVehicleInfo,
     * which controls are enabled.
     */
    private VehicleCertifyInfo certifyInfo;
    /**
     * Each image URL field holds a local file path right after a pick and an http URL after a
     * successful upload. Submit accepts only the http form, so an image whose upload failed keeps
     * its local path and is rejected like a missing one.
     */
    private String licenseFrontUrl = "";
    private String licenseBackUrl = "";
    private String roadCertUrl = "";
    private String trailerLicenseUrl = "";
    private String trailerLicenseBackUrl = "";
    private String trailerRoadCertUrl = "";
    private String trailerVehicleUrl = "";
    private String vehicleImgUrl = "";
    private String affiliationUrl = "";
    /**
     * Taken from the intent extra and may be null. Null or empty means a new vehicle to
     * fillVehicleInfo, onCreate and both back handlers; otherwise it keys the
     * getVehicleCertifyInfo request.
     */
    private String vehicleCode = "";
    /**
     * The three code fields hold the type codes sent on submit; their text views only show names,
     * which fillTypeText or the picker resolve from these codes.
     */
    private String classificationCode = "";
    private String energyTypeCode = "";
    private String plateColorCode = "";
    /**
     * Preselected code handed to the picker; it and pickerName are overwritten with each
     * selection, whichever of the three keys the picker served.
     */
    private String pickerCode = "";
    private String pickerName = "";
    /**
     * "1" makes submit require the four trailer images and the trailer plate, and "0" skips them.
     * It starts at "1", so a new record needs trailer data unless the no-trailer option is tapped.
     */
    String hasTrailer = "1";
    /**
     * Read when a type-list response arrives, not when it was requested: "0" fills a text view and
     * "1" opens the picker. Every caller therefore sets it immediately before calling
     * loadVehicleTypes.
     */
    private String pickerMode = "1";
    /**
     * Starts null rather than empty; TextUtils.isEmpty treats null and empty alike in the submit
     * check.
     */
    private String permitImgUrl;
    /**
     * Set only by back-side license OCR and copied into two record fields on submit; without that
     * OCR it stays empty.
     */
    private String fileNo = "";

    /**
     * Finds the stored code for the given key in vehicleTypes and writes the first matching name
     * into that key's text view. With no match or an unknown key the view keeps what it showed,
     * which after fillVehicleInfo is the raw code. Example: classificationCode "X" and a list
     * entry with code "X" and name "N" set the classification text to "N" and end the loop.
     * vehicleTypes must already be loaded; loadVehicleTypes calls this only after storing the
     * list.
     */
    private void fillTypeText(String key) {
        for (int i = 0; i < vehicleTypes.size(); i++) {
            VehicleTypeInfo model = vehicleTypes.get(i);
            if ("vehicleClassification".equals(key)) {
                if (classificationCode.equals(model.getCode())) {
                    classificationText.setText(model.getName());
                    return;
                }
            } else if ("vehicleEnergyType".equals(key)) {
                if (energyTypeCode.equals(model.getCode())) {
                    energyTypeText.setText(model.getName());
                    return;
                }
            } else if ("vehiclePlateColorCode".equals(key)) {
                if (plateColorCode.equals(model.getCode())) {
                    plateColorText.setText(model.getName());
                    return;
                }
            }
        }
    }

    /**
     * 显示到期时间选择器
     */
    private void showExpiryDatePicker(String key) {
        // Three separate Calendar instances all start at now; only startCal and endCal are moved,
        // so the wheels open on today.
        Calendar selectCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        // 设置可选年份范围：往前五年、往后八十年
        int selectedYear = selectCal.get(Calendar.YEAR);
        startCal.set(selectCal.get(Calendar.YEAR) - 5, selectCal.get(Calendar.MONTH), selectCal.get(Calendar.DAY_OF_MONTH), 0, 0);
        // Month index 0 and day 1 make the upper bound January 1 of the year eighty years ahead,
        // while the lower bound keeps today's month and day five years back. For a current year Y
        // the range is Y-5 with today's month and day through Y+80 January 1.
        endCal.set(selectedYear + 80, 0, 1, 0, 0);
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(),
                (date, v) -> {
                    // The key chooses the target: "1" vehicle due date, "2" insurance expiry, "3"
                    // annual verification, "4" permit date; any other key drops the chosen date.
                    // Each is written as yyyy-MM-dd, which submit passes on unchanged.
                    if ("1".equals(key)) vehicleDueDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    else if ("2".equals(key)) insuranceExpiryDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    else if ("3".equals(key)) annualVerificationDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    else if ("4".equals(key)) permitDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                });
        pvTime.setDate(selectCal);//设置选中时间
        pvTime.setRangDate(startCal, endCal);//设置可选时间
        // Only the year, month and day wheels are on; hour, minute and second stay hidden,
        // matching the date-only format used in the callback.
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.build().show();
    }

    /**
     * 显示注册日期选择器
     */
    private void showRegisterDatePicker(String key) {
        Calendar selectCal = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        // 设置可选年份范围：往前40年到现在
        startCal.set(selectCal.get(Calendar.YEAR) - 40, 0, 1, 0, 0);
        // The upper bound is today, so registration and issue dates cannot be later than the
        // current day; the lower bound is January 1 forty years back.
        endCal.set(selectCal.get(Calendar.YEAR), selectCal.get(Calendar.MONTH), selectCal.get(Calendar.DAY_OF_MONTH), 0, 0);
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(),
                (date, v) -> {
                    // Key "1" writes the registration date and "2" the license issue date; both
                    // share the bounds above and the yyyy-MM-dd format.
                    if ("1".equals(key)) registerDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    else if ("2".equals(key)) issueDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                });
        pvTime.setDate(selectCal);//设置选中时间
        pvTime.setRangDate(startCal, endCal);//设置可选时间
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setLabel("", "", "", "", "", "");
        pvTime.build().show();
    }

    // ================================================================
    // 车辆类型选择
    // ================================================================

    /**
     * 显示车辆类型选择器
     */
    private void showVehicleTypePicker(String key) {
        // A new bottom-sheet picker is built on every call over the list just loaded, with
        // pickerCode and pickerName as the preselection.
        VehicleTypePicker typePicker = new VehicleTypePicker(getContext(), R.style.BottomSheetDialogStyle);
        typePicker.setData(getContext(), vehicleTypes, pickerCode, pickerName,
                new VehicleTypePicker.SelectListener() {
                    @Override
                    public void onSelected(String code, String name) {
                        // A selection updates both the shared picker fields and the key's own code
                        // field and text view. The code field is what submit sends; the text is
                        // only checked for emptiness.
                        pickerCode = code;
                        pickerName = name;
                        if ("vehicleClassification".equals(key)) {
                            classificationCode = pickerCode;
                            classificationText.setText(pickerName);
                        } else if ("vehicleEnergyType".equals(key)) {
                            energyTypeCode = pickerCode;
                            energyTypeText.setText(pickerName);
                        } else if ("vehiclePlateColorCode".equals(key)) {
                            plateColorCode = pickerCode;
                            plateColorText.setText(pickerName);
                        }
                    }
                });
        // The show is skipped if the dialog reports it is already showing.
        if (!typePicker.isShowing()) {
            typePicker.show();
        }
    }

    /**
     * 提交车辆认证信息
     */
    private void submitVehicleInfo() {
        // 校验文件上传是否完成
        if (TextUtils.isEmpty(licenseFrontUrl) || (!TextUtils.isEmpty(licenseFrontUrl) && !licenseFrontUrl.startsWith("http"))) {
            // Each image check passes only when the field is non-empty and starts with http,
            // meaning its upload finished. A local path left by a failed upload gets the same
            // toast as a missing image. Checks run in screen order and return at the first
            // failure, so only one toast appears per tap.
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.license_front_empty)); return;
        }
        if (TextUtils.isEmpty(licenseBackUrl) || (!TextUtils.isEmpty(licenseBackUrl) && !licenseBackUrl.startsWith("http"))) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.license_back_empty)); return;
        }
        if (TextUtils.isEmpty(roadCertUrl) || (!TextUtils.isEmpty(roadCertUrl) && !roadCertUrl.startsWith("http"))) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.road_cert_image_empty)); return;
        }
        if (TextUtils.isEmpty(vehicleImgUrl) || (!TextUtils.isEmpty(vehicleImgUrl) && !vehicleImgUrl.startsWith("http"))) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.vehicle_image_empty)); return;
        }

        // 表单校验
        String licenseNumberStr = licenseNumber.getText().toString().trim();      // licenseNumber
        // Text checks trim and reject only empty strings; there is no format or number check, so
        // plate, weights and dimensions go out exactly as typed.
        if (TextUtils.isEmpty(licenseNumberStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.license_number_empty));

            return;
        }
        // This check reads the display text, not classificationCode, so it passes whenever a name
        // or a raw code is visible.
        String classificationCodeStr = classificationText.getText().toString().trim(); // classificationText
        if (TextUtils.isEmpty(classificationCodeStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.classification_empty));

            return;
        }
        String ownerNameStr = ownerName.getText().toString().trim();              // ownerName
        if (TextUtils.isEmpty(ownerNameStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.owner_name_empty));

            return;
        }
        String useCharacterStr = useCharacter.getText().toString().trim();        // useCharacter
        if (TextUtils.isEmpty(useCharacterStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.use_character_empty));

            return;
        }
        String lengthStr = dimensionLength.getText().toString().trim();           // dimensionLength
        if (TextUtils.isEmpty(lengthStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.dimension_length_empty));

            return;
        }
        String widthStr = dimensionWidth.getText().toString().trim();             // dimensionWidth
        if (TextUtils.isEmpty(widthStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.dimension_width_empty));

            return;
        }
        String heightStr = dimensionHeight.getText().toString().trim();           // dimensionHeight
        if (TextUtils.isEmpty(heightStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.dimension_height_empty));

            return;
        }
        String chassisNumberStr = chassisNumber.getText().toString().trim();      // chassisNumber
        if (TextUtils.isEmpty(chassisNumberStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.chassis_number_empty));

            return;
        }
        String issuingOrgStr = issuingOrganization.getText().toString().trim();   // issuingOrganization
        if (TextUtils.isEmpty(issuingOrgStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.issuing_organization_empty));

            return;
        }
        String registerDateStr = registerDate.getText().toString().trim();        // registerDate
        if (TextUtils.isEmpty(registerDateStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.register_date_empty));

            return;
        }
        String issueDateStr = issueDate.getText().toString().trim();              // issueDate
        if (TextUtils.isEmpty(issueDateStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.issue_date_empty));

            return;
        }
        String totalWeightStr = totalWeight.getText().toString().trim();          // totalWeight
        if (TextUtils.isEmpty(totalWeightStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.total_weight_empty));

            return;
        }
        String loadWeightStr = loadWeight.getText().toString().trim();            // loadWeight
        if (TextUtils.isEmpty(loadWeightStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.load_weight_empty));

            return;
        }
        String roadCertNumberStr = roadCertNumber.getText().toString().trim();    // roadCertNumber
        if (TextUtils.isEmpty(roadCertNumberStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.road_cert_number_empty));

            return;
        }
        String energyTypeStr = energyTypeText.getText().toString().trim();        // energyTypeText
        if (TextUtils.isEmpty(energyTypeStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.energy_type_empty));

            return;
        }
        String plateColorCodeStr = plateColorText.getText().toString().trim();    // plateColorText
        if (TextUtils.isEmpty(plateColorCodeStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.plate_color_empty));

            return;
        }
        // The alternate road certificate number is checked apart from roadCertNumber, though road
        // certificate OCR writes the same digits into both.
        String certificateNumberStr = roadCertNumberAlt.getText().toString().trim(); // roadCertNumberAlt
        if (TextUtils.isEmpty(certificateNumberStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.certificate_number_empty));

            return;
        }
        String trailerNumStr = "";
        // Trailer images and plate are checked only when hasTrailer is "1". With "0",
        // trailerNumStr stays empty, while the trailer URL fields are still sent below with
        // whatever they hold.
        if ("1".equals(hasTrailer)) {
            // 挂车证件照片
            if (TextUtils.isEmpty(trailerLicenseUrl) || (!TextUtils.isEmpty(trailerLicenseUrl) && !trailerLicenseUrl.startsWith("http"))) {
                LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.trailer_license_empty)); return;
            }
            if (TextUtils.isEmpty(trailerLicenseBackUrl) || (!TextUtils.isEmpty(trailerLicenseBackUrl) && !trailerLicenseBackUrl.startsWith("http"))) {
                LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.trailer_license_back_empty)); return;
            }
            if (TextUtils.isEmpty(trailerRoadCertUrl) || (!TextUtils.isEmpty(trailerRoadCertUrl) && !trailerRoadCertUrl.startsWith("http"))) {
                LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.trailer_road_cert_empty)); return;
            }
            if (TextUtils.isEmpty(trailerVehicleUrl) || (!TextUtils.isEmpty(trailerVehicleUrl) && !trailerVehicleUrl.startsWith("http"))) {
                LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.trailer_vehicle_image_empty)); return;
            }
            trailerNumStr = trailerNum.getText().toString().trim();               // trailerNum
            if (TextUtils.isEmpty(trailerNumStr)) {
                LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.trailer_number_empty));

                return;
            }
        }

        // 可选字段（无校验，直接获取）
        String widthStr2 = width.getText().toString().trim();
        // These detail fields are not checked and may be empty; they are read here only so they
        // can be copied into the record.
        String heightStr2 = height.getText().toString().trim();
        String selfRespectStr = selfRespect.getText().toString().trim();          // selfRespect
        String engineNumberStr = engineNumber.getText().toString().trim();
        String vehicleDueDateStr = vehicleDueDate.getText().toString().trim();
        String annualVerificationDateStr = annualVerificationDate.getText().toString().trim();
        String insuranceExpiryDateStr = insuranceExpiryDate.getText().toString().trim();
        String insuredCompanyNameStr = insuredCompanyName.getText().toString().trim();
        String moneyStr = money.getText().toString().trim();
        String roadStr = road.getText().toString().trim();
        String insurancePolicyNoStr = insurancePolicyNo.getText().toString().trim();
        // 许可证校验
        String permitDateStr = permitDate.getText().toString().trim();
        // Unlike the detail fields, the permit section is required: the date is checked first,
        // then that the image finished uploading, then the number, each with its own toast.
        if (TextUtils.isEmpty(permitDateStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.permit_date_empty);
            return;
        }
        String permitNumberStr = permitNumber.getText().toString().trim();
        if (TextUtils.isEmpty(permitImgUrl) || !permitImgUrl.startsWith("http")) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.permit_image_empty);
            return;
        }
        if (TextUtils.isEmpty(permitNumberStr)) {
            LoadingDialogUtils.getInstance().showToast(getContext(), R.string.permit_number_empty);
            return;
        }

        // 组装 VehicleCertifyInfo
        if (certifyInfo == null) {
            // A null record, which means a new vehicle or a failed add, gets status "-1" so the
            // send below takes the add endpoint. A loaded record keeps its status and every field
            // that the lines below do not overwrite.
            certifyInfo = new VehicleCertifyInfo();
            certifyInfo.setAuthStatus("-1");
        } else {
            certifyInfo.setAuthStatus(certifyInfo.getAuthStatus());
        }
        String remarksStr = remarksEdit.getText().toString().trim();              // remarksEdit
        certifyInfo.setTintMsg("");
        certifyInfo.setRemarks(remarksStr);

        // 行驶证正面
        certifyInfo.setVehicleLicenseImg(licenseFrontUrl);
        // 车牌号
        certifyInfo.setLicenseNumber(licenseNumberStr);
        // 号牌种类 → 空串（无对应字段）
        certifyInfo.setLicensePlateType("");
        // 车辆分类编码
        certifyInfo.setClassificationCode(classificationCode);
        // 车主名称
        certifyInfo.setVehicleOwnerName(ownerNameStr);
        // 使用性质
        certifyInfo.setUseCharacter(useCharacterStr);
        // 车辆识别代码
        certifyInfo.setChassisNumber(chassisNumberStr);
        // 发证机关
        certifyInfo.setIssueOrganizations(issuingOrgStr);
        // 注册时间
        certifyInfo.setRegisterDate(registerDateStr);
        // 发证时间
        certifyInfo.setVehicleLicenseIssueDate(issueDateStr);
        // 发动机型号
        certifyInfo.setEngineNumber(engineNumberStr);
        // 车主联系电话 → 空串（无对应字段）
        certifyInfo.setVehicleOwnerPhone("");
        // 行驶证反面
        certifyInfo.setVehicleLicenseBackImg(licenseBackUrl);
        // 车辆到期时间
        certifyInfo.setVehicleDueDate(vehicleDueDateStr);
        // 总质量
        certifyInfo.setTotalWeight(totalWeightStr);
        // 载质量
        certifyInfo.setLoadWeight(loadWeightStr);
        // 外廓尺寸：长×宽×高mm
        certifyInfo.setDimension(lengthStr + "\u00d7" + widthStr + "\u00d7" + heightStr + "mm");
        // 运输证URL
        certifyInfo.setRoadTransportCertificateImg(roadCertUrl);
        // 运输证号
        certifyInfo.setRoadTransportCertificateNumber(roadCertNumberStr);
        // 车辆照片
        certifyInfo.setVehicleImg(vehicleImgUrl);
        // 是否挂车
        certifyInfo.setHasTrailer(hasTrailer);
        // 挂车正面
        certifyInfo.setTrailerVehicleLicenseImg(trailerLicenseUrl);
        // 挂车号
        certifyInfo.setTrailerNum(trailerNumStr);
        // 挂车反面
        certifyInfo.setTrailerVehicleLicenseBackImg(trailerLicenseBackUrl);
        // 挂车运输证
        certifyInfo.setTrailerRoadTransportCertificateImg(trailerRoadCertUrl);
        // 挂车照片
        certifyInfo.setTrailerVehicleImg(trailerVehicleUrl);
        // 能源类型
        certifyInfo.setVehicleEnergyType(energyTypeCode);
        // 号牌颜色
        certifyInfo.setVehicleLicenseColor(plateColorCode);
        // 车长 → 空串
        certifyInfo.setLength("");
        // 车宽
        certifyInfo.setWidth(widthStr2);
        // 车高
        certifyInfo.setHeight(heightStr2);
        // 轴数 → 空串（无对应字段）
        certifyInfo.setAxisNumber("");
        // 自重
        certifyInfo.setSelfRespect(selfRespectStr);
        // 年审到期
        certifyInfo.setAnnualVerificationDate(annualVerificationDateStr);
        // 保险到期
        certifyInfo.setInsuranceExpiryDate(insuranceExpiryDateStr);
        // 投保公司
        certifyInfo.setInsuredCompanyName(insuredCompanyNameStr);
        // 保险金额
        certifyInfo.setMoney(moneyStr);
        // 保单号
        certifyInfo.setInsurancePolicyNo(insurancePolicyNoStr);
        certifyInfo.setRoad(roadStr);
        // 挂靠协议
        certifyInfo.setAffiliationImg(affiliationUrl);
        // 卡类型 → 空串（无对应字段）
        certifyInfo.setCardType("");
        // 许可证信息
        certifyInfo.setPermitNumber(permitNumberStr);
        certifyInfo.setPermitNumberDate(permitDateStr);
        certifyInfo.setPermitNumberImg(permitImgUrl);
        // fileNo comes only from back-side license OCR. If that OCR never ran in this session,
        // both fields are sent empty, replacing any stored values.
        certifyInfo.setVehicleLicenseRecordNumber(fileNo);
        certifyInfo.setDeiverLicenseNumber(fileNo);
        LogUtils.log("新增车辆信息", "" + certifyInfo.toString());
        // The progress dialog opened here is dismissed in the success callbacks; the failure
        // callbacks only pass the call to RequestErrorHandler.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), getResources().getString(R.string.loading), false);

        // Status "0" or "2" sends an update; any other value, including "-1" for new records,
        // sends an add. Both send the whole record as Gson JSON. On code 100 the activity returns
        // RESULT_OK and closes; any other code shows the server message and leaves the form open
        // for another try.
        if ("0".equals(certifyInfo.getAuthStatus()) || "2".equals(certifyInfo.getAuthStatus())) {
            addCall("certifyVehicleUpdate", CertifyApi.updateVehicleCertify(new Gson().toJson(certifyInfo), (call, response) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                if (response.code == 100) {
                    setResult(RESULT_OK);
                    finish();

                }
            }, (call, exception) -> {
                // certifyInfo keeps its status, so a retry goes through the update path again.
                RequestErrorHandler.handleRequestFailure(getContext(), call);
            }));
        } else {
            addCall("certifyVehicleAdd", CertifyApi.addTeamVehicle(new Gson().toJson(certifyInfo), (call, response) -> {
                LoadingDialogUtils.getInstance().dismissProgressDialog();
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
                if (response.code == 100) {
                    setResult(RESULT_OK);
                    finish();

                }
            }, (call, exception) -> {
                // Dropping the record makes the next submit rebuild it with status "-1", so a
                // retry starts the add path from a fresh object.
                certifyInfo = null;
                RequestErrorHandler.handleRequestFailure(getContext(), call);
            }));
        }
    }

    // ================================================================
    // 文件上传
    // ================================================================

    /**
     * 上传图片
     */
    private void uploadImage(String key) {
        // Keys "1" to "10" map to the ten image fields, in the same order as request codes 10000
        // to 10009 in onActivityResult. The single entry is the field's current value, which
        // onActivityResult has just set to the picked local path. An unknown key sends an empty
        // list.
        List<String> filesList = new ArrayList<>();
        if ("1".equals(key)) filesList.add(licenseFrontUrl);
        else if ("2".equals(key)) filesList.add(licenseBackUrl);
        else if ("3".equals(key)) filesList.add(roadCertUrl);
        else if ("4".equals(key)) filesList.add(trailerLicenseUrl);
        else if ("5".equals(key)) filesList.add(trailerLicenseBackUrl);
        else if ("6".equals(key)) filesList.add(trailerRoadCertUrl);
        else if ("7".equals(key)) filesList.add(trailerVehicleUrl);
        else if ("8".equals(key)) filesList.add(vehicleImgUrl);
        else if ("9".equals(key)) filesList.add(affiliationUrl);
        else if ("10".equals(key)) filesList.add(permitImgUrl);

        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), getResources().getString(R.string.loading), false);
        // On code 100 the response object is cast to ImgUploadInfo, and its URL replaces the local
        // path in the same field, which is what lets submit accept the image.
        addCall("imgUpload", ApiRequests.uploadImages(filesList, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                ImgUploadInfo imgBean = (ImgUploadInfo) response.object;
                String newUrl = imgBean.getImgUrl();
                if ("1".equals(key)) {
                    // 行驶证正面
                    licenseFrontUrl = newUrl;
                    // The license icon turns complete only when both sides hold http URLs, so a
                    // front upload while the back is still missing leaves the icon as it was.
                    if (licenseFrontUrl.startsWith("http") && licenseBackUrl.startsWith("http")) {
                        licenseStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_state_complete));
                    }
                    // Front, back, road certificate and trailer-front uploads each start OCR on
                    // the new URL with types "2", "11", "4" and "7"; the other six uploads only
                    // store their URL.
                    recognizeLicense("2", newUrl);
                } else if ("2".equals(key)) {
                    // 行驶证反面
                    licenseBackUrl = newUrl;
                    if (licenseFrontUrl.startsWith("http") && licenseBackUrl.startsWith("http")) {
                        licenseStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_state_complete));
                    }
                    recognizeLicense("11", newUrl);
                } else if ("3".equals(key)) {
                    // 道路运输证
                    roadCertUrl = newUrl;
                    roadCertStatusImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_state_complete));
                    recognizeLicense("4", newUrl);
                } else if ("4".equals(key)) {
                    // 挂车正面
                    trailerLicenseUrl = newUrl;
                    recognizeLicense("7", newUrl);
                } else if ("5".equals(key)) {
                    trailerLicenseBackUrl = newUrl;
                } else if ("6".equals(key)) {
                    trailerRoadCertUrl = newUrl;
                } else if ("7".equals(key)) {
                    trailerVehicleUrl = newUrl;
                } else if ("8".equals(key)) {
                    vehicleImgUrl = newUrl;
                } else if ("9".equals(key)) {
                    affiliationUrl = newUrl;
                } else if ("10".equals(key)) {
                    permitImgUrl = newUrl;
                }
            } else {
                // On a non-100 code the field keeps its local path, so submit will keep rejecting
                // that image until a new pick uploads.
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            }
        }, (call, exception) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
    }

    /**
     * OCR识别
     */
    private void recognizeLicense(String type, String pic) {
        // OCR shows its own progress dialog; the upload that triggered it dismissed its dialog
        // just before calling here.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.ocr_recognizing, false);
        addCall("ORCRecognize", CertifyApi.recognizeImage(type, pic, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                // Every parse below runs inside one try. Any exception shows the OCR failure
                // toast, but fields set before the failing step keep their new values.
                try {
                    // Front-side OCR overwrites plate, owner, use character, VIN, issuing
                    // authority, registration and issue dates and engine number with whatever the
                    // result holds, even empty values, then matches vehicle_type against the
                    // classification list.
                    if ("2".equals(type)) {
                        // 行驶证正面 OCR
                        String plate = JsonUtils.getJsonString(response.result, "number");               // licenseNumber
                        licenseNumber.setText(plate);
                        String name = JsonUtils.getJsonString(response.result, "name");                 // ownerName
                        ownerName.setText(name);
                        String useCharacter1 = JsonUtils.getJsonString(response.result, "use_character"); // useCharacter
                        useCharacter.setText(useCharacter1);
                        String vin = JsonUtils.getJsonString(response.result, "vin");                   // chassisNumber
                        chassisNumber.setText(vin);
                        String org = JsonUtils.getJsonString(response.result, "issuing_authority");     // issuingOrganization
                        issuingOrganization.setText(org);
                        String regDate = JsonUtils.getJsonString(response.result, "register_date");     // registerDate
                        registerDate.setText(regDate);
                        String issDate = JsonUtils.getJsonString(response.result, "issue_date");        // issueDate
                        issueDate.setText(issDate);
                        String engineNumberStr = JsonUtils.getJsonString(response.result, "engine_no");  // engineNumber
                        engineNumber.setText(engineNumberStr);
                        String vehicleTypeStr = JsonUtils.getJsonString(response.result, "vehicle_type"); // vehicle_type
                        // matchVehicleType sends its own request; the classification code changes
                        // only when a list name equals this text exactly.
                        if (!TextUtils.isEmpty(vehicleTypeStr)) matchVehicleType("vehicleClassification", vehicleTypeStr);
                    } else if ("11".equals(type)) {
                        // 行驶证反面 OCR
                        String dimension = JsonUtils.getJsonString(response.result, "dimension");       // length/width/height
                        // Example: "6900×2400×2880mm" splits into "6900", "2400" and "2880mm", and
                        // split("mm") strips the unit from the height. Width and height also go
                        // into the optional width and height fields. A string without two × signs
                        // makes the index access throw into the catch below.
                        String[] parts = dimension.split("×");
                        if (parts.length != 0) {
                            dimensionLength.setText(parts[0]);
                            dimensionWidth.setText(parts[1]);
                            dimensionHeight.setText(parts[2].split("mm")[0]);
                            width.setText(parts[1]);
                            height.setText(parts[2].split("mm")[0]);
                        }
                        // 车辆到期时间（取 remarks 中冒号后的内容）
                        String remarks = JsonUtils.getJsonString(response.result, "remarks");
                        // Takes the text after the first full-width colon. With no such colon,
                        // indexOf gives -1, the start becomes 0 and the whole remarks string is
                        // used.
                        vehicleDueDate.setText(remarks.substring(remarks.indexOf("：") + 1, remarks.length()));
                        // 总质量（traction_mass + unladen_mass）
                        String tractionMass = JsonUtils.getJsonString(response.result, "traction_mass");
                        // indexOf("kg") gives -1 when the unit is missing, and substring(0, -1)
                        // then throws into the catch, leaving the weight fields unchanged.
                        String tractionMass1 = tractionMass.substring(0, (tractionMass.indexOf("kg")));
                        String unladenMass = JsonUtils.getJsonString(response.result, "unladen_mass");
                        String unladenMass1 = unladenMass.substring(0, (unladenMass.indexOf("kg")));
                        // Both masses are read in kg and divided by 1000; a value that does not
                        // parse counts as 0. Example: traction "4500kg" and unladen "3000kg" give
                        // a total of 7.5.
                        double total = (SafeParser.parseDoubleOrDefault(tractionMass1, 0.0) + SafeParser.parseDoubleOrDefault(unladenMass1, 0.0)) / 1000;
                        totalWeight.setText("" + total);
                        // 载质量
                        double load = SafeParser.parseDoubleOrDefault(tractionMass1, 0.0) / 1000;
                        // Load is traction mass alone over 1000, so the example gives 4.5.
                        loadWeight.setText("" + load);
                        // 自重 = 总质量 - 载质量
                        double weight = (SafeParser.parseDoubleOrDefault(tractionMass1, 0.0) + SafeParser.parseDoubleOrDefault(unladenMass1, 0.0)) / 1000 -
                                SafeParser.parseDoubleOrDefault(tractionMass1, 0.0) / 1000;
                        // Self weight is total minus load, which reduces to unladen mass over
                        // 1000: 7.5 - 4.5 = 3.0 in the example. The pattern "#.00" always prints
                        // two decimals with no leading zero, so 3.0 shows as "3.00" and 0.5 as
                        // ".50".
                        DecimalFormat decimalFormat = new DecimalFormat("#.00");
                        selfRespect.setText("" + decimalFormat.format(weight));
                        // Stored for submit, where it fills both the license record number and the
                        // other number field.
                        fileNo = JsonUtils.getJsonString(response.result, "file_no");
                    } else if ("4".equals(type)) {
                        // 道路运输证 OCR
                        String transportCode = JsonUtils.getJsonString(response.result, "license_number");
                        // extractDigits output goes into both road certificate number fields, each
                        // of which submit validates on its own.
                        roadCertNumberAlt.setText(CommonUtils.extractDigits(transportCode));
                        roadCertNumber.setText(CommonUtils.extractDigits(transportCode));
                    } else if ("7".equals(type)) {
                        // 挂车正面 OCR
                        String trailerPlate = JsonUtils.getJsonString(response.result, "number"); // trailerNum
                        trailerNum.setText(trailerPlate);
                    }
                } catch (Exception e) {
                    LoadingDialogUtils.getInstance().showToast(getContext(), getResources().getString(R.string.ocr_recognize_failed));

                }
            } else {
                LoadingDialogUtils.getInstance().showToast(getContext(), response.msg);
            }
        }, (call, exception) -> RequestErrorHandler.handleRequestFailure(getContext(), call)));
    }

    /**
     * 获取车辆认证信息
     */
    private void loadVehicleInfo() {
        // Replaces certifyInfo with the server copy and fills the form. A non-100 code leaves the
        // form and shows FAILED.
        addCall("certifyDriverInfo", CertifyApi.getVehicleCertifyInfo(vehicleCode, (call, response) -> {
            if (response.code == 100) {
                // The response object becomes the working record, so a later submit reuses its
                // status and sends back any fields the form does not overwrite.
                certifyInfo = (VehicleCertifyInfo) response.object;
                fillVehicleInfo();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, exception) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * Closes the soft keyboard of the focused view before a date picker opens; with no focused
     * view or no window token it does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Fetches the type list for the key (classification, energy type or plate color) and stores it
     * in vehicleTypes; pickerMode then decides whether to fill a text view or open the picker.
     * Every code-100 response sets the page to SUCCESS; a non-100 code does nothing further, while
     * a transport failure sets the whole page to FAILED.
     */
    private void loadVehicleTypes(String key) {
        addCall("certifyDriverInfo", CertifyApi.getVehicleTypes(key, (call, response) -> {
            if (response.code == 100) {
                vehicleTypes = (List<VehicleTypeInfo>) response.object;
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                // 0:表示填充，1：弹出选择
                if ("0".equals(pickerMode)) fillTypeText(key);
                else if ("1".equals(pickerMode)) showVehicleTypePicker(key);
            }
        }, (call, exception) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }
    /**
     * 匹配车辆类型
     */
    private void matchVehicleType(String key, String typeName) {
        // Fetches the classification list directly and keeps it in a local variable, so
        // vehicleTypes and pickerMode are not touched.
        LoadingDialogUtils.getInstance().showProgressDialog(getContext(), R.string.loading);
        addCall("certifyDriverInfo", CertifyApi.getVehicleTypes(key, (call, response) -> {
            LoadingDialogUtils.getInstance().dismissProgressDialog();
            if (response.code == 100) {
                List<VehicleTypeInfo> list = (List<VehicleTypeInfo>) response.object;
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        VehicleTypeInfo typeInfo = list.get(i);
                        if (typeInfo != null) {
                            String name = typeInfo.getName();
                            // Names must match exactly, with no trimming or case folding; the
                            // first match sets both the code and the text and ends the loop.
                            if (!TextUtils.isEmpty(name) && typeName.equals(name)) {
                                classificationCode = typeInfo.getCode();
                                classificationText.setText(name);
                                break;
                            }
                        }
                    }
                    // After the loop, an empty classification text means no name matched, so the
                    // user is asked to pick by hand. The empty-list, non-100 and failure branches
                    // show the same toast.
                    if (TextUtils.isEmpty(classificationText.getText().toString().trim())) {
                        LoadingDialogUtils.getInstance().showToast(getContext(),"未配到您的车辆类型，请手动选择");
                    }
                } else {
                    LoadingDialogUtils.getInstance().showToast(getContext(),"未配到您的车辆类型，请手动选择");
                    classificationText.setText("");
                }
            } else {
                LoadingDialogUtils.getInstance().showToast(getContext(),"未配到您的车辆类型，请手动选择");
            }
        }, (call, exception) -> {
            LoadingDialogUtils.getInstance().showToast(getContext(),"未配到您的车辆类型，请手动选择");
        }));
    }


    /**
     * Registers this activity as the listener for each tappable control; onClick then dispatches
     * by view id.
     */
    private void bindClickListeners() {
        baseInfoToggle.setOnClickListener(this);
        trailerToggle.setOnClickListener(this);
        detailToggle.setOnClickListener(this);
        licenseFrontImg.setOnClickListener(this);
        licenseBackImg.setOnClickListener(this);
        classificationText.setOnClickListener(this);
        registerDate.setOnClickListener(this);
        issueDate.setOnClickListener(this);
        roadCertImg.setOnClickListener(this);
        energyTypeText.setOnClickListener(this);
        plateColorText.setOnClickListener(this);
        trailerNoText.setOnClickListener(this);
        trailerYesText.setOnClickListener(this);
        trailerLicenseImg.setOnClickListener(this);
        trailerLicenseBackImg.setOnClickListener(this);
        trailerRoadCertImg.setOnClickListener(this);
        trailerVehicleImg.setOnClickListener(this);
        vehicleImg.setOnClickListener(this);
        affiliationImg.setOnClickListener(this);
        width.setOnClickListener(this);
        height.setOnClickListener(this);
        selfRespect.setOnClickListener(this);
        vehicleDueDate.setOnClickListener(this);
        annualVerificationDate.setOnClickListener(this);
        insuranceExpiryDate.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        extraToggle.setOnClickListener(this);
        permitImg.setOnClickListener(this);
        permitDate.setOnClickListener(this);
    }

    /**
     * Maps the loaded record onto the form. The status block first sets visibility, editability
     * and status icons; then every field and image is filled, and the cached code and URL fields
     * are reset from the record, so submit sends the loaded values unless the user changes them.
     */
    private void fillVehicleInfo() {
        // 填充状态显示和按钮
        String status = certifyInfo.getAuthStatus();
        // An empty vehicleCode is treated as a new entry before the status is looked at: the
        // status text is hidden and submit is shown.
        if (TextUtils.isEmpty(vehicleCode)) {
            // 新增车辆
            this.authStatusText.setVisibility(View.GONE);
            this.submitButton.setVisibility(View.VISIBLE);
        } else if ("0".equals(status)) {
            // 可编辑
            this.authStatusText.setVisibility(View.VISIBLE);
            this.authStatusText.setText(getResources().getString(R.string.vehicle_auth_status_none));
            setFieldsEnabled(true);
            this.submitButton.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(certifyInfo.getVehicleLicenseImg()) || TextUtils.isEmpty(certifyInfo.getVehicleLicenseBackImg())) {
                // 行驶证图片不全
                this.licenseStatusImg.setImageResource(R.drawable.ic_state_incomplete);
            } else {
                this.licenseStatusImg.setImageResource(R.drawable.ic_state_complete);
            }
            if (TextUtils.isEmpty(certifyInfo.getRoadTransportCertificateImg())) {
                // 道路运输证图片为空
                this.roadCertStatusImg.setImageResource(R.drawable.ic_state_incomplete);
            } else {
                this.roadCertStatusImg.setImageResource(R.drawable.ic_state_complete);
            }
        } else {
            // Statuses "1" and "3" disable the fields and hide submit; "2" enables them and shows
            // submit. Whatever the status, this branch then marks both status icons complete.
            if ("1".equals(status)) {
                // 只读
                this.authStatusText.setVisibility(View.GONE);
                this.authStatusText.setText(getResources().getString(R.string.vehicle_auth_status_pass));
                this.submitButton.setVisibility(View.GONE);
                setFieldsEnabled(false);
            } else if ("2".equals(status)) {
                // 可重新编辑
                this.authStatusText.setVisibility(View.VISIBLE);
                this.authStatusText.setText(getResources().getString(R.string.vehicle_auth_status_failed));
                this.submitButton.setVisibility(View.VISIBLE);
                setFieldsEnabled(true);

            } else if ("3".equals(status)) {
                // 只读
                this.authStatusText.setVisibility(View.VISIBLE);
                this.authStatusText.setText(getResources().getString(R.string.vehicle_auth_status_ing));
                this.submitButton.setVisibility(View.GONE);
                setFieldsEnabled(false);
            }
            this.roadCertStatusImg.setImageResource(R.drawable.ic_state_complete);
            this.licenseStatusImg.setImageResource(R.drawable.ic_state_complete);

        }

        // 行驶证 - 填充图片
        licenseFrontUrl = certifyInfo.getVehicleLicenseImg();
        // The URL fields take the stored values, so an image the user does not replace passes or
        // fails submit's http check exactly as stored.
        licenseBackUrl = certifyInfo.getVehicleLicenseBackImg();
        ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_driving_license_front, certifyInfo.getVehicleLicenseImg(), licenseFrontImg);
        ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_driving_license_back, certifyInfo.getVehicleLicenseBackImg(), licenseBackImg);
        // 行驶证 - 填充文本
        licenseNumber.setText(certifyInfo.getLicenseNumber());
        classificationCode = certifyInfo.getClassificationCode();
        // The raw code is shown first. The pickerMode "0" load started below replaces it with the
        // matching name; if no entry matches, the code stays on screen.
        classificationText.setText(certifyInfo.getClassificationCode());
        if (!TextUtils.isEmpty(certifyInfo.getClassificationCode()) && certifyInfo.getClassificationCode() != null) {
            //0:填充文本
            pickerMode = "0";
            pickerCode = classificationCode;
            loadVehicleTypes("vehicleClassification");
        }

        ownerName.setText(certifyInfo.getVehicleOwnerName());
        useCharacter.setText(certifyInfo.getUseCharacter());
        // 尺寸解析：如 "6900×2400×2880mm" → 拆分到三个输入框
        String dimension = certifyInfo.getDimension();
        if (!TextUtils.isEmpty(dimension) && dimension != null) {
            String[] parts = dimension.split("×");
            if (parts.length != 0) {
                dimensionLength.setText(parts[0]);
                dimensionWidth.setText(parts[1]);
                dimensionHeight.setText(parts[2].split("mm")[0]);
            }
        }
        chassisNumber.setText(certifyInfo.getChassisNumber());
        issuingOrganization.setText(certifyInfo.getIssueOrganizations());
        registerDate.setText(certifyInfo.getRegisterDate());
        issueDate.setText(certifyInfo.getVehicleLicenseIssueDate());
        totalWeight.setText(certifyInfo.getTotalWeight());
        loadWeight.setText(certifyInfo.getLoadWeight());

        // 道路运输证 - 填充
        roadCertUrl = certifyInfo.getRoadTransportCertificateImg();
        ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_road_cert, certifyInfo.getRoadTransportCertificateImg(), roadCertImg);
        roadCertNumber.setText(certifyInfo.getRoadTransportCertificateNumber());
        energyTypeCode = certifyInfo.getVehicleEnergyType();

        // pickerMode is set to "0" again before each key because the three fills share it. Up to
        // three type-list requests can be in flight at once, each replacing vehicleTypes when it
        // returns.
        if (!TextUtils.isEmpty(certifyInfo.getVehicleEnergyType()) && certifyInfo.getVehicleEnergyType() != null) {
            //0:填充文本
            pickerMode = "0";
            pickerCode = energyTypeCode;
            loadVehicleTypes("vehicleEnergyType");
        }

        energyTypeText.setText(certifyInfo.getVehicleEnergyType());

        plateColorCode = certifyInfo.getVehicleLicenseColor();
        if (!TextUtils.isEmpty(certifyInfo.getVehicleLicenseColor()) && certifyInfo.getVehicleLicenseColor() != null) {
            //0:填充文本
            pickerMode = "0";
            pickerCode = plateColorCode;
            loadVehicleTypes("vehiclePlateColorCode");
        }
        plateColorText.setText(certifyInfo.getVehicleLicenseColor());
        roadCertNumberAlt.setText(certifyInfo.getRoadTransportCertificateNumber());

        // 挂车信息 - 填充
        hasTrailer = certifyInfo.getHasTrailer();
        // "0" gives the selected icon to the view held in trailerYesText (id tv_trailer_no) and
        // hides the trailer section; "1" selects the tv_trailer_yes view. Trailer plate and URLs
        // are refilled only for "1", so with "0" they keep their earlier values.
        if ("0".equals(hasTrailer)) {
            this.trailerYesText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_selected, 0, 0, 0);
            this.trailerNoText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_unselected, 0, 0, 0);
            trailerLayout.setVisibility(View.GONE);
        } else if ("1".equals(hasTrailer)) {
            this.trailerYesText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_unselected, 0, 0, 0);
            this.trailerNoText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_selected, 0, 0, 0);
            // Trailer details become visible only while the trailer panel toggle is selected, the
            // same rule onClick applies when the toggle is tapped.
            if (trailerToggle.isSelected()) {
                trailerLayout.setVisibility(View.VISIBLE);
            }
            trailerNum.setText(certifyInfo.getTrailerNum());
            trailerLicenseUrl = certifyInfo.getTrailerVehicleLicenseImg();
            trailerLicenseBackUrl = certifyInfo.getTrailerVehicleLicenseBackImg();
            trailerRoadCertUrl = certifyInfo.getTrailerRoadTransportCertificateImg();
            trailerVehicleUrl = certifyInfo.getTrailerVehicleImg();
            ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_driving_license_front, trailerLicenseUrl, trailerLicenseImg);
            ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_driving_license_back, trailerLicenseBackUrl, trailerLicenseBackImg);
            ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_road_cert, trailerRoadCertUrl, trailerRoadCertImg);
            ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_trailer_vehicle, trailerVehicleUrl, trailerVehicleImg);
        }

        // 详细信息 - 填充

        vehicleImgUrl = certifyInfo.getVehicleImg();
        // When the stored vehicle image holds a comma-separated list, only the first URL is
        // previewed, but vehicleImgUrl keeps the whole list and it is sent back unchanged on
        // submit.
        if (!TextUtils.isEmpty(vehicleImgUrl) && vehicleImgUrl != null){
            // 多张图片时只显示第一张
            if (vehicleImgUrl.contains(",")) {
                String[] strings = vehicleImgUrl.split(",");
                ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_vehicle_photo, strings[0], vehicleImg);
            } else {
                ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_vehicle_photo, vehicleImgUrl, vehicleImg);
            }
        }else {
            ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_vehicle_photo, vehicleImgUrl, vehicleImg);
        }
        ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_affiliation, certifyInfo.getAffiliationImg(), affiliationImg);
        affiliationUrl = certifyInfo.getAffiliationImg();
        remarksEdit.setText(certifyInfo.getRemarks());
        width.setText(certifyInfo.getWidth());
        height.setText(certifyInfo.getHeight());
        selfRespect.setText(certifyInfo.getSelfRespect());
        engineNumber.setText(certifyInfo.getEngineNumber());
        vehicleDueDate.setText(certifyInfo.getVehicleDueDate());
        annualVerificationDate.setText(certifyInfo.getAnnualVerificationDate());
        insuranceExpiryDate.setText(certifyInfo.getInsuranceExpiryDate());
        insuredCompanyName.setText(certifyInfo.getInsuredCompanyName());
        money.setText(certifyInfo.getMoney());
        road.setText(certifyInfo.getRoad());
        insurancePolicyNo.setText(certifyInfo.getInsurancePolicyNo());

        // 许可证 - 填充
        permitNumber.setText(certifyInfo.getPermitNumber());
        permitDate.setText(certifyInfo.getPermitNumberDate());
        permitImgUrl = certifyInfo.getPermitNumberImg();
        ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_permit, permitImgUrl, permitImg);
    }

    /**
     * 构建内容视图
     */
    private View createContentView() {
        // Inflates the form with no parent and binds each field to its view. onCreate adds the
        // result to the fragment container, and every other method assumes these fields are
        // already set.
        View v = View.inflate(getContext(), R.layout.activity_vehicle_certification, null);
        authStatusText = findView(v, R.id.tv_auth_status);
        licenseStatusImg = findView(v, R.id.iv_license_status);
        baseInfoToggle = findView(v, R.id.tv_base_info_toggle);
        detailLayout = findView(v, R.id.ll_detail);
        licenseFrontImg = findView(v, R.id.iv_license_front);
        licenseBackImg = findView(v, R.id.iv_license_back);
        licenseNumber = findView(v, R.id.et_license_number);
        classificationText = findView(v, R.id.tv_classification);
        ownerName = findView(v, R.id.et_owner_name);
        useCharacter = findView(v, R.id.et_use_character);
        dimensionLength = findView(v, R.id.et_dimension_length);
        dimensionWidth = findView(v, R.id.et_dimension_width);
        dimensionHeight = findView(v, R.id.et_dimension_height);
        chassisNumber = findView(v, R.id.et_chassis_number);
        issuingOrganization = findView(v, R.id.et_issuing_organization);
        registerDate = findView(v, R.id.tv_register_date);
        issueDate = findView(v, R.id.tv_issue_date);
        totalWeight = findView(v, R.id.et_total_weight);
        loadWeight = findView(v, R.id.et_load_weight);
        roadCertStatusImg = findView(v, R.id.iv_road_cert_status);
        trailerToggle = findView(v, R.id.tv_trailer_toggle);
        trailerPanel = findView(v, R.id.ll_trailer_panel);
        roadCertImg = findView(v, R.id.iv_road_cert);
        roadCertNumber = findView(v, R.id.et_road_cert_number);
        energyTypeText = findView(v, R.id.tv_energy_type);
        plateColorText = findView(v, R.id.tv_plate_color);
        roadCertNumberAlt = findView(v, R.id.et_road_cert_number_alt);
        // trailerYesText holds the tv_trailer_no view and trailerNoText the tv_trailer_yes view;
        // onClick and fillVehicleInfo rely on this pairing to give the selected icon to the view
        // matching hasTrailer.
        trailerYesText = findView(v, R.id.tv_trailer_no);
        trailerNoText = findView(v, R.id.tv_trailer_yes);
        trailerLayout = findView(v, R.id.ll_trailer);
        trailerNum = findView(v, R.id.et_trailer_num);
        trailerLicenseImg = findView(v, R.id.iv_trailer_license);
        trailerLicenseBackImg = findView(v, R.id.iv_trailer_license_back);
        trailerRoadCertImg = findView(v, R.id.iv_trailer_road_cert);
        trailerVehicleImg = findView(v, R.id.iv_trailer_vehicle);
        detailToggle = findView(v, R.id.tv_detail_toggle);
        detailPanel = findView(v, R.id.ll_detail_panel);
        vehicleImg = findView(v, R.id.iv_vehicle);
        affiliationImg = findView(v, R.id.iv_affiliation);
        remarksEdit = findView(v, R.id.et_remarks);
        width = findView(v, R.id.et_width);
        height = findView(v, R.id.et_height);
        selfRespect = findView(v, R.id.et_self_weight);
        engineNumber = findView(v, R.id.et_engine_number);
        vehicleDueDate = findView(v, R.id.tv_vehicle_due_date);
        annualVerificationDate = findView(v, R.id.tv_annual_verification_date);
        insuranceExpiryDate = findView(v, R.id.tv_insurance_expiry_date);
        insuredCompanyName = findView(v, R.id.et_insured_company_name);
        money = findView(v, R.id.et_insurance_money);
        road = findView(v, R.id.et_insurance_road);
        insurancePolicyNo = findView(v, R.id.et_insurance_policy_no);
        extraToggle = findView(v, R.id.tv_extra_toggle);
        extraPanel = findView(v, R.id.ll_extra_panel);
        permitImg = findView(v, R.id.iv_permit);
        permitNumber = findView(v, R.id.et_permit_number);
        permitDate = findView(v, R.id.tv_permit_date);
        submitButton = findView(v, R.id.tv_vehicle_submit);
        return v;
    }

    /**
     * 设置所有字段的可编辑状态
     */
    private void setFieldsEnabled(Boolean v) {
        // Enables or disables every input and image control. Panel toggles and the submit button
        // are left alone, so a read-only record can still be expanded, and submit visibility is
        // handled by fillVehicleInfo.
        this.licenseFrontImg.setEnabled(v);
        this.licenseBackImg.setEnabled(v);
        this.licenseNumber.setEnabled(v);
        this.classificationText.setEnabled(v);
        this.ownerName.setEnabled(v);
        this.useCharacter.setEnabled(v);
        this.dimensionLength.setEnabled(v);
        this.dimensionWidth.setEnabled(v);
        this.dimensionHeight.setEnabled(v);
        this.chassisNumber.setEnabled(v);
        this.issuingOrganization.setEnabled(v);
        this.registerDate.setEnabled(v);
        this.issueDate.setEnabled(v);
        this.totalWeight.setEnabled(v);
        this.loadWeight.setEnabled(v);
        this.roadCertImg.setEnabled(v);
        this.roadCertNumber.setEnabled(v);
        this.energyTypeText.setEnabled(v);
        this.plateColorText.setEnabled(v);
        this.roadCertNumberAlt.setEnabled(v);
        this.trailerNoText.setEnabled(v);
        this.trailerYesText.setEnabled(v);
        this.trailerNum.setEnabled(v);
        this.trailerLicenseImg.setEnabled(v);
        this.trailerLicenseBackImg.setEnabled(v);
        this.trailerRoadCertImg.setEnabled(v);
        this.trailerVehicleImg.setEnabled(v);
        this.vehicleImg.setEnabled(v);
        this.affiliationImg.setEnabled(v);
        this.remarksEdit.setEnabled(v);
        this.width.setEnabled(v);
        this.height.setEnabled(v);
        this.selfRespect.setEnabled(v);
        this.engineNumber.setEnabled(v);
        this.vehicleDueDate.setEnabled(v);
        this.annualVerificationDate.setEnabled(v);
        this.insuranceExpiryDate.setEnabled(v);
        this.insuredCompanyName.setEnabled(v);
        this.money.setEnabled(v);
        this.road.setEnabled(v);
        this.insurancePolicyNo.setEnabled(v);
        // The permit image and date change their clickability rather than their enabled state.
        this.permitImg.setClickable(v);
        this.permitNumber.setEnabled(v);
        this.permitDate.setClickable(v);
    }

    @Override
    protected void loadData() {
        // Base-class load hook: it always fetches the record for vehicleCode, and that request's
        // callbacks move the load view to SUCCESS or FAILED.
        loadVehicleInfo();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on view id. Toggles flip their own selected state and use it to show or hide
        // their panel; image views open a single-image picker whose request code onActivityResult
        // maps to an upload key; type fields set pickerMode to "1" before loading the list, so the
        // response opens the picker.
        switch (v.getId()) {

            case R.id.tv_base_info_toggle:
                // 基本信息面板展开/收起
                baseInfoToggle.setSelected(!baseInfoToggle.isSelected());
                if (baseInfoToggle.isSelected()) {
                    detailLayout.setVisibility(View.VISIBLE);
                } else {
                    detailLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_license_front:
                // Request codes 10000 to 10009 line up with upload keys "1" to "10" in
                // onActivityResult.
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 10000);
                break;
            case R.id.iv_license_back:
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 10001);
                break;
            case R.id.tv_classification:
                // 车辆分类
                pickerMode = "1";
                // The current classification code is passed as the preselection; the same pattern
                // follows for energy type and plate color.
                pickerCode = classificationCode;
                loadVehicleTypes("vehicleClassification");
                break;
            case R.id.tv_register_date:
                // 注册日期
                hideKeyboard();
                showRegisterDatePicker("1");
                break;
            case R.id.tv_issue_date:
                // 发证日期
                hideKeyboard();
                showRegisterDatePicker("2");
                break;

            case R.id.tv_trailer_toggle:

                // 挂车详细面板展开/收起
                trailerToggle.setSelected(!trailerToggle.isSelected());
                // Opening the trailer panel shows trailer details only when hasTrailer is "1";
                // closing it hides both panel and details.
                if (trailerToggle.isSelected()) {
                    trailerPanel.setVisibility(View.VISIBLE);
                    if ("1".equals(hasTrailer)) {
                        trailerLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    trailerPanel.setVisibility(View.GONE);
                    trailerLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_road_cert:
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 10002);
                break;
            case R.id.tv_energy_type:
                // 能源类型
                pickerMode = "1";
                pickerCode = energyTypeCode;
                loadVehicleTypes("vehicleEnergyType");
                break;
            case R.id.tv_plate_color:
                // 车牌颜色
                pickerMode = "1";
                pickerCode = plateColorCode;
                loadVehicleTypes("vehiclePlateColorCode");
                break;
            case R.id.tv_trailer_yes:
                // The view with id tv_trailer_yes is held in trailerNoText, so these two calls
                // give the tapped view the selected icon and the other view the unselected one.
                hasTrailer = "1";
                // 有挂车 - 显示详细信息
                trailerYesText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_unselected, 0, 0, 0);
                trailerNoText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_selected, 0, 0, 0);
                trailerLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_trailer_no:
                // Mirror of the case above: the tapped tv_trailer_no view, held in trailerYesText,
                // gets the selected icon, and trailer details are hidden but their values kept.
                hasTrailer = "0";

                // 无挂车 - 隐藏详细信息
                trailerYesText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_selected, 0, 0, 0);

                trailerNoText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_unselected, 0, 0, 0);

                trailerLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_trailer_license:
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 10003);
                break;
            case R.id.iv_trailer_license_back:
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 10004);
                break;
            case R.id.iv_trailer_road_cert:
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 10005);
                break;
            case R.id.iv_trailer_vehicle:
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 10006);
                break;
            case R.id.tv_detail_toggle:

                // 详细信息面板展开/收起
                detailToggle.setSelected(!detailToggle.isSelected());
                if (detailToggle.isSelected()) {
                    detailPanel.setVisibility(View.VISIBLE);
                } else {
                    detailPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_vehicle:
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 10007);
                break;
            case R.id.iv_affiliation:
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, false, 10008);
                break;
            case R.id.tv_vehicle_due_date:
                hideKeyboard();
                showExpiryDatePicker("1");
                break;
            case R.id.tv_annual_verification_date:
                hideKeyboard();
                // Annual verification uses key "3" and insurance expiry key "2", matching the
                // branch order in showExpiryDatePicker.
                showExpiryDatePicker("3");
                break;
            case R.id.tv_insurance_expiry_date:
                hideKeyboard();
                showExpiryDatePicker("2");
                break;
            case R.id.tv_vehicle_submit:
                submitVehicleInfo();
                break;
            case R.id.tv_extra_toggle:

                // 其他信息面板展开/收起
                extraToggle.setSelected(!extraToggle.isSelected());
                if (extraToggle.isSelected()) {
                    extraPanel.setVisibility(View.VISIBLE);
                } else {
                    extraPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_permit:
                // This is the only picker opened with true as the fourth argument, and its result
                // branch is the only one that reads a compressed path.
                PictureUtils.openPickerWithRequest(getContext(), PictureConfig.ofImage(), 1, true, 10009);
                break;
            case R.id.tv_permit_date:
                hideKeyboard();
                showExpiryDatePicker("4");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取车辆编号
        vehicleCode = getIntent().getStringExtra("vehicleCode");
        // vehicleCode may be null when the extra is missing; every later check on it uses
        // TextUtils.isEmpty, which treats null as empty.
        LogUtils.log("onCreate===","vehicleCode===" + vehicleCode);
        // 设置标题
        getTitleBar().getTitleTextView().setText(R.string.vehicle_certification);

        // 设置标题栏返回按钮监听
        getTitleBar().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back button follows the same rules as onBackPressed: an existing
                // record closes at once unless it is editable (status "0" or "2"), and a new
                // record always asks first.
                if (!TextUtils.isEmpty(vehicleCode)){
                            if (certifyInfo == null ||(!"0".equals(certifyInfo.getAuthStatus()) && !"2".equals(certifyInfo.getAuthStatus()) )) {
                                    finish();
                            }else {
                                DialogHelper.showConfirmDialog(getContext(), getContext().getString(R.string.exit_edit_confirm), (dialog, which) -> {
                                    dialog.dismiss();
                                    if (HHSoftDialogActionEnum.POSITIVE == which) {
                                        finish();
                                    }
                                });
                            }
                }else {
                    DialogHelper.showConfirmDialog(getContext(), getContext().getString(R.string.exit_edit_confirm), (dialog, which) -> {
                        dialog.dismiss();
                        if (HHSoftDialogActionEnum.POSITIVE == which) {
                            finish();
                        }
                    });
                }
            }
        });

        // 构建内容视图
        getFragmentContainer().removeAllViews();
        // The container's content is replaced with the inflated form before listeners are bound,
        // because binding needs the views that createContentView assigns.
        getFragmentContainer().addView(createContentView());
        // 绑定点击事件
        bindClickListeners();

        // Only an existing vehicle starts in LOADING; loadVehicleInfo's callback later moves it to
        // SUCCESS or FAILED.
        if (!TextUtils.isEmpty(vehicleCode)) {
            // 启动后先显示加载页
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and leaves every field unchanged.
        if (resultCode != RESULT_OK) return;
        List<LocalMedia> selectList;
        switch (requestCode) {
            // Each branch stores the first picked item's path in its URL field, shows it as a
            // preview, then uploads with the matching key. uploadImage runs even when the
            // selection list is empty, in which case it sends whatever the field already held.
            case 10000:
                if (data == null) {
                    return;
                }
                // 行驶证正面
                selectList = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                if (selectList != null && selectList.size() > 0) {
                    licenseFrontUrl = selectList.get(0).getPath();
                    ImageLoader.loadCenterCropImage(getContext(), R.drawable.picked_license_front, licenseFrontUrl, licenseFrontImg);
                }

                uploadImage("1");
                break;
            case 10001:
                if (data == null) {
                    return;
                }
                // 行驶证反面
                selectList = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                if (selectList != null && selectList.size() > 0) {

                    licenseBackUrl = selectList.get(0).getPath();

                    ImageLoader.loadCenterCropImage(getContext(), R.drawable.picked_license_back, licenseBackUrl, licenseBackImg);

                }

                uploadImage("2");
                break;
            case 10002:
                if (data == null) {
                    return;
                }
                // 道路运输证
                selectList = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                if (selectList != null && selectList.size() > 0) {

                    roadCertUrl = selectList.get(0).getPath();

                    ImageLoader.loadCenterCropImage(getContext(), R.drawable.picked_road_cert, roadCertUrl, roadCertImg);

                }

                uploadImage("3");
                break;
            case 10003:
                if (data == null) {
                    return;
                }
                // 挂车正面
                selectList = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                if (selectList != null && selectList.size() > 0) {

                    trailerLicenseUrl = selectList.get(0).getPath();
                    ImageLoader.loadCenterCropImage(getContext(), R.drawable.picked_trailer_license, trailerLicenseUrl, trailerLicenseImg);

                }

                uploadImage("4");
                break;
            case 10004:
                if (data == null) {
                    return;
                }
                // 挂车反面
                selectList = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                if (selectList != null && selectList.size() > 0) {
                    trailerLicenseBackUrl = selectList.get(0).getPath();
                    ImageLoader.loadCenterCropImage(getContext(), R.drawable.picked_trailer_license_back, trailerLicenseBackUrl, trailerLicenseBackImg);

                }

                uploadImage("5");
                break;
            case 10005:
                if (data == null) {
                    return;
                }
                // 挂车道路运输证
                selectList = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                if (selectList != null && selectList.size() > 0) {
                    trailerRoadCertUrl = selectList.get(0).getPath();
                    ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_permit, trailerRoadCertUrl, trailerRoadCertImg);

                }

                uploadImage("6");
                break;
            case 10006:
                if (data == null) {
                    return;
                }
                // 挂车车辆照片
                selectList = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                if (selectList != null && selectList.size() > 0) {

                    trailerVehicleUrl = selectList.get(0).getPath();
                    ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_permit, trailerVehicleUrl, trailerVehicleImg);

                }

                uploadImage("7");
                break;
            case 10007:
                if (data == null) {
                    return;
                }
                // 车辆照片
                selectList = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                if (selectList != null && selectList.size() > 0) {
                    vehicleImgUrl = selectList.get(0).getPath();

                    ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_permit, vehicleImgUrl, vehicleImg);

                }

                uploadImage("8");
                break;
            case 10008:
                if (data == null) {
                    return;
                }
                // 挂靠协议
                selectList = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                if (selectList != null && selectList.size() > 0) {
                    affiliationUrl = selectList.get(0).getPath();
                    ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_permit, affiliationUrl, affiliationImg);
                }

                uploadImage("9");
                break;
            case 10009:
                if (data == null) {
                    return;
                }
                // 许可证
                selectList = com.zenvirix.hhsoftsdkkit.picture.PictureUtils.obtainSelectResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // 已压缩时取压缩图路径
                    if (selectList.get(0).isCompressed()) {
                        // A compressed result supplies its compressed path, otherwise the original
                        // path; either is local until the upload replaces it with an http URL.
                        permitImgUrl = selectList.get(0).getCompressPath();
                    } else {
                        permitImgUrl = selectList.get(0).getPath();
                    }
                    ImageLoader.loadCenterCropImage(getContext(), R.drawable.upload_permit, permitImgUrl, permitImg);
                }

                uploadImage("10");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 处理返回键
        if (!TextUtils.isEmpty(vehicleCode)){
            // With an existing vehicle, leaving is immediate when no record has loaded or the
            // status is not "0" or "2"; those two editable statuses ask for confirmation first.
            if (certifyInfo == null ||(!"0".equals(certifyInfo.getAuthStatus()) && !"2".equals(certifyInfo.getAuthStatus()) )) {
                finish();
            }else {
                // The dialog is dismissed on any button, and only the POSITIVE action closes the
                // activity.
                DialogHelper.showConfirmDialog(getContext(), getContext().getString(R.string.exit_edit_confirm), (dialog, which) -> {
                    dialog.dismiss();
                    if (HHSoftDialogActionEnum.POSITIVE == which) {
                        finish();
                    }
                });
            }
        }else {
            // A new vehicle always prompts before closing, whatever has been entered.
            DialogHelper.showConfirmDialog(getContext(), getContext().getString(R.string.exit_edit_confirm), (dialog, which) -> {
                dialog.dismiss();
                if (HHSoftDialogActionEnum.POSITIVE == which) {
                    finish();
                }
            });
        }
    }

}
