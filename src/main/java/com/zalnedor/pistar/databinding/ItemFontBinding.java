/*
 * Wraps the font list item layout: a LinearLayout root, exposed both by getRoot and as bg, and one
 * TextView, textFont. inflate builds it from R.layout.item_font; bind casts the root, looks up
 * textFont and throws a NullPointerException naming its id if it is absent.
 */
package com.zalnedor.pistar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnedor.pistar.R;

public final class ItemFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView textFont;

  private ItemFontBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView textFont) {
    this.rootView = rootView;
    this.bg = bg;
    this.textFont = textFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout bg = (LinearLayout) rootView;

      // The only lookup, so a missing-view message from this class always names textFont's id; a
      // wrong root type fails earlier with ClassCastException instead.
      id = R.id.textFont;
      TextView textFont = ViewBindings.findChildViewById(rootView, id);
      if (textFont == null) {
        break missingId;
      }

      return new ItemFontBinding((LinearLayout) rootView, bg, textFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
