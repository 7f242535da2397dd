/*
 * Binds the activity_setting_center layout to a close ImageView and four LinearLayout children.
 * The layout root is a MaterialPreferenceScreen from an imported library. The inflate overloads
 * inflate the layout and hand the root to bind, which looks up the five children in order. bind
 * builds the binding only when all five exist; otherwise it throws a NullPointerException naming
 * the first missing id.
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
import com.yarolegovich.mp.MaterialPreferenceScreen;

public final class ActivitySettingCenterBinding implements ViewBinding {
  /**
   * getRoot returns this field with its library type, so callers can use MaterialPreferenceScreen
   * methods without casting.
   */
  @NonNull
  private final MaterialPreferenceScreen rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout llEmailFeedback;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llShareApp;

  /**
   * Called only from bind. The four LinearLayout parameters share a type, so their order must
   * match the call in bind, or fields would silently hold the wrong rows.
   */
  private ActivitySettingCenterBinding(@NonNull MaterialPreferenceScreen rootView,
      @NonNull ImageView close, @NonNull LinearLayout llEmailFeedback,
      @NonNull LinearLayout llPolicy, @NonNull LinearLayout llRate,
      @NonNull LinearLayout llShareApp) {
    this.rootView = rootView;
    this.close = close;
    this.llEmailFeedback = llEmailFeedback;
    this.llPolicy = llPolicy;
    this.llRate = llRate;
    this.llShareApp = llShareApp;
  }

  @Override
  @NonNull
  public MaterialPreferenceScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and its root layout attributes are not
    // resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the return value as the inflated root. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_setting_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCenterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by id.
    int id;
    // For example, if ll_rate is missing, close, ll_email_feedback and ll_policy are found first,
    // id equals R.id.ll_rate at the break, and the exception names it.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_email_feedback;
      LinearLayout llEmailFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llEmailFeedback == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.ll_share_app;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws a ClassCastException if
      // the layout root is not a MaterialPreferenceScreen.
      return new ActivitySettingCenterBinding((MaterialPreferenceScreen) rootView, close,
          llEmailFeedback, llPolicy, llRate, llShareApp);
    }
    // Maps the failed id to its resource name for the message before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
