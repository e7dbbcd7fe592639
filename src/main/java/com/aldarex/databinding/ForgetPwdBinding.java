/*
 * Gives typed access to the seven views of R.layout.forget_pwd: one ImageView, four EditTexts and
 * two TextViews. inflate builds the layout and passes its root to bind. bind resolves every id
 * under that root, stops at the first one it cannot find and names it in the exception, and
 * otherwise hands the views to the private constructor in array order.
 */
package com.aldarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarex.R;

/**
 * View binding for R.layout.forget_pwd: phone, SMS code and new password with its repeat.
 */
public final class ForgetPwdBinding {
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
  public final TextView tvEditOk;

  /**
   * views must arrive in the order of the ids array in bind. If et_phone were a plain TextView,
   * the EditText cast at index 1 would throw ClassCastException. The TextView casts at indexes 3
   * and 6 would still accept an EditText, because EditText extends TextView.
   */
  private ForgetPwdBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.ivBack = (ImageView) views[0];
    this.etPhone = (EditText) views[1];
    this.etCode = (EditText) views[2];
    this.tvSmsCode = (TextView) views[3];
    this.etPwd = (EditText) views[4];
    this.etPwdAgain = (EditText) views[5];
    this.tvEditOk = (TextView) views[6];
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling this with attachToParent true and a null parent fails at addView with a
    // NullPointerException. The one-argument inflate avoids that by passing null and false
    // together.
    View root = inflater.inflate(R.layout.forget_pwd, parent, false);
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
  public static ForgetPwdBinding bind(@NonNull View rootView) {
    int[] ids = {
        R.id.iv_back, R.id.et_phone, R.id.et_code, R.id.tv_sms_code, R.id.et_pwd, R.id.et_pwd_again,
        R.id.tv_edit_ok};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ForgetPwdBinding(rootView, views);
  }
}
