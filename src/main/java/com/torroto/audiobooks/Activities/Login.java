/*
 * Gates the app on a stored session. onCreate either sends a signed-in user straight to Home, or
 * builds the form and waits for the button. A click copies both fields into EmailStr and
 * PasswordStr and clears old errors. Only when Validation passes does SendLogin post them. A reply
 * with an Entity is bound to a UserModel, stored through DataHelp, and its email is saved in the
 * session; then Home opens and this screen finishes. The session object is created before anything
 * else because both the early exit and the success callback use it.
 */
package com.torroto.audiobooks.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.torroto.audiobooks.Database.DataHelp;
import com.torroto.audiobooks.Models.UserModel;
import com.torroto.audiobooks.R;
import com.torroto.audiobooks.SessionManagement;
import com.torroto.audiobooks.URLs;
import com.torroto.audiobooks.Utils_Custom;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. A signed-in user goes straight to Home; otherwise the email and password are
 * posted to URLs.login and the user the server answers with is stored.
 */
public class Login extends AppCompatActivity {
    private EditText Email, Password;
    private Button LoginButton;
    private TextView ForgotPasswordLink;
    private String EmailStr, PasswordStr;
    private SessionManagement sessionManagement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before the isLoggedIn check. It is kept in a field because SendLogin's
        // callback later saves the email into it.
        sessionManagement = new SessionManagement(this);
        if (sessionManagement.isLoggedIn()) {
            OpenHome();
            // Returning here skips setContentView and DeclareVariables, so the view fields stay
            // null for a signed-in user.
            return;
        }
        setContentView(R.layout.activity_login);
        DeclareVariables();
        LoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The texts are copied at click time into the String fields, which Validation and
                // SendLogin read instead of the views.
                EmailStr = Email.getText().toString();
                PasswordStr = Password.getText().toString();
                // Clearing first drops a stale error from an earlier click, since Validation sets
                // at most one new error.
                Email.setError(null);
                Password.setError(null);
                if (Validation()) {
                    SendLogin();
                }
            }
        });
        ForgotPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login.this, ForgotPassword.class));
            }
        });
    }

    private void DeclareVariables() {
        Utils_Custom.setTitle(this, "Login", false);
        Email = findViewById(R.id.input_email);
        Password = findViewById(R.id.input_password);
        LoginButton = findViewById(R.id.btn_login);
        ForgotPasswordLink = findViewById(R.id.txt_forgot_password);
    }

    /**
     * Checks the email first and stops there. With both fields empty, only Email gets the error
     * and focus, and the password is checked only once an email is present. Only emptiness is
     * tested, so a single space passes.
     */
    private boolean Validation() {
        boolean validation = true;
        if (TextUtils.isEmpty(EmailStr)) {
            Email.setError(getResources().getString(R.string.email_msg));
            Email.requestFocus();
            validation = false;
        } else if (TextUtils.isEmpty(PasswordStr)) {
            Password.setError(getResources().getString(R.string.password_msg));
            Password.requestFocus();
            validation = false;
        }
        return validation;
    }

    private void SendLogin() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("EmailId", EmailStr);
            jsonObject.put("Password", PasswordStr);
        } catch (JSONException e) {
            e.getMessage();
        }
        // The result arrives later in onResponse, not here, so nothing after this call may assume
        // the user is stored.
        Utils_Custom.postJson(this, URLs.login, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject entity = response.optJSONObject("Entity");
                if (entity == null) {
                    // A refused sign-in carries no user, only the server's reason.
                    Toast.makeText(Login.this, response.optString("Message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Entity is turned back into text so the shared MODELS mapper can bind it to
                    // UserModel. If binding fails, the trace is printed and the user stays on this
                    // screen with no message.
                    UserModel user = Utils_Custom.MODELS.readValue(entity.toString(), UserModel.class);
                    new DataHelp(Login.this).putUser(user);
                    sessionManagement.SaveEmail(user.getEmailId());
                    OpenHome();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * finish() takes Login off the back stack, so Back from Home does not return to the form.
     */
    private void OpenHome() {
        startActivity(new Intent(Login.this, Home.class));
        finish();
    }
}
