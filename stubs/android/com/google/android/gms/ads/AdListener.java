// Stand-in for Google Mobile Ads, which is not served: the members the app calls, no ad network.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
