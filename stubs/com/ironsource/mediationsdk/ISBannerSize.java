// Stand-in for IronSource's ISBannerSize: the banner sizes createBanner takes.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
