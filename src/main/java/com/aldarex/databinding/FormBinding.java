/*
 * Binds the form layout, a NestedScrollView holding many input, image, container and text views,
 * to typed public fields. inflate creates the tree and hands it to bind. bind looks up every child
 * by resource ID in a fixed order: edit texts, then images, layouts and text views. Only when all
 * of them resolve does it call the private constructor, which stores each reference once. The
 * first failed lookup ends bind with a NullPointerException naming that ID, so callers never
 * receive a partly filled binding.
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
import androidx.core.widget.NestedScrollView;

import com.aldarex.R;

/**
 * Binding for R.layout.form with a scrolling root. It holds eleven EditTexts, seven ImageViews,
 * five LinearLayouts and nine TextViews.
 */
public final class FormBinding {
  /**
   * The NestedScrollView passed to bind, returned unchanged by getRoot; it is the outermost view
   * of the tree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText12;

  @NonNull
  public final EditText editText13;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final EditText editText6;

  @NonNull
  public final EditText editText7;

  /**
   * The numbering skips 8 and 9 here, and bind looks up editText_10 directly after editText_7.
   */
  @NonNull
  public final EditText editText10;

  @NonNull
  public final EditText editText11;

  /**
   * Seven image views, bound from the IDs imageView1 to imageView7. Unlike the other groups, these
   * IDs have no underscore.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  /**
   * Five containers bound from the IDs layout_1 to layout_5. They are typed as LinearLayout, so a
   * layout that changes their class makes the assignment in bind fail.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  /**
   * Text view numbering skips 4, 8 and 9. bind looks up textView_1 to textView_12 with the same
   * gaps, so a new ID in a gap needs a field, a lookup and a constructor parameter.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  /**
   * Parameters come in numeric order (editText1 to editText13), while the fields are declared with
   * editText12 and editText13 before editText2. Match arguments by name, not by declaration order.
   */
  private FormBinding(@NonNull NestedScrollView rootView, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4,
      @NonNull EditText editText5, @NonNull EditText editText6, @NonNull EditText editText7,
      @NonNull EditText editText10, @NonNull EditText editText11, @NonNull EditText editText12,
      @NonNull EditText editText13, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull LinearLayout layout5, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12) {
    // Each field is assigned from the parameter of the same name, so the order of these lines does
    // not matter. A mismatched name would swap two views silently.
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.editText10 = editText10;
    this.editText11 = editText11;
    this.editText12 = editText12;
    this.editText13 = editText13;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  /**
   * Returns the scroll container that bind received, not any inner layout.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout parameters from a container until it is added
   * to one.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false here, and parent serves only to build layout parameters.
    // Attaching happens after inflation, so when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so that after a break the error message names the
    // view that was not found.
    int id;
    missingId: {
      // The first null ends the block. With several views absent, only the earliest in this lookup
      // order is reported. For example, if editText_3 and textView_5 were both absent, only
      // editText_3 would appear.
      id = R.id.editText_1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText_2;
      EditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText_3;
      EditText editText3 = rootView.findViewById(id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editText_4;
      EditText editText4 = rootView.findViewById(id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.editText_5;
      EditText editText5 = rootView.findViewById(id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.editText_6;
      EditText editText6 = rootView.findViewById(id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.editText_7;
      EditText editText7 = rootView.findViewById(id);
      if (editText7 == null) {
        break missingId;
      }

      // Both editText_7 and editText_10 must exist in the layout, or bind throws at that point.
      id = R.id.editText_10;
      EditText editText10 = rootView.findViewById(id);
      if (editText10 == null) {
        break missingId;
      }

      id = R.id.editText_11;
      EditText editText11 = rootView.findViewById(id);
      if (editText11 == null) {
        break missingId;
      }

      id = R.id.editText_12;
      EditText editText12 = rootView.findViewById(id);
      if (editText12 == null) {
        break missingId;
      }

      id = R.id.editText_13;
      EditText editText13 = rootView.findViewById(id);
      if (editText13 == null) {
        break missingId;
      }

      // Image IDs are written without an underscore, unlike every other group looked up in this
      // method.
      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      // All five layouts must be LinearLayout or a subclass, because findViewById returns them
      // assigned to LinearLayout variables.
      id = R.id.layout_1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_4;
      LinearLayout layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout_5;
      LinearLayout layout5 = rootView.findViewById(id);
      if (layout5 == null) {
        break missingId;
      }

      // Text views are looked up last, so a failure here means every edit text, image and layout
      // was already found.
      id = R.id.textView_1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView_2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView_5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView_6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView_7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView_10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView_11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView_12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      // The arguments follow the constructor's numeric order, not the field declaration order.
      // This call runs only after all 32 child lookups succeed, and the root cast to
      // NestedScrollView happens last.
      return new FormBinding((NestedScrollView) rootView, editText1, editText2, editText3, editText4,
          editText5, editText6, editText7, editText10, editText11, editText12, editText13, imageView1,
          imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, layout1, layout2,
          layout3, layout4, layout5, textView1, textView2, textView3, textView5, textView6,
          textView7, textView10, textView11, textView12);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, such as one
    // ending in id/editText_3, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
