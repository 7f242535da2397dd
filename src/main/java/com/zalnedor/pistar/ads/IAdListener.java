/*
 * Callbacks from AdManager: ad ready, closed, or failed.
 */
package com.zalnedor.pistar.ads;

public interface IAdListener {
    void OnClosedAds();

    void OnFailedShowAds();

    void OnReadyAds();
}
