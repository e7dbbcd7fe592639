/*
 * Gives typed access to the single ListView of R.layout.type_list. inflate builds the layout and
 * calls bind. bind requires list_view under the root and throws a NullPointerException naming it
 * when it is absent.
 */
package com.aldarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarex.R;

/**
 * View binding for R.layout.type_list: one list of types.
 */
public final class TypeListBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ListView listView;

  /**
   * Only slot 0 exists. The cast throws ClassCastException unless list_view is a ListView or a
   * subclass of one.
   */
  private TypeListBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.listView = (ListView) views[0];
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root made here has no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.type_list, parent, false);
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
  public static TypeListBinding bind(@NonNull View rootView) {
    int[] ids = {
        R.id.list_view};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new TypeListBinding(rootView, views);
  }
}
