// Stand-in for Google Mobile Ads, which is not served: loadAd reports a load to the listener on the
// main thread, as the SDK does, and show() puts up a plain placeholder dialog.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        TextView ad = new TextView(context);
        ad.setText("Interstitial ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(0xFF000000);
        ad.setBackgroundColor(0xFFFFEB3B);
        ad.setMinHeight(600);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.show();
    }
}
