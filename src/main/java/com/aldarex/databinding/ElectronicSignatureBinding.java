/*
 * Gives typed access to the views of R.layout.electronic_signature. inflate builds the view tree
 * and hands its root to bind, which finds eight views by id and passes them to the private
 * constructor in a fixed order. The ids array in bind and the index casts in the constructor must
 * stay in the same order, because slot i of one fills field i of the other. After construction the
 * binding only holds references, and getRoot gives the caller the view to put on screen.
 */
package com.aldarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarex.R;

/**
 * View binding for R.layout.electronic_signature: the certificate fields and the seal image.
 */
public final class ElectronicSignatureBinding {
  /**
   * The view given to bind. Every other field is a view found under it, or this view itself when
   * its own id matches, since findViewById also checks the view it is called on.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView licenceNoText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView issuerText;

  @NonNull
  public final TextView notBeforeText;

  @NonNull
  public final TextView notAfterText;

  @NonNull
  public final TextView serialNumberText;

  @NonNull
  public final ImageView sealImage;

  /**
   * Indexes 0 to 7 follow the ids array in bind. If the layout changes an id to a different widget
   * class, the cast here throws ClassCastException; an ImageView at index 0, for example, cannot
   * become a TextView.
   */
  private ElectronicSignatureBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.userNameText = (TextView) views[0];
    this.licenceNoText = (TextView) views[1];
    this.phoneText = (TextView) views[2];
    this.issuerText = (TextView) views[3];
    this.notBeforeText = (TextView) views[4];
    this.notAfterText = (TextView) views[5];
    this.serialNumberText = (TextView) views[6];
    this.sealImage = (ImageView) views[7];
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectronicSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so layout_ attributes
    // set on the layout's top element are dropped until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectronicSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit that parent; attaching
    // happens in the next step. When attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.electronic_signature, parent, false);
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
  public static ElectronicSignatureBinding bind(@NonNull View rootView) {
    int[] ids = {
        R.id.user_name_text, R.id.licence_no_text, R.id.phone_text, R.id.issuer_text,
        R.id.not_before_text, R.id.not_after_text, R.id.serial_number_text, R.id.seal_image};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ElectronicSignatureBinding(rootView, views);
  }
}
