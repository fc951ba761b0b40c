/*
 * Shows an about-and-contact screen with a styled note, a link to other apps, an email screen and
 * three social pages. onCreate inflates the layout and then runs DeclareVariables, which sets a
 * custom centred action-bar title, binds every view and starts the banner ad. Only after that are
 * the note text and click handlers set, because they need the bound views. Each social icon starts
 * the same web screen, and the three differ only in the page address they pass.
 */
package com.torroto.audiobooks.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.torroto.audiobooks.R;
import com.torroto.audiobooks.Utils_Custom;

import java.util.Calendar;

public class ConnectUs extends AppCompatActivity {
    /**
     * These fields are assigned in DeclareVariables and stay null until it has run, so onCreate
     * must call it before touching them.
     */
    private TextView Other_apps,Developers_Note;
    private ImageView Email,Facebook,Twitter,LinkedIn;
    private AdView adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_us);
        DeclareVariables();
        Spanned result = Html.fromHtml("MyAudioBooks is a large depository of scientific and non-scientific books openly available through creative commons (open access). We acknowledge NIH and " +
                "other publishers for including  their books in our depository. MyAudioBooks App developed by <u> "+"<font color='#F44336'>"+"Example Inc, USA."+"</font>"+"</u>"+"<br><br>"+"Copyright 2014-"+String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+" Example Inc, USA."+"<br>"+"All rights reserved." );
        Developers_Note.setText(result);
        // Opens the other-apps screen with no extras.
        Other_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ConnectUs.this,OtherApps.class);
                startActivity(i);
            }
        });
        // Opens the in-app contact form rather than an external mail app.
        Email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ConnectUs.this,EmailActivity.class);
                startActivity(i);
            }
        });
        Facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address goes under the key Url and the string No under Pdf. The Twitter
                // and LinkedIn handlers below follow the same pattern.
                Intent i = new Intent(ConnectUs.this,WebUrlActivity.class);
                i.putExtra("Url","https://facebook.example/n/?examplesoft");
                i.putExtra("Pdf", "No");
                startActivity(i);

            }
        });
        Twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ConnectUs.this,WebUrlActivity.class);
                i.putExtra("Url","https://twitter.example/ExampleIncUSA");
                i.putExtra("Pdf", "No");
                startActivity(i);
            }
        });
        LinkedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ConnectUs.this,WebUrlActivity.class);
                i.putExtra("Url","https://www.linkedin.example/company/example-inc");
                i.putExtra("Pdf", "No");
                startActivity(i);
            }
        });
    }

    private void DeclareVariables() {
        // DISPLAY_SHOW_CUSTOM replaces the default title with the custom view set below, so the up
        // arrow has to be enabled again separately.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        int padding = 100;
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("Connect Us");
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(22);
        // Padding is in pixels and on the right only, so the centred text sits in a content area
        // 100 px narrower than the bar. That puts its middle 50 px left of the bar's middle.
        textView.setPadding(0, 0, padding, 0);
        getSupportActionBar().setCustomView(textView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        Other_apps = findViewById(R.id.other_apps);
        Developers_Note = findViewById(R.id.developers_note);
        Email = findViewById(R.id.email);
        Facebook = findViewById(R.id.facebook);
        Twitter = findViewById(R.id.twitter);
        LinkedIn = findViewById(R.id.linkedin);
       adview = findViewById(R.id.adView);
        Utils_Custom utils_custom = new Utils_Custom();
        // The ad view must be found before loadAd, which receives it together with this activity.
        utils_custom.loadAd(adview, this);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // The home id is the up arrow. Calling onBackPressed makes it act like the back key,
            // returning to whichever screen started this one, and returning true marks the tap as
            // handled.
            case android.R.id.home:
                super.onBackPressed();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
