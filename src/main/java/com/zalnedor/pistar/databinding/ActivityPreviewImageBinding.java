/*
 * Binds the activity_preview_image layout, which has a RelativeLayout root, to six typed child
 * fields. Both inflate overloads end in bind, which finds each child in declaration order and
 * calls the private constructor only when all of them are present. When one is missing, the id
 * recorded just before that lookup is turned into a resource name and thrown in a
 * NullPointerException. The message therefore names the first absent view in that order.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class ActivityPreviewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final ImageView mBigImage;

  @NonNull
  public final ImageView share;

  /**
   * Used only from bind. Five of the parameters are ImageViews, so the order here and in that call
   * must match, or fields would point at the wrong views without a compile error.
   */
  private ActivityPreviewImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView edit, @NonNull ImageView exit, @NonNull RelativeLayout llBottom,
      @NonNull ImageView mBigImage, @NonNull ImageView share) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.exit = exit;
    this.llBottom = llBottom;
    this.mBigImage = mBigImage;
    this.share = share;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the inflated root. Attaching, when
    // requested, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewImageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by id.
    int id;
    // For example, with delete, edit and exit present but ll_bottom absent, three lookups succeed,
    // id is R.id.ll_bottom at the break, and its name is reported.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mBigImage;
      ImageView mBigImage = ViewBindings.findChildViewById(rootView, id);
      if (mBigImage == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed, and the cast throws
      // a ClassCastException for any other root type.
      return new ActivityPreviewImageBinding((RelativeLayout) rootView, delete, edit, exit,
          llBottom, mBigImage, share);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
