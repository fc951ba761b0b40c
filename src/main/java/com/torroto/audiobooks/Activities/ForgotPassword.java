/*
 * Asks for an account email and posts it as JSON to the forgot-password endpoint. DeclareVariables
 * binds the field and button, loads the banner ad and builds a modal progress dialog before
 * onCreate wires the Submit tap. Each tap copies the raw text into EmailStr, clears any earlier
 * error and runs Validation. Only a non-empty value reaches SendEmail, which shows the dialog and
 * queues a Volley request. Success is recognised by one exact server message, after which the
 * Login screen opens and this one finishes.
 */
package com.torroto.audiobooks.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.android.gms.ads.AdView;
import com.torroto.audiobooks.R;
import com.torroto.audiobooks.URLs;
import com.torroto.audiobooks.Utils_Custom;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {
    private EditText Email;
    private Button Submit;
    private AdView adView;
    /**
     * Holds the text from the latest tap and is read by both Validation and SendEmail.
     */
    private String EmailStr;
    private ProgressDialog dialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        DeclareVariables();
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a value made only of spaces is non-empty and passes
                // Validation.
                EmailStr = Email.getText().toString();
                // Clearing the error first means an old message disappears once a new value
                // passes.
                Email.setError(null);
                if (Validation()) {
                    SendEmail();
                }
            }
        });

    }

    private void DeclareVariables() {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        int padding = 100;
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("Forgot Password");
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(22);
        textView.setPadding(0, 0, padding, 0);
        getSupportActionBar().setCustomView(textView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        adView = findViewById(R.id.adView);
        Utils_Custom utils_custom = new Utils_Custom();
        utils_custom.loadAd(adView, this);
        Email = findViewById(R.id.input_email);
        Submit = findViewById(R.id.btn_submit);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.dialog_message));
        dialog.setCancelable(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                super.onBackPressed();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The result starts as true and turns false only when TextUtils.isEmpty reports null or zero
     * length. The format of the address is not checked.
     */
    private boolean Validation() {
        boolean validation = true;
        if (TextUtils.isEmpty(EmailStr)) {
            Email.setError(getResources().getString(R.string.email_msg));
            Email.requestFocus();
            validation = false;
        }

        return validation;
    }

    private void SendEmail() {

        JSONObject jsonObject = new JSONObject();
        try {
            // The body has a single key, EmailId.
            jsonObject.put("EmailId", EmailStr);
        } catch (Exception e) {
            e.getMessage();
        }
        dialog.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URLs.forgot_password, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                dialog.dismiss();
                try {
                    // The whole Message text is compared exactly, including case and punctuation.
                    // Any other message only dismisses the dialog and leaves the user on this
                    // screen with nothing shown. A missing Message key throws JSONException, which
                    // is printed.
                    String msg = response.getString("Message");
                    if (msg.equals("Password sent to your registered Email successfully.!")) {
                        Toast.makeText(ForgotPassword.this, "Password sent to your registered Email Id successfully...", Toast.LENGTH_SHORT).show();
                        // Login is started and this screen finished, so pressing back from Login
                        // does not return here.
                        Intent i = new Intent(ForgotPassword.this, Login.class);
                        startActivity(i);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

                // Error types are tested in this order. Any other VolleyError type dismisses the
                // dialog silently.
                if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Server error, Please try again...", Toast.LENGTH_LONG).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getApplicationContext(), "Server Authorization Failed", Toast.LENGTH_LONG).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(getApplicationContext(), "Server Error, please try after some time later", Toast.LENGTH_LONG).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(getApplicationContext(), "Network not Available", Toast.LENGTH_LONG).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "JSONArray Problem", Toast.LENGTH_LONG).show();
                }


            }
        }) {
            // Two headers go with every request: the JSON Content-Type and an APIKey value.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json");
                params.put("APIKey", "YOUR_API_KEY");
                return params;
            }
        };
        // No retry policy is set here, so Volley's default timeout and retries apply, unlike on
        // the contact form.
        RequestQueue requestQueue = Utils_Custom.requestQueue(getApplicationContext());
        requestQueue.add(jsonObjectRequest);
    }
}
