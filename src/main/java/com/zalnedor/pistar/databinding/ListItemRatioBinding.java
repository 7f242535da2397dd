/*
 * Binds the ratio list item: a TextView aspectRatioTextView, an ImageView listItemButton and the
 * root RelativeLayout, exposed again as bg. bind looks up the text view first and the button
 * second. The root is aliased between the two lookups, and any failed lookup throws with the
 * missing view's resource name.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class ListItemRatioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aspectRatioTextView;

  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final ImageView listItemButton;

  /**
   * rootView and bg refer to the same RelativeLayout; getRoot returns rootView.
   */
  private ListItemRatioBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aspectRatioTextView, @NonNull RelativeLayout bg,
      @NonNull ImageView listItemButton) {
    this.rootView = rootView;
    this.aspectRatioTextView = aspectRatioTextView;
    this.bg = bg;
    this.listItemButton = listItemButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRatioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aspect_ratio_text_view;
      TextView aspectRatioTextView = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioTextView == null) {
        break missingId;
      }

      // This cast comes after the text view check. If aspect_ratio_text_view is missing, the
      // method throws a NullPointerException for that ID even when the root is not a
      // RelativeLayout; a ClassCastException can arise only after that check passes.
      RelativeLayout bg = (RelativeLayout) rootView;

      id = R.id.list_item_button;
      ImageView listItemButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemButton == null) {
        break missingId;
      }

      return new ListItemRatioBinding((RelativeLayout) rootView, aspectRatioTextView, bg,
          listItemButton);
    }
    // id still holds the last lookup attempted, either R.id.aspect_ratio_text_view or
    // R.id.list_item_button, because the cast in between does not change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
