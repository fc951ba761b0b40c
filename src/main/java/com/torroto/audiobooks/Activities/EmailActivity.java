/*
 * Collects a name, email and message and posts them as JSON to the contact endpoint.
 * DeclareVariables must run first: it binds the fields, builds a modal progress dialog, and
 * prefills name and email from the user record read through MyOpenHelper. On each Send tap the
 * trimmed field values are copied into the ContactUsModel and Validation checks them. Only if they
 * pass does PostEmail build the body, show the dialog and queue a Volley request. Its success and
 * error callbacks each dismiss the dialog and report the outcome in a toast.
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
import com.android.volley.DefaultRetryPolicy;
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
import com.google.android.material.textfield.TextInputLayout;
import com.torroto.audiobooks.Database.MyOpenHelper;
import com.torroto.audiobooks.Models.ContactUsModel;
import com.torroto.audiobooks.Models.UserModel;
import com.torroto.audiobooks.R;
import com.torroto.audiobooks.URLs;
import com.torroto.audiobooks.Utils_Custom;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailActivity extends AppCompatActivity {

    /**
     * The TextInputLayout wrappers display the validation errors, while the EditText fields hold
     * the input.
     */
    private TextInputLayout nameText, emailText, userdataText;
    private EditText Name, Email, UserData;
    private Button Send;
    private AdView adView;
    /**
     * This is the state shared by the three steps: the click handler rewrites it on every tap, and
     * Validation and then PostEmail read it.
     */
    private ContactUsModel contactUsModel;
    private MyOpenHelper db;
    private UserModel user;
    private ProgressDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        DeclareVariables();
        Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed before they are stored, so input made only of spaces counts
                // as empty in Validation.
                contactUsModel.setName(Name.getText().toString().trim());
                contactUsModel.setEmail(Email.getText().toString().trim());
                contactUsModel.setUserData(UserData.getText().toString().trim());
                if (Validation()) {
                    PostEmail();
                }
            }
        });
    }

    private void DeclareVariables() {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        int padding = 100;
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("Contact Us");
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
        Name = findViewById(R.id.input_name);
        Email = findViewById(R.id.input_email);
        UserData = findViewById(R.id.input_user_data);
        Send = findViewById(R.id.btn_send);
        nameText = findViewById(R.id.input_layout_name);
        emailText = findViewById(R.id.input_layout_email);
        userdataText = findViewById(R.id.input_layout_user_data);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.dialog_message));
        // Because the dialog cannot be cancelled, it blocks the form until a callback dismisses
        // it.
        dialog.setCancelable(false);
        contactUsModel = new ContactUsModel();
        db = new MyOpenHelper(getApplicationContext());
        user = db.getUser();
        // The name field starts as first name, a space and last name, and the user can edit it
        // before sending.
        Name.setText(user.getFirstName() + " " + user.getLastName());
        Email.setText(user.getEmailId());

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
     * Checks name, email, message presence and message length in that order and stops at the first
     * failure. It sets the error on that field's layout and moves focus there, and returns true
     * only when every check passes. Length counts characters of the trimmed message: a 9-character
     * message fails and a 10-character one passes.
     */
    private boolean Validation() {
        boolean validation = false;
        if (TextUtils.isEmpty(contactUsModel.getName())) {
            nameText.setError("Please Enter Name");
            nameText.requestFocus();
        } else if (TextUtils.isEmpty(contactUsModel.getEmail())) {
            emailText.setError("Please Enter Email Id");
            emailText.requestFocus();
        } else if (TextUtils.isEmpty(contactUsModel.getUserData())) {
            userdataText.setError("Please Enter Data");
            userdataText.requestFocus();
        } else if (contactUsModel.getUserData().length() < 10) {
            userdataText.setError("Please Enter more than 10 words");
            userdataText.requestFocus();
        } else {
            validation = true;
        }
        return validation;
    }

    private void PostEmail() {
        // The body carries the three form values plus a fixed CompanyId, the app name from
        // resources and a fixed PhoneType of Android.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Name", contactUsModel.getName());
            jsonObject.put("Email", contactUsModel.getEmail());
            jsonObject.put("Comments", contactUsModel.getUserData());
            jsonObject.put("CompanyId", "YOUR_COMPANY_ID");
            jsonObject.put("AppName", getResources().getString(R.string.app_name));
            jsonObject.put("PhoneType","Android");

        } catch (Exception e) {
            e.getMessage();
        }
        // The dialog is shown before the request is queued, and both callbacks dismiss it first
        // thing. The screen therefore stays blocked exactly while the request is outstanding.
        dialog.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URLs.connect_us, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                dialog.dismiss();
                try {
                    // An ErrorId of 0 counts as success, and any other value shows the server's
                    // ErrorDescription. A missing key throws JSONException, which is only printed,
                    // so the user sees no toast.
                    if (response.getInt("ErrorId") == 0) {
                        // On success this starts a new instance of the same screen and finishes
                        // the current one. The new form again prefills name and email from the
                        // stored user and has an empty message.
                        Intent i = new Intent(EmailActivity.this, EmailActivity.class);
                        startActivity(i);
                        finish();
                        Toast.makeText(EmailActivity.this, "Thanks for your Feedback", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(EmailActivity.this, "Error Occured: " + response.getString("ErrorDescription"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

                // Error types are tested in this order. A VolleyError of any other type dismisses
                // the dialog without showing a toast.
                if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Server Error, Please Try Again...", Toast.LENGTH_LONG).show();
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
            // Every request carries a JSON Content-Type header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        // The retry policy uses an initial timeout of 0 ms, with the library's default retry count
        // and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,   //set 0 to avoid timeout
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The shared queue comes from Utils_Custom and is given the application context rather
        // than this activity.
        RequestQueue requestQueue = Utils_Custom.requestQueue(getApplicationContext());
        requestQueue.add(jsonObjectRequest);
    }
}
