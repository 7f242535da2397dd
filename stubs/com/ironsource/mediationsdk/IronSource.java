// Stand-in for the IronSource mediation SDK: there are no ads here; interstitials never get ready and banners fail to load.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    public static void init(Activity activity, String appKey) {
    }

    public static void setUserId(String userId) {
    }

    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
    }

    /**
     * Loads nothing and reports nothing: a load failure would reach the app as a failed show.
     */
    public static void loadInterstitial() {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        if (banner.mBannerListener != null) {
            banner.mBannerListener.onBannerAdLoadFailed(new IronSourceError());
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
    }
}
