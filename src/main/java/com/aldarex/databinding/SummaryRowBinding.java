/*
 * Binds the summary_row layout to typed fields in the same way as the other bindings. inflate
 * builds the tree, and bind resolves each child by ID in declaration order. After a successful
 * bind, the root must be a LinearLayout. A child that is not found aborts bind with a
 * NullPointerException that carries that view's resource name. The constructor then fixes each
 * reference, and getRoot hands back the same root view.
 */
package com.aldarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarex.R;

/**
 * View binding for R.layout.summary_row. It holds the root LinearLayout, the three tappable rows
 * (website, hotline, version check) and four labels, each looked up once and non-null after construction.
 */
public final class SummaryRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutWebsite;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout llCheckNewVersion;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final TextView labelFourth;

  private SummaryRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutWebsite,
      @NonNull LinearLayout layoutPhone, @NonNull LinearLayout llCheckNewVersion,
      @NonNull TextView labelFirst, @NonNull TextView labelSecond, @NonNull TextView labelThird,
      @NonNull TextView labelFourth) {
    this.rootView = rootView;
    this.layoutWebsite = layoutWebsite;
    this.layoutPhone = layoutPhone;
    this.llCheckNewVersion = llCheckNewVersion;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root has no layout parameters from a container until a caller
   * adds it to one.
   */
  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.summary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRowBinding bind(@NonNull View rootView) {
    // Remembers the ID of the current lookup, so the message after the block reports the one that
    // failed.
    int id;
    missingId: {
      id = R.id.layout_website;
      LinearLayout layoutWebsite = rootView.findViewById(id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.ll_check_new_version;
      LinearLayout llCheckNewVersion = rootView.findViewById(id);
      if (llCheckNewVersion == null) {
        break missingId;
      }

      // The label IDs are the same ones DetailRowBinding looks up. Each bind searches only within
      // the root it is given, so views from the two layouts are never mixed.
      id = R.id.label_first;
      TextView labelFirst = rootView.findViewById(id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.label_second;
      TextView labelSecond = rootView.findViewById(id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.label_third;
      TextView labelThird = rootView.findViewById(id);
      if (labelThird == null) {
        break missingId;
      }

      id = R.id.label_fourth;
      TextView labelFourth = rootView.findViewById(id);
      if (labelFourth == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven child lookups succeed.
      return new SummaryRowBinding((LinearLayout) rootView, layoutWebsite, layoutPhone, llCheckNewVersion,
          labelFirst, labelSecond, labelThird, labelFourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
