/*
 * Binds the collage list item layout: the root LinearLayout, exposed again as bg, and the
 * ImageView listItemButton inside it. inflate builds the item view and bind collects the
 * references, throwing with the resource name of list_item_button if that child is missing.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class ListItemCollageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView listItemButton;

  private ListItemCollageLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView listItemButton) {
    this.rootView = rootView;
    this.bg = bg;
    this.listItemButton = listItemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCollageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCollageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching happens below, so bind
    // always gets the item root rather than the parent.
    View root = inflater.inflate(R.layout.list_item_collage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCollageLayoutBinding bind(@NonNull View rootView) {
    // bg is the root itself, cast before the labelled block, so a root that is not a LinearLayout
    // throws ClassCastException before the child lookup runs.
    LinearLayout bg = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.list_item_button;
      ImageView listItemButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemButton == null) {
        break missingId;
      }

      // rootView and bg are passed as the same object, so getRoot and bg refer to one view.
      return new ListItemCollageLayoutBinding((LinearLayout) rootView, bg, listItemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
