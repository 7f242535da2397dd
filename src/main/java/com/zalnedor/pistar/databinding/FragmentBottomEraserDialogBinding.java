/*
 * Gives typed access to an eraser dialog layout with a ConstraintLayout top, one SeekBar and one
 * TextView. inflate creates the layout and passes its top view to bind; bind can also wrap a view
 * that already holds this layout. bind checks the two children in order and either returns a
 * binding with both set or throws with the resource name of the first missing one.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class FragmentBottomEraserDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required SeekBar; bind fails if the layout has no eraserSizeSeekBar under the top view.
   */
  @NonNull
  public final SeekBar eraserSizeSeekBar;

  @NonNull
  public final TextView eraserSizeText;

  private FragmentBottomEraserDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar eraserSizeSeekBar, @NonNull TextView eraserSizeText) {
    this.rootView = rootView;
    this.eraserSizeSeekBar = eraserSizeSeekBar;
    this.eraserSizeText = eraserSizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomEraserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomEraserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's top rather than parent. The manual
    // attach below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_eraser_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomEraserDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A failed lookup leaves this block with id set to that view's id, skipping the constructor.
    missingId: {
      id = R.id.eraserSizeSeekBar;
      SeekBar eraserSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (eraserSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.eraserSizeText;
      TextView eraserSizeText = ViewBindings.findChildViewById(rootView, id);
      if (eraserSizeText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the top view
      // is not a ConstraintLayout.
      return new FragmentBottomEraserDialogBinding((ConstraintLayout) rootView, eraserSizeSeekBar,
          eraserSizeText);
    }
    // For example, when the SeekBar is found but eraserSizeText is not, the message ends with
    // "com.zalnedor.pistar:id/eraserSizeText". With both missing, only eraserSizeSeekBar is named,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
