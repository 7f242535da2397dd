// Stand-in for AppLovin MAX's MaxNativeAdLoader: there are no ads here, so every load reports onNativeAdLoadFailed.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String mAdUnitId;
    private MaxNativeAdListener mListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        mAdUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        if (mListener != null) {
            mListener.onNativeAdLoadFailed(mAdUnitId, new MaxError() {
            });
        }
    }

    public void destroy(MaxAd ad) {
    }
}
