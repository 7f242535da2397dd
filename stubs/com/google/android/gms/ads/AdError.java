// Stand-in for Google Mobile Ads' AdError: an ad error.
package com.google.android.gms.ads;

public class AdError {
}
