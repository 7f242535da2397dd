/*
 * Wraps the background list item layout, whose LinearLayout root is exposed twice, as getRoot and
 * as bg, alongside one ImageView. bind casts the root first, then looks up imgBitMap and throws a
 * NullPointerException carrying that id's resource name if it is missing.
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

public final class ItemBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so bg and getRoot() are the same
   * object.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView imgBitMap;

  private ItemBackgroundBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView imgBitMap) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgBitMap = imgBitMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's root, not parent, which the casts in
    // bind require.
    View root = inflater.inflate(R.layout.item_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when imgBitMap is present.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.imgBitMap;
      ImageView imgBitMap = ViewBindings.findChildViewById(rootView, id);
      if (imgBitMap == null) {
        break missingId;
      }

      return new ItemBackgroundBinding((LinearLayout) rootView, bg, imgBitMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
