package com.torroto.audiobooks.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.torroto.audiobooks.R;
import com.torroto.audiobooks.Utils_Custom;

/**
 * Shows the page named by the "Url" extra inside the app.
 */
public class WebUrlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url);
        Utils_Custom.setTitle(this, getResources().getString(R.string.app_name), true);
        WebView webView = findViewById(R.id.web_view);
        // Links on the page open here too rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("Url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
