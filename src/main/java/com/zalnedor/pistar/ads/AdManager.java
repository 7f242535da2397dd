/*
 * Decides whether to show an AdMob or an IronSource interstitial, and paces both networks with
 * stored timestamps. loadAds must run first. It stores the context, activity and IAdListener in
 * static fields that showAds and every ad callback read. It then starts an IronSource load and,
 * once the load interval has passed, an AdMob load. showAds prefers the cached AdMob ad when its
 * show interval has passed, falls back to IronSource, and otherwise reports failure to the
 * listener. Last-load and last-show times live in SharedPreferDB, while the intervals and the
 * AdMob unit id come from AppPrefOS13 preferences.
 */
package com.zalnedor.pistar.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.utils.AppPrefOS13;
import com.zalnedor.pistar.utils.MethodUtils;
import com.zalnedor.pistar.utils.SharedPreferDB;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.safedk.android.internal.special.SpecialsBridge;

import java.util.Date;

public class AdManager {
    /**
     * Context and activity come from the latest loadAds call (initAds also sets mContext), so a
     * later loadAds from another screen redirects every pending callback to that screen.
     */
    private static Context mContext;
    private static Activity mActivity;
    /**
     * Receives every ready, closed and failed event from both networks; loadAds must set it before
     * showAds or any ad callback runs.
     */
    private static IAdListener mListener;
    /**
     * Loading overlay shown just before either interstitial; the delayed Runnable dismisses
     * whatever dialog this field holds when it fires.
     */
    private static Dialog mDialog;
    /**
     * Loaded AdMob ad waiting to be shown. While it is non-null, new AdMob loads are skipped and
     * showAds may choose AdMob. It is cleared when the ad is dismissed, fails to show or fails to
     * load.
     */
    private static InterstitialAd mInterstitialAd;

    //Interstitial Ad IronSource
    private static String mAppKeyIS = "YOUR_IRONSOURCE_APP_KEY";

    //AdMob key
    private static String ADMOB_UNIT_ID = "";

