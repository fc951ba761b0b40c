/*
 * Helpers shared by the screens. Banner and interstitial ad loading reads the stored ads string
 * from SessionManagement on each call. A JSON POST helper runs on one process-wide Volley queue
 * and shows a dialog while it waits. The class also holds a Jackson mapper for the Models and a
 * builder for the action-bar title. Interstitial pacing depends on the static count, which all
 * instances and callers share.
 */
package com.torroto.audiobooks;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Utils_Custom {

    /**
     * Static, so one counter spans every screen and instance; it returns to 0 only when an
     * interstitial is requested.
     */
    public static int count = 0;
    /**
     * Reads the server's JSON into the Models, whose setters match its keys ("App_Name",
     * "UserId") but for case.
     */
    public static final ObjectMapper MODELS = new ObjectMapper()
            .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    /**
     * Reassigned on each ad call from the context passed in.
     */
    SessionManagement sessionManagement;
    private static RequestQueue requestQueue;

    /**
     * Only the exact string "remove ads successfully" hides the banner (GONE) and skips the
     * request; null, empty or any other value loads an ad.
     */
    public void loadAd(final AdView adView, Context context) {
        sessionManagement = new SessionManagement(context);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        HashMap<String, String> usrDtls = sessionManagement.getUserDetails();
        String remove_ads = usrDtls.get(SessionManagement.KEY_REMOVE_ADS);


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


    /**
     * Both branches of the ads-string check count the same way, so for any stored value each call
     * either raises count or, once it has reached 20, requests an interstitial.
     */
    public void load_InterstitialAds(final Context context) {
        sessionManagement = new SessionManagement(context);


        HashMap<String, String> usrDtls = sessionManagement.getUserDetails();
        String remove_ads = usrDtls.get(SessionManagement.KEY_REMOVE_ADS);


        if (remove_ads != null && !remove_ads.isEmpty()) {

            // Once count reaches 20 the next call loads an interstitial and starts the count again,
            // so every 21st call shows one.
            if (count == 20) {
                count = 0;
                final InterstitialAd interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(context.getResources().getString(R.string.ad_id_interstitial));
                final AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad shows only after it loads. If loading fails nothing is shown, but
                        // count was already reset, so the next request waits another 21 calls.
                        interstitialAd.show();
                    }
                });
            } else {
                count++;
            }
        } else {

            if (count == 20) {
                count = 0;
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


    /**
     * Posts body as JSON with the APIKey header, as ForgotPassword does, and hands the reply to
     * listener. A progress dialog shows until the answer comes; Volley errors get ForgotPassword's
     * messages.
     */
    public static void postJson(final Context context, String url, JSONObject body,
                                final Response.Listener<JSONObject> listener) {
        // The dialog cannot be cancelled, so the screen is blocked until a reply or an error
        // dismisses it. Showing it needs a context that can host a window, such as an Activity.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getResources().getString(R.string.dialog_message));
        dialog.setCancelable(false);
        dialog.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                // The caller's listener runs only on success, after the dialog is gone.
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Toasts use the application context, which outlives the screen that started the
                // request.
                Context app = context.getApplicationContext();
                if (error instanceof TimeoutError) {
                    Toast.makeText(app, "Server error, Please try again...", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(app, "Server Authorization Failed", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(app, "Server Error, please try after some time later", Toast.LENGTH_LONG).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(app, "Network not Available", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    // Any other VolleyError type gets no toast, and on every error the caller's
                    // listener is never called, so the caller gets no signal of failure.
                    Toast.makeText(app, "JSONArray Problem", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("APIKey", "YOUR_API_KEY");
                return params;
            }
        };
        // Sending goes through the shared queue rather than a new queue per call.
        requestQueue(context).add(jsonObjectRequest);
    }

    /**
     * The process's one Volley queue, made on first use, so repeated requests reuse its threads.
     */
    public static RequestQueue requestQueue(Context context) {
        if (requestQueue == null) {
            // The application context is used so the static queue does not keep the first caller's
            // Activity alive.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The centred white title the screens put in the action bar, with the Up arrow when up is true.
     */
    public static void setTitle(AppCompatActivity activity, String title, boolean up) {
        // getSupportActionBar returns null when the activity's theme has no action bar, and the
        // next line would then throw.
        ActionBar actionBar = activity.getSupportActionBar();
        // Setting only DISPLAY_SHOW_CUSTOM hides the default title and home icon;
        // setDisplayHomeAsUpEnabled below adds the Up flag back when up is true.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        TextView textView = new TextView(activity);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(title);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(22);
        // Padding is in pixels and text size in sp. The 100 px right padding offsets the Up arrow
        // on the left, so the title stays centred across the bar.
        textView.setPadding(0, 0, up ? 100 : 0, 0);
        actionBar.setCustomView(textView);
        actionBar.setDisplayHomeAsUpEnabled(up);
        // The back icon is set even when up is false, but it appears only while home-as-up is
        // enabled.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }

}
