/*
 * Gives typed access to the edit panel layout: a LinearLayout root with two ImageViews, a
 * RecyclerView, a SeekBar and two TextViews, all exposed as non-null fields. inflate builds the
 * tree from R.layout.fragment_edit and passes it to bind, which looks up the six views in
 * declaration order and builds the binding only when all are present. The first absent view stops
 * the lookups and throws a NullPointerException, so views after it are never checked.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class FragmentEditBinding implements ViewBinding {
  /**
   * The same object as the view handed to bind, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final ImageView imgOk;

  @NonNull
  public final RecyclerView rcvScratch;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvNameEdit;

  @NonNull
  public final TextView tvProgress;

  private FragmentEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgExit,
      @NonNull ImageView imgOk, @NonNull RecyclerView rcvScratch, @NonNull SeekBar seekBar,
      @NonNull TextView tvNameEdit, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.imgExit = imgExit;
    this.imgOk = imgOk;
    this.rcvScratch = rcvScratch;
    this.seekBar = seekBar;
    this.tvNameEdit = tvNameEdit;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the attach is done by hand below, so bind always receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order imgExit, imgOk, rcvScratch, seekBar, tvNameEdit, tvProgress; if
      // both imgOk and tvProgress are absent, only imgOk is reported.
      id = R.id.imgExit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.imgOk;
      ImageView imgOk = ViewBindings.findChildViewById(rootView, id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.rcvScratch;
      RecyclerView rcvScratch = ViewBindings.findChildViewById(rootView, id);
      if (rcvScratch == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvNameEdit;
      TextView tvNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvNameEdit == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all six children were found.
      return new FragmentEditBinding((LinearLayout) rootView, imgExit, imgOk, rcvScratch, seekBar,
          tvNameEdit, tvProgress);
    }
    // The id left from the failed step becomes a name such as "com.zalnedor.pistar:id/seekBar"
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
