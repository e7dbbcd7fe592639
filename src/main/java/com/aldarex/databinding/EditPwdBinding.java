/*
 * Wraps the password-change layout in a binding that resolves four views by id and exposes them as
 * typed fields. bind builds the view array in id order and the private constructor casts each
 * slot. Both inflate overloads end in bind.
 */
package com.aldarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarex.R;

/**
 * View binding for R.layout.edit_pwd: old, new and confirmed password and the submit button.
 */
public final class EditPwdBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final TextView tvChangeFpwdSubmit;

  /**
   * Slots follow bind's id order: the first three are cast to EditText and the last to TextView,
   * so reordering the ids breaks the casts.
   */
  private EditPwdBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.etOldPwd = (EditText) views[0];
    this.etNewPwd = (EditText) views[1];
    this.etConfirmPwd = (EditText) views[2];
    this.tvChangeFpwdSubmit = (TextView) views[3];
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, comes back. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.edit_pwd, parent, false);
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
  public static EditPwdBinding bind(@NonNull View rootView) {
    // Four ids, in field order, each mapped to the view slot of the same index.
    int[] ids = {
        R.id.et_old_pwd, R.id.et_new_pwd, R.id.et_confirm_pwd, R.id.tv_change_fpwd_submit};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new EditPwdBinding(rootView, views);
  }
}