    public static void initAds(Context context) {
        mContext = context;
        // The completion callback ignores the status, so nothing here makes later loads wait for
        // initialization.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Each screen calls this before showAds; each loader then skips itself if its network already
     * has an ad ready, and AdMob also skips while throttled.
     */
    public static void loadAds(Context context, Activity activity, IAdListener adListener) {
        mContext = context;
        mActivity = activity;
        mListener = adListener;
        loadAdIS();
        loadAdMob();
    }

    private static void loadAdMob() {
        SharedPreferences mSharedPreferences = AppPrefOS13.getPref(mContext);
        // The unit id is reread on every call and defaults to an empty string when the key is
        // absent.
        ADMOB_UNIT_ID = mSharedPreferences.getString("ADS_INTERS_PISTAR", "");
        if (mInterstitialAd == null) {
            if (isTimeToLoadInterAdMob(mContext)) {
                // The load time is stored before the request, so a failed load still waits the
                // full ADS_TIME_LOAD interval: with the default 150000 ms, a load at t=0 that
                // fails allows the next try only after t=150 s.
                setAdsTimeLoad(mContext);
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(mContext, ADMOB_UNIT_ID, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // The show time is written again here, so the next show
                                        // gap counts from when the user closed the ad; clearing
                                        // the field lets the next loadAds fetch a new ad.
                                        setAdsTimeShow(mContext, "last_time_show_ads_admob");
                                        mInterstitialAd = null;
                                        mListener.OnClosedAds();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // A failed show is recorded like a finished show, so the
                                        // next attempts on both networks wait out their gaps as
                                        // well.
                                        setAdsTimeShow(mContext, "last_time_show_ads_admob");
                                        mInterstitialAd = null;
                                        mListener.OnFailedShowAds();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Nothing is retried; a new attempt happens only through a later
                                // loadAds once the load interval has passed.
                                mInterstitialAd = null;
                            }
                        });
            }
        }
    }

    private static void loadAdIS() {
        // Setup and loading run only when MethodUtils.checkConnection is true and no IronSource
        // interstitial is ready; otherwise no listener call is made.
        if (MethodUtils.checkConnection(mContext)) {
            if (!IronSource.isInterstitialReady()) {
                try {
                    IntegrationHelper.validateIntegration(mActivity);
                    // The IronSource advertiser id becomes the user id before init, and this whole
                    // setup repeats on every call that finds no ready ad.
                    IronSource.setUserId(IronSource.getAdvertiserId(mActivity));
                    IronSource.init(mActivity, mAppKeyIS);
                    IronSource.getAdvertiserId(mContext);
                    IronSource.shouldTrackNetworkState(mContext, true);
                    // Load failure and show failure both report OnFailedShowAds, so the listener
                    // cannot tell them apart; in this listener only a close records the IronSource
                    // show time.
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public void onInterstitialAdReady() {
                            mListener.OnReadyAds();
                        }

                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                            mListener.OnFailedShowAds();
                        }

                        @Override
                        public void onInterstitialAdOpened() {
                        }

                        @Override
                        public void onInterstitialAdClosed() {
                            setAdsTimeShow(mContext, "last_time_show_ads_is");
                            mListener.OnClosedAds();
                        }

                        @Override
                        public void onInterstitialAdShowSucceeded() {
                        }

                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                            mListener.OnFailedShowAds();
                        }

                        @Override
                        public void onInterstitialAdClicked() {
                        }
                    });
                    IronSource.loadInterstitial();
                } catch (Exception e) {
                    // Any setup exception is printed and swallowed, leaving the listener uncalled.
                    e.printStackTrace();
                }
            }
        }
    }

    private static void showAdMob() {
        if (mInterstitialAd != null) {
            try {
                // A failure to build the dialog is only printed and the ad is still shown after
                // the delay; the dialog appears only while the activity is not finishing.
                mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Translucent);
                mDialog.setContentView(R.layout.dialog_loading_ads_fullscreen);
                if (!mActivity.isFinishing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Handler() binds to the calling thread's looper, so this must run on a thread that
            // has one, normally the main thread. After 600 ms the overlay is closed, the show time
            // saved, and the ad shown through SpecialsBridge on mActivity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                    setAdsTimeShow(mContext, "last_time_show_ads_admob");
                    SpecialsBridge.interstitialAdShow(mInterstitialAd, mActivity);
                }
            }, 600);
        } else {
            mListener.OnFailedShowAds();
        }
    }

    private static void showAdsIS() {
        // Readiness is checked here because showAds picks IronSource by time alone; if no ad is
        // ready, the listener gets OnFailedShowAds.
        if (IronSource.isInterstitialReady()) {
            try {
                mDialog = new Dialog(mContext, R.style.Theme_AppCompat_Translucent);
                mDialog.setContentView(R.layout.dialog_loading_ads_fullscreen);
                if (!mActivity.isFinishing()) {
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDialog.dismiss();
                    setAdsTimeShow(mContext, "last_time_show_ads_is");
                    IronSource.showInterstitial();
                }
            }, 600);
        } else {
            mListener.OnFailedShowAds();
        }
    }

    public static void showAds() {
        // Example with the default AdMob interval of 150000 ms: last AdMob show 100 s ago and last
        // IronSource show 60 s ago. AdMob fails its test because 100000 is not more than 150000.
        // IronSource passes both 50000 ms gaps, so IronSource is tried.
        if (isTimeToShowInterAdMob(mContext) && mInterstitialAd != null) {
            showAdMob();
        } else if (isTimeToShowInterIS(mContext)) {
            showAdsIS();
        } else {
            mListener.OnFailedShowAds();
        }
    }

    /**
     * Lưu lần cuối show
     */
    public static void setAdsTimeShow(Context context, String key) {
        // Wall-clock milliseconds from Date are stored, so changing the device clock shifts every
        // throttle that reads these keys.
        long currentTime = new Date().getTime();
        new SharedPreferDB(context).putLong(key, currentTime);
    }

    /**
     * IS Interstitial
     */
    public static boolean isTimeToShowInterIS(Context context) {
        long currentTime = new Date().getTime();
        SharedPreferDB db = new SharedPreferDB(context);
        // Both networks' last shows must be over 50000 ms old; a missing key reads as 0, so on
        // first run both gaps are huge and the check passes.
        long lastShowIS = db.getLong("last_time_show_ads_is", 0L);
        long lastShowAdMob = db.getLong("last_time_show_ads_admob", 0L);
        return currentTime - lastShowIS > 50000L && currentTime - lastShowAdMob > 50000L;
    }

    /**
     * AdMob Interstitial
     */
    public static boolean isTimeToShowInterAdMob(Context context) {
        long currentTime = new Date().getTime();
        SharedPreferDB db = new SharedPreferDB(context);
        long lastTimeShow = db.getLong("last_time_show_ads_admob", 0L);
        long lastShowIs = db.getLong("last_time_show_ads_is", 0L);
        SharedPreferences mSharedPreferences = AppPrefOS13.getPref(context);
        // The gap since AdMob uses the configurable ADS_TIME_SHOW (default 150000 ms), while the
        // gap since IronSource stays fixed at 50000 ms.
        long TIME_SHOW_ADS = mSharedPreferences.getLong("ADS_TIME_SHOW", 150000);

        return currentTime - lastTimeShow > TIME_SHOW_ADS && currentTime - lastShowIs > 50000L;
    }

    /**
     * Lưu thời gian load quảng cáo
     */
    public static void setAdsTimeLoad(Context context) {
        long currentTime = new Date().getTime();
        // Called when an AdMob request is sent, not when it succeeds.
        new SharedPreferDB(context).putLong("last_time_load_ads_admob", currentTime);
    }

    /**
     * Nếu thời gian hiện tại lớn hơn lần cuối load + thời gian load thì cho load quảng cáo
     */
    public static boolean isTimeToLoadInterAdMob(Context context) {
        long currentTime = new Date().getTime();
        SharedPreferDB db = new SharedPreferDB(context);
        long lastTimeLoad = db.getLong("last_time_load_ads_admob", 0L);

        SharedPreferences mSharedPreferences = AppPrefOS13.getPref(context);
        long TIME_LOAD_ADS = mSharedPreferences.getLong("ADS_TIME_LOAD", 150000);

        // Example with the default 150000 ms: a last load 120 s ago gives 120000, which is not
        // more than 150000, so false; at 151 s it is true. A missing timestamp reads as 0 and
        // allows the first load.
        return currentTime - lastTimeLoad > TIME_LOAD_ADS;
    }

}
