// Stand-in for AppLovin MAX's MaxAd: a loaded ad (none ever loads here).
package com.applovin.mediation;

public interface MaxAd {
}
