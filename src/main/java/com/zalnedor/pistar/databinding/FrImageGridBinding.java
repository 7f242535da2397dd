/*
 * Wraps a layout whose top view is itself a GridView. bind performs no child lookup: it
 * null-checks the view, casts it and stores it in both the private root and the public grid field.
 * inflate creates the layout and passes its top view to bind.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnedor.pistar.R;

public final class FrImageGridBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView grid;

  private FrImageGridBinding(@NonNull GridView rootView, @NonNull GridView grid) {
    this.rootView = rootView;
    this.grid = grid;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrImageGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrImageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the GridView itself rather than parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrImageGridBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this gives a NullPointerException named "rootView"
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // grid and the root are one object. A top view that is not a GridView throws
    // ClassCastException here.
    GridView grid = (GridView) rootView;

    return new FrImageGridBinding((GridView) rootView, grid);
  }
}
