// Stand-in for Google Mobile Ads' InitializationStatus: what MobileAds.initialize reports on completion.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
