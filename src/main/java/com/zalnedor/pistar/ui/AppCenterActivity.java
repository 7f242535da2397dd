/*
 * Home screen that opens the editor, collage or storage screen only after an interstitial ad
 * closes or fails to show. It also hosts an IronSource footer banner and an AppLovin MAX native
 * ad. A tile click stores a destination code in mAction and calls AdManager.showAds; the
 * IAdListener built in onCreate then calls startMyActivity, which reads and clears that code. The
 * banner is rebuilt on each resume by destroying the old one before creating a new one. The native
 * ad is requested only after the AppLovin SDK reports that it is initialized, and the settings
 * button opens its screen directly, without an ad.
 */
package com.zalnedor.pistar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnedor.pistar.R;
import com.zalnedor.pistar.ads.AdManager;
import com.zalnedor.pistar.ads.IAdListener;
import com.zalnedor.pistar.collageimage.CollageImageActivity;
import com.zalnedor.pistar.utils.MethodUtils;
import com.zalnedor.pistar.utils.Untils;
import com.zalnedor.pistar.viewstorage.ViewStorageActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class AppCenterActivity extends Activity {

    private RelativeLayout mll_PicEditor;
    private RelativeLayout mll_PicFrame;
    private RelativeLayout mll_Storage;
    private ImageView mim_Setting;
    private ImageView imBackground;
    private Activity mActivity;
    private IAdListener mAdListener;
    private IronSourceBannerLayout mIronSourceBannerLayout;
    /**
     * Pending destination chosen by a tile click: 1 editor, 2 collage, 3 storage, 0 none;
     * startMyActivity reads it and then resets it.
     */
    private int mAction;
    private FrameLayout mBannerParentLayout;
    private Context mContext;

    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private FrameLayout nativeAdContainer;

    /**
     * Launches the screen that matches mAction once the ad flow ends. Any other value, including
     * 0, starts nothing. mAction is reset to 0 afterwards, so an ad callback that no tile click
     * asked for does not reopen the last screen.
     */
    private void startMyActivity() {
        if (mAction == 1) {
            Intent intentEditor = new Intent(mContext, EditorActivity.class);
            startActivity(intentEditor);
        } else if (mAction == 2) {
            Intent intentCollage = new Intent(mContext, CollageImageActivity.class);
            startActivity(intentCollage);
        } else if (mAction == 3) {
            Intent intentPersonal = new Intent(mContext, ViewStorageActivity.class);
            startActivity(intentPersonal);
        }
        mAction = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_center);
        overridePendingTransition(R.anim.anim_show_right_in, R.anim.anim_show_right_no);
        mContext = this;
        mActivity = this;

        // initView must run before createAndloadBanner below, because it assigns
        // mBannerParentLayout, the layout the banner is added to.
        initView();

        //Ads
        mAdListener = new IAdListener() {
            @Override
            public void OnFailedShowAds() {
                startMyActivity();
            }

            @Override
            public void OnClosedAds() {
                startMyActivity();
            }

            @Override
            public void OnReadyAds() {

            }
        };
        AdManager.initAds(mContext);
        // Loading is repeated in onResume with the same listener, so every ad shown from this
        // screen reports back to startMyActivity.
        AdManager.loadAds(mContext, mActivity, mAdListener);

        Untils.initPermission(this);

        // A failed cache cleanup is only logged and does not stop the screen from starting.
        try {
            MethodUtils.cleanAppCacheFolder(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
//irs
        createAndloadBanner();
        //max
        nativeAdContainer = findViewById(R.id.native_ad_layout);

        // Initialize SDK and initialize Ad Loader before loading any ads
        AppLovinSdk.getInstance( mContext ).setMediationProvider( "max" );
        // nativeAdContainer is assigned before this call because createNativeAd runs from the
        // initialization callback and adds the ad view to that container.
        AppLovinSdk.initializeSdk( mContext, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized, start loading ads
                createNativeAd();
            }
        } );
    }

    /**
     * Binds the views and wires the clicks; the three tiles only record mAction and request an ad,
     * leaving navigation to the ad listener.
     */
    private void initView() {
        mll_PicEditor = findViewById(R.id.ll_pic_editor);
        mll_PicFrame = findViewById(R.id.ll_pic_frame);
        mll_Storage = findViewById(R.id.ll_storage);
        mim_Setting = findViewById(R.id.bt_setting);
        imBackground = findViewById(R.id.imBackground);
        //irs load
        mBannerParentLayout = findViewById(R.id.banner_footer);

        //Random background gradient
        MethodUtils.setBackGroundRandomGradient(imBackground, mContext);

        mll_PicFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAction = 2;
                // Only the ad is shown here. The collage opens later, from the listener.
                AdManager.showAds();
            }
        });

        // Editor tile: same flow as the collage tile, with destination 1.
        mll_PicEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAction = 1;
                AdManager.showAds();
            }
        });

        // Settings opens at once and leaves mAction untouched, so no ad callback is tied to it.
        mim_Setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Untils.startActivity(mContext, SettingCenterActivity.class);
            }
        });

        mll_Storage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage tile: same flow, with destination 3.
                mAction = 3;
                AdManager.showAds();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this exit animation replaces the default one for the finishing
        // activity.
        overridePendingTransition(R.anim.anim_show_bottom_no, R.anim.anim_show_bottom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //irs
        IronSource.onResume(this);
        // The old banner is destroyed and detached before a new one is created, so the footer
        // never holds two. On the first resume this also replaces the banner created in onCreate.
        destroyAndDetachBanner();
        createAndloadBanner();

        AdManager.loadAds(mContext, mActivity, mAdListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //irs
        IronSource.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled. If any entry is denied, the dialog is shown; an
        // empty grantResults array leaves granted true and shows nothing.
        if (requestCode == Untils.REQUEST_CODE_STORAGE) {
            boolean granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED)
                    granted = false;
            }
            if (!granted) {
                Untils.showDialogNoRequestPermissions(this);
            }
        }
    }

    /**
     * Creates a standard-size banner, inserts it as the first child of the footer so it fills the
     * footer, and starts loading. The footer is made visible only when a load succeeds; a failed
     * load leaves the footer as it was.
     */
    private void createAndloadBanner() {
        mIronSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mBannerParentLayout.addView(mIronSourceBannerLayout, 0, layoutParams);

        if (mIronSourceBannerLayout != null) {

            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    // called after banner ad is loaded
                    // now you can add the banner to your screen
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {

                }

                @Override
                public void onBannerAdClicked() {

                }

                @Override
                public void onBannerAdScreenPresented() {

                }

                @Override
                public void onBannerAdScreenDismissed() {

                }

                @Override
                public void onBannerAdLeftApplication() {

                }
            });
            IronSource.loadBanner(mIronSourceBannerLayout);

        }
    }

    //Destroys the banner and removes it from its parent layout.
    private void destroyAndDetachBanner() {
        IronSource.destroyBanner(mIronSourceBannerLayout);
        if (mBannerParentLayout != null)
            mBannerParentLayout.removeView(mIronSourceBannerLayout);
    }

    //max
    private void createNativeAd() {
        nativeAdLoader = new MaxNativeAdLoader("YOUR_AD_UNIT_ID", mContext);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Each successful load destroys the previously held ad before keeping the new one,
                // so at most one native ad is held. The container's old view is removed before the
                // new view is added.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                nativeAd = ad;

                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
                nativeAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {}

            @Override
            public void onNativeAdClicked(final MaxAd ad) {}
        });

        // One request is made per call; a failed load is ignored and leaves the container
        // unchanged.
        nativeAdLoader.loadAd();
    }
}
