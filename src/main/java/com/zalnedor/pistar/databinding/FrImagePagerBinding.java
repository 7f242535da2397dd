/*
 * Gives typed access to an image pager layout: a RelativeLayout top holding a ViewPager, a
 * container and four ImageViews. inflate creates the layout and passes its top view to bind; bind
 * can also wrap a view that already holds this layout. bind checks each required child in a fixed
 * order and either returns a binding with every field non-null or throws with the resource name of
 * the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.zalnedor.pistar.R;

public final class FrImagePagerBinding implements ViewBinding {
  /**
   * Top view given to bind; reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView exit;

  /**
   * A RelativeLayout below the top view, separate from it; required like the other children.
   */
  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView share;

  private FrImagePagerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView edit, @NonNull ImageView exit, @NonNull RelativeLayout llBottom,
      @NonNull ViewPager pager, @NonNull ImageView share) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.exit = exit;
    this.llBottom = llBottom;
    this.pager = pager;
    this.share = share;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's top rather than parent, which is
    // the view bind must search and cast.
    View root = inflater.inflate(R.layout.fr_image_pager, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrImagePagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A failed lookup leaves the block with id still holding that view's id, so the constructor is
    // never reached with a null argument.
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

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the top
      // view is not a RelativeLayout.
      return new FrImagePagerBinding((RelativeLayout) rootView, delete, edit, exit, llBottom, pager,
          share);
    }
    // For example, when delete and edit are found but exit is not, the message names
    // "com.zalnedor.pistar:id/exit". Only the first missing id in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
