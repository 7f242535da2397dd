/*
 * Binds the sticker row layout: the root LinearLayout, exposed again as bg, and the ImageView
 * imgSticker. inflate creates the row and passes it to bind, which requires imgSticker to be
 * present and throws naming its ID otherwise.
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

public final class RowStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView imgSticker;

  private RowStickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView imgSticker) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgSticker = imgSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, is done by hand so
    // that bind receives the row root.
    View root = inflater.inflate(R.layout.row_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bg is the root cast directly, inside the labelled block but before any lookup, so a root
      // that is not a LinearLayout fails with ClassCastException ahead of the imgSticker check.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.imgSticker;
      ImageView imgSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSticker == null) {
        break missingId;
      }

      return new RowStickerBinding((LinearLayout) rootView, bg, imgSticker);
    }
    // Reachable only through the break above, so id always equals R.id.imgSticker here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
