/*
 * Exposes the filter list item layout: a LinearLayout root reachable as both getRoot and bg, an
 * ImageView and a TextViewLight. inflate builds it from R.layout.item_filter and delegates to
 * bind, which checks imgBitMap and then tvName and throws a NullPointerException naming the first
 * one absent.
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
import com.zalnedor.pistar.utils.textview.TextViewLight;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the root in bind rather than found by id, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView imgBitMap;

  @NonNull
  public final TextViewLight tvName;

  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView imgBitMap, @NonNull TextViewLight tvName) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgBitMap = imgBitMap;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.imgBitMap;
      ImageView imgBitMap = ViewBindings.findChildViewById(rootView, id);
      if (imgBitMap == null) {
        break missingId;
      }

      id = R.id.tvName;
      // The view found under R.id.tvName is cast to TextViewLight on this assignment, so a view of
      // another type with this id fails with ClassCastException rather than the missing-view
      // error.
      TextViewLight tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemFilterBinding((LinearLayout) rootView, bg, imgBitMap, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
