/*
 * Gives typed access to the views of the activity_arrange_collage_image layout. inflate builds the
 * layout without attaching it, adds it to the parent only on request, then calls bind. bind looks
 * up each required child by id in a fixed order and builds the binding only if all are found; the
 * first missing one ends with a NullPointerException that names it. The root is held twice, in the
 * private rootView_ for getRoot and in the public rootView field, and both refer to the same
 * object.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class ActivityArrangeCollageImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RecyclerView bgRecycler;

  @NonNull
  public final ImageView buttonBackground;

  @NonNull
  public final ImageView buttonPick;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCollageBackground;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final LinearLayout layoutSeekbar;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final RelativeLayout rlCollageImageEditor;

  /**
   * Set from the root cast to RelativeLayout, not from an id lookup, so binding.rootView ==
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout toolPopupContainer;

  @NonNull
  public final LinearLayout toolsContainer;

  /**
   * Private, so only bind builds a binding, and only after all lookups succeed; the first and
   * twelfth arguments are the same root view.
   */
  private ActivityArrangeCollageImageBinding(@NonNull RelativeLayout rootView_,
      @NonNull RecyclerView bgRecycler, @NonNull ImageView buttonBackground,
      @NonNull ImageView buttonPick, @NonNull ImageView imgClose,
      @NonNull ImageView imgCollageBackground, @NonNull ImageView imgSave,
      @NonNull LinearLayout layoutSeekbar, @NonNull RelativeLayout llTop,
      @NonNull PhotoEditorView photoEditorView, @NonNull RelativeLayout rlCollageImageEditor,
      @NonNull RelativeLayout rootView, @NonNull SeekBar seekBar,
      @NonNull LinearLayout toolPopupContainer, @NonNull LinearLayout toolsContainer) {
    this.rootView_ = rootView_;
    this.bgRecycler = bgRecycler;
    this.buttonBackground = buttonBackground;
    this.buttonPick = buttonPick;
    this.imgClose = imgClose;
    this.imgCollageBackground = imgCollageBackground;
    this.imgSave = imgSave;
    this.layoutSeekbar = layoutSeekbar;
    this.llTop = llTop;
    this.photoEditorView = photoEditorView;
    this.rlCollageImageEditor = rlCollageImageEditor;
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.toolPopupContainer = toolPopupContainer;
    this.toolsContainer = toolsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityArrangeCollageImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArrangeCollageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here leaves adding to the step below; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_arrange_collage_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a view added to the parent above stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityArrangeCollageImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still naming the view that was not found; only the return
    // below exits normally.
    missingId: {
      id = R.id.bg_recycler;
      // findChildViewById checks the root's descendants, not the root itself, and returns null for
      // an id it can't find.
      RecyclerView bgRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bgRecycler == null) {
        break missingId;
      }

      id = R.id.button_background;
      ImageView buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.button_pick;
      ImageView buttonPick = ViewBindings.findChildViewById(rootView, id);
      if (buttonPick == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_collage_background;
      ImageView imgCollageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgCollageBackground == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.layoutSeekbar;
      LinearLayout layoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbar == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.rl_collage_image_editor;
      RelativeLayout rlCollageImageEditor = ViewBindings.findChildViewById(rootView, id);
      if (rlCollageImageEditor == null) {
        break missingId;
      }

      // No lookup is needed because the root is already in hand; the cast throws
      // ClassCastException if it is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tool_popup_container;
      LinearLayout toolPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolPopupContainer == null) {
        break missingId;
      }

      id = R.id.tools_container;
      LinearLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views, so every field is non-null.
      return new ActivityArrangeCollageImageBinding((RelativeLayout) rootView, bgRecycler,
          buttonBackground, buttonPick, imgClose, imgCollageBackground, imgSave, layoutSeekbar,
          llTop, photoEditorView, rlCollageImageEditor, rootView_, seekBar, toolPopupContainer,
          toolsContainer);
    }
    // Example: with seek_bar absent, the ten lookups before it succeed, the next breaks out with
    // id = R.id.seekBar, and getResourceName turns that number into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
