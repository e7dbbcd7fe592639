/*
 * Inflates or wraps one layout and resolves 35 child views into typed final fields, so callers
 * reach the form's text, edit, image and container views without their own lookups. bind does the
 * work: it collects the views into an array in a fixed id order. The private constructor then
 * casts each array slot to its field's type. Both inflate overloads end in bind, so any binding
 * returned has every field set.
 */
package com.aldarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarex.R;

/**
 * View binding for R.layout._driver_activity_tracking_driver_certification: the driver certification form (identity card, driving licence, qualification certificate).
 */
public final class DriverActivityTrackingDriverCertificationBinding {
  /**
   * The inflated or wrapped view itself, returned by getRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * Slot 0 of bind's id list. Each field below takes the next slot, in declaration order.
   */
  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvTipPackage;

  @NonNull
  public final LinearLayout llTipPackage;

  /**
   * ivIdentificationFront, ivIdentificationBack and ivIdentificationState are slots 3 to 5.
   */
  @NonNull
  public final ImageView ivIdentificationFront;

  @NonNull
  public final ImageView ivIdentificationBack;

  @NonNull
  public final ImageView ivIdentificationState;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etIdentificationNumber;

  @NonNull
  public final TextView tvIdentificationStartDate;

  @NonNull
  public final TextView tvIdentificationDueDate;

  @NonNull
  public final EditText etIdentificationIssue;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final LinearLayout llTip;

  /**
   * ivDriverLicense, ivDriverLicenseBack and ivDriverLicenseState are slots 14 to 16.
   */
  @NonNull
  public final ImageView ivDriverLicense;

  @NonNull
  public final ImageView ivDriverLicenseBack;

  @NonNull
  public final ImageView ivDriverLicenseState;

  @NonNull
  public final EditText etDriverLicense;

  @NonNull
  public final EditText etVehicleClass;

  @NonNull
  public final EditText etDriverOrganization;

  @NonNull
  public final TextView tvDriverStartDate;

  @NonNull
  public final TextView tvDriverFirstDate;

  @NonNull
  public final TextView tvDriverDueDate;

  @NonNull
  public final EditText etArchiveNo;

  @NonNull
  public final TextView tvTipLicense;

  @NonNull
  public final LinearLayout llTipLicense;

  /**
   * ivWorkLicense and ivWorkLicenseState are slots 26 and 27. This group has no back image field.
   */
  @NonNull
  public final ImageView ivWorkLicense;

  @NonNull
  public final ImageView ivWorkLicenseState;

  @NonNull
  public final EditText etWorkLicense;

  @NonNull
  public final TextView tvWorkDueDate;

  @NonNull
  public final TextView tvGotoAuth;

  @NonNull
  public final LinearLayout llGotoAuth;

  @NonNull
  public final LinearLayout llExtraInfo;

  @NonNull
  public final ImageView ivPermitNumber;

  /**
   * Last slot, 34. The id list and the view array both hold 35 entries.
   */
  @NonNull
  public final TextView tvSubmit;

  /**
   * Relies on the array's order. Adding or moving a view means changing bind's id list and this
   * index list at the same position. Otherwise every later cast lands on the wrong view and either
   * throws ClassCastException or binds the wrong widget.
   */
  private DriverActivityTrackingDriverCertificationBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.tvAuthStatus = (TextView) views[0];
    this.tvTipPackage = (TextView) views[1];
    this.llTipPackage = (LinearLayout) views[2];
    this.ivIdentificationFront = (ImageView) views[3];
    this.ivIdentificationBack = (ImageView) views[4];
    this.ivIdentificationState = (ImageView) views[5];
    this.etPhone = (EditText) views[6];
    this.etName = (EditText) views[7];
    this.etIdentificationNumber = (EditText) views[8];
    this.tvIdentificationStartDate = (TextView) views[9];
    this.tvIdentificationDueDate = (TextView) views[10];
    this.etIdentificationIssue = (EditText) views[11];
    this.tvTip = (TextView) views[12];
    this.llTip = (LinearLayout) views[13];
    this.ivDriverLicense = (ImageView) views[14];
    this.ivDriverLicenseBack = (ImageView) views[15];
    this.ivDriverLicenseState = (ImageView) views[16];
    this.etDriverLicense = (EditText) views[17];
    this.etVehicleClass = (EditText) views[18];
    this.etDriverOrganization = (EditText) views[19];
    this.tvDriverStartDate = (TextView) views[20];
    this.tvDriverFirstDate = (TextView) views[21];
    this.tvDriverDueDate = (TextView) views[22];
    this.etArchiveNo = (EditText) views[23];
    this.tvTipLicense = (TextView) views[24];
    this.llTipLicense = (LinearLayout) views[25];
    this.ivWorkLicense = (ImageView) views[26];
    this.ivWorkLicenseState = (ImageView) views[27];
    this.etWorkLicense = (EditText) views[28];
    this.tvWorkDueDate = (TextView) views[29];
    this.tvGotoAuth = (TextView) views[30];
    this.llGotoAuth = (LinearLayout) views[31];
    this.llExtraInfo = (LinearLayout) views[32];
    this.ivPermitNumber = (ImageView) views[33];
    this.tvSubmit = (TextView) views[34];
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverActivityTrackingDriverCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverActivityTrackingDriverCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root, which bind
    // needs. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout._driver_activity_tracking_driver_certification, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by its id, in field order; the first one missing is named in the
   * NullPointerException.
   */
  @NonNull
  public static DriverActivityTrackingDriverCertificationBinding bind(@NonNull View rootView) {
    int[] ids = {
        R.id.tv_auth_status, R.id.tv_tip_package, R.id.ll_tip_package, R.id.iv_identification_front,
        R.id.iv_identification_back, R.id.iv_identification_state, R.id.et_phone, R.id.et_name,
        R.id.et_identification_number, R.id.tv_identification_start_date,
        R.id.tv_identification_due_date, R.id.et_identification_issue, R.id.tv_tip, R.id.ll_tip,
        R.id.iv_driver_license, R.id.iv_driver_license_back, R.id.iv_driver_license_state,
        R.id.et_driver_license, R.id.et_vehicle_class, R.id.et_driver_organization,
        R.id.tv_driver_start_date, R.id.tv_driver_first_date, R.id.tv_driver_due_date,
        R.id.et_archive_no, R.id.tv_tip_license, R.id.ll_tip_license, R.id.iv_work_license,
        R.id.iv_work_license_state, R.id.et_work_license, R.id.tv_work_due_date, R.id.tv_goto_auth,
        R.id.ll_goto_auth, R.id.ll_extra_info, R.id.iv_permit_number, R.id.tv_submit};
    // One slot per id, filled in the same order, so views[i] always matches ids[i].
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findViewById searches rootView and its descendants, so every id must sit inside this
      // layout.
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // Turns the id into its package:type/entry name for the message, for example one ending in
        // id/tv_submit.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new DriverActivityTrackingDriverCertificationBinding(rootView, views);
  }
}
