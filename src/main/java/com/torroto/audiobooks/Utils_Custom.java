package com.torroto.audiobooks;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class Utils_Custom {

    /**
     * Static, so it is shared by all instances and counts calls for the whole process.
     */
    public static int count = 0;
    SessionManagement sessionManagement;

    public void loadAd(final AdView adView, Context context) {
        // Preferences are reread on each call, so a changed ad setting applies to the next banner.
        sessionManagement = new SessionManagement(context);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        HashMap<String, String> usrDtls = sessionManagement.getUserDetails();
        String remove_ads = usrDtls.get(SessionManagement.KEY_REMOVE_ADS);


        // Only this exact stored text hides the banner. A null, empty or different value loads an
        // ad.
        if (remove_ads != null && !remove_ads.isEmpty()) {
            if (remove_ads.equals("remove ads successfully")) {

                adView.setVisibility(View.GONE);

            } else {
                adView.loadAd(adRequest);
            }
        } else {
            adView.loadAd(adRequest);
        }
    }


    public void load_InterialAds(final Context context) {
        sessionManagement = new SessionManagement(context);


        HashMap<String, String> usrDtls = sessionManagement.getUserDetails();
        String remove_ads = usrDtls.get(SessionManagement.KEY_REMOVE_ADS);


        if (remove_ads != null && !remove_ads.isEmpty()) {

            // Once count reaches 20 it stops increasing, so the 21st call and every later one
            // loads an interstitial.
            if (count == 20) {
                final InterstitialAd interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(context.getResources().getString(R.string.ad_id_interstitial));
                final AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.loadAd(adRequest);
                // show() runs only after a successful load, so a failed request shows nothing.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        interstitialAd.show();
                    }
                });
            } else {
                count++;
            }
        } else {

            if (count == 20) {
                final InterstitialAd interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(context.getResources().getString(R.string.ad_id_interstitial));
                final AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        interstitialAd.show();
                    }
                });
            } else {
                count++;
            }
        }
    }


}
