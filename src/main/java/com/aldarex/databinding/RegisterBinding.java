/*
 * Gives typed access to the thirteen views of R.layout.register: text inputs, a radio group with
 * one radio button, a check box and several text views. inflate builds the tree and calls bind.
 * bind walks the id array, stops at the first id it cannot find and names it in the exception, and
 * otherwise hands the array to the private constructor, which casts each slot by position.
 */
package com.aldarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarex.R;

/**
 * View binding for R.layout.register: the registration form.
 */
public final class RegisterBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvSmsCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdAgain;

  @NonNull
  public final RadioGroup rgInviteCode;

  @NonNull
  public final RadioButton rbInviteCode;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvRegister;

  /**
   * Slots 0 to 12 match the ids array in bind one to one. A new view needs its id and its cast at
   * the same index in both places. Inserting in only one place shifts every later slot, and some
   * shifted casts still succeed, because RadioButton and CheckBox are TextView subclasses. A field
   * could then be silently bound to the wrong widget.
   */
  private RegisterBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.ivBack = (ImageView) views[0];
    this.etPhone = (EditText) views[1];
    this.etCode = (EditText) views[2];
    this.tvSmsCode = (TextView) views[3];
    this.etPwd = (EditText) views[4];
    this.etPwdAgain = (EditText) views[5];
    this.rgInviteCode = (RadioGroup) views[6];
    this.rbInviteCode = (RadioButton) views[7];
    this.tvUserType = (TextView) views[8];
    this.etNickname = (EditText) views[9];
    this.cbAgreement = (CheckBox) views[10];
    this.tvAgreement = (TextView) views[11];
    this.tvRegister = (TextView) views[12];
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params; whether the root joins the parent
    // depends on attachToParent alone.
    View root = inflater.inflate(R.layout.register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by its id, in field order; the first one missing is named in the
   * NullPointerException.
   */
  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    int[] ids = {
        R.id.iv_back, R.id.et_phone, R.id.et_code, R.id.tv_sms_code, R.id.et_pwd, R.id.et_pwd_again,
        R.id.rg_invite_code, R.id.rb_invite_code, R.id.tv_user_type, R.id.et_nickname,
        R.id.cb_agreement, R.id.tv_agreement, R.id.tv_register};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findViewById searches the root and all of its descendants depth first. If an id appears
      // twice, for example inside an included layout, the first match found is the one stored.
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new RegisterBinding(rootView, views);
  }
}
