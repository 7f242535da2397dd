/*
 * Wraps the scratch list item layout: a LinearLayout root reachable as getRoot and bg, an
 * ImageView and a TextViewLight. inflate builds it from R.layout.item_scratch and delegates to
 * bind, which checks imgScratch and then tvName and throws a NullPointerException naming the first
 * absent one.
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

public final class ItemScratchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id; bind assigns the root here, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView imgScratch;

  @NonNull
  public final TextViewLight tvName;

  private ItemScratchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView imgScratch, @NonNull TextViewLight tvName) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgScratch = imgScratch;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScratchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScratchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root instead of parent, which bind needs
    // for its casts.
    View root = inflater.inflate(R.layout.item_scratch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScratchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.imgScratch;
      ImageView imgScratch = ViewBindings.findChildViewById(rootView, id);
      if (imgScratch == null) {
        break missingId;
      }

      id = R.id.tvName;
      // Typed as TextViewLight, so a view of another type with this id fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      TextViewLight tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemScratchBinding((LinearLayout) rootView, bg, imgScratch, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
