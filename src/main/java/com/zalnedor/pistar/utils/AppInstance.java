package com.zalnedor.pistar.utils;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application. It keeps one app-open ad, loaded with the unit id stored under
 * "ADS_OPEN_PISTAR", for the splash screen to show.
 */
public class AppInstance extends Application {
    private AppOpenAd mAppOpenAd;
    private boolean mIsLoadingAd;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadAd();
    }

    /**
     * Starts a load unless one is running or an ad is already held. The unit id is the one the
     * splash copied from Remote Config on an earlier launch.
     */
    private void loadAd() {
        if (mIsLoadingAd || mAppOpenAd != null) {
            return;
        }
        mIsLoadingAd = true;
        String unitId = AppPrefOS13.getPref(this).getString("ADS_OPEN_PISTAR", "");
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(this, unitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                mAppOpenAd = ad;
                mIsLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mIsLoadingAd = false;
            }
        });
    }

    /**
     * Shows the held ad and calls back once it is dismissed or fails to show. With no ad held the
     * callback comes at once and a new load starts. An ad is shown only once: it is let go before
     * it shows.
     */
    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener listener) {
        if (mAppOpenAd == null) {
            listener.onShowAdComplete();
            loadAd();
            return;
        }
        AppOpenAd ad = mAppOpenAd;
        mAppOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
        ad.show(activity);
    }
}
