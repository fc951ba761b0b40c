/*
 * Robolectric tests of the Connect Us screen, the contact form, the ad banner and the interstitial
 * counter. Before each test, Stub.start("stubs") is called and a user is stored through DataHelp;
 * the form reads that user to prefill name and email. Link tests click a view and read the next
 * started intent. Form tests fill fields, click send, and check the TextInputLayout error, the
 * toast or finishing. One test points URLs.connect_us at a local HttpServer that sends an error
 * reply, and restores the field in finally.
 */
package com.torroto.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.sun.net.httpserver.HttpServer;
import com.torroto.audiobooks.Activities.ConnectUs;
import com.torroto.audiobooks.Activities.EmailActivity;
import com.torroto.audiobooks.Activities.OtherApps;
import com.torroto.audiobooks.Activities.WebUrlActivity;
import com.torroto.audiobooks.Database.DataHelp;
import com.torroto.audiobooks.Models.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ConnectUsTest {

    @Before
    public void signIn() throws Exception {
        Stub.start("stubs");
        UserModel user = new UserModel();
        user.setUserId(1);
        user.setFirstName("Ann");
        user.setLastName("Reader");
        user.setEmailId("ann@example.com");
        new DataHelp(RuntimeEnvironment.getApplication()).putUser(user);
    }

    /**
     * Returns the started activity's short class name and its Url extra. String concatenation
     * turns a missing extra into "null", as in ".Activities.OtherApps null".
     */
    private static String started(Activity activity, int view) {
        activity.findViewById(view).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("Url");
    }

    @Test
    public void linksOpenTheirScreens() {
        ConnectUs connectUs = Robolectric.buildActivity(ConnectUs.class).setup().get();
        String note = ((TextView) connectUs.findViewById(R.id.developers_note)).getText().toString();
        // The expected text ends with the current year, so the note has to be built when the
        // screen opens.
        assertTrue(note.contains("2014-" + Calendar.getInstance().get(Calendar.YEAR)));
        assertEquals(".Activities.OtherApps null", started(connectUs, R.id.other_apps));
        assertEquals(".Activities.EmailActivity null", started(connectUs, R.id.email));
        assertEquals(".Activities.WebUrlActivity https://twitter.example/ExampleIncUSA", started(connectUs, R.id.twitter));
        assertEquals(".Activities.WebUrlActivity https://www.linkedin.example/company/example-inc", started(connectUs, R.id.linkedin));

        // The Facebook intent is fed to a real WebUrlActivity to check that the Url extra reaches
        // the WebView's loadUrl.
        connectUs.findViewById(R.id.facebook).performClick();
        Intent facebook = shadowOf(connectUs).getNextStartedActivity();
        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, facebook).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals("https://facebook.example/n/?examplesoft", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void contactFormSendsTheMessage() throws Exception {
        EmailActivity form = Robolectric.buildActivity(EmailActivity.class).setup().get();
        assertEquals("Ann Reader", ((EditText) form.findViewById(R.id.input_name)).getText().toString());
        assertEquals("ann@example.com", ((EditText) form.findViewById(R.id.input_email)).getText().toString());
        ((EditText) form.findViewById(R.id.input_user_data)).setText("Please add more cardiology books.");
        form.findViewById(R.id.btn_send).performClick();
        // The form finishes on success; waiting for that covers the network round trip.
        Stub.waitFor(form::isFinishing);
        assertEquals("Thanks for your Feedback", ShadowToast.getTextOfLatestToast());
        // After sending, the form starts another EmailActivity, so the next intent names its own
        // class.
        assertEquals(EmailActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactFormChecksInOrderAndStopsAtTheFirstFault() {
        // Each row holds name, email, message, expected error and the id name of the
        // TextInputLayout that should show it. The rows fix the order name, email, message. Text
        // of only spaces counts as empty, and a nine-character message with no spaces is refused
        // as too short.
        String[][] steps = {
                {"", "", "", "Please Enter Name", "input_layout_name"},
                {"Ann", " ", "", "Please Enter Email Id", "input_layout_email"},
                {"Ann", "ann@example.com", "   ", "Please Enter Data", "input_layout_user_data"},
                {"Ann", "ann@example.com", "123456789", "Please Enter more than 10 words", "input_layout_user_data"},
        };
        for (String[] step : steps) {
            EmailActivity form = Robolectric.buildActivity(EmailActivity.class).setup().get();
            ((EditText) form.findViewById(R.id.input_name)).setText(step[0]);
            ((EditText) form.findViewById(R.id.input_email)).setText(step[1]);
            ((EditText) form.findViewById(R.id.input_user_data)).setText(step[2]);
            form.findViewById(R.id.btn_send).performClick();
            // The table stores id names as strings, so each one is resolved to a resource id at
            // run time.
            int layout = form.getResources().getIdentifier(step[4], "id", form.getPackageName());
            assertEquals(step[3], String.valueOf(((TextInputLayout) form.findViewById(layout)).getError()));
            // No dialog appears, so a refused form stops before anything else is shown.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void refusedMessageShowsErrorDescription() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // The status is 200, yet the body carries an ErrorId; the form has to read the refusal
            // from the JSON.
            byte[] reply = "{\"ErrorId\": 2, \"ErrorDescription\": \"Mailbox full\"}".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        refusing.start();
        String connectUs = URLs.connect_us;
        // connect_us is a mutable static, so its old value is restored in finally for later tests.
        URLs.connect_us = "http://127.0.0.1:" + refusing.getAddress().getPort() + "/pubmed/ContactUs";
        try {
            // Name and email are prefilled from the stored user, so only the message needs text.
            EmailActivity form = Robolectric.buildActivity(EmailActivity.class).setup().get();
            ((EditText) form.findViewById(R.id.input_user_data)).setText("Please add more cardiology books.");
            form.findViewById(R.id.btn_send).performClick();
            // The toast text is "Error Occured: " followed by the reply's ErrorDescription.
            Stub.waitFor(() -> "Error Occured: Mailbox full".equals(ShadowToast.getTextOfLatestToast()));
            // On a refusal the form stays open.
            assertFalse(form.isFinishing());
        } finally {
            URLs.connect_us = connectUs;
            refusing.stop(0);
        }
    }

    @Test
    public void bannerHidesOnlyWhenAdsAreRemoved() {
        SessionManagement session = new SessionManagement(RuntimeEnvironment.getApplication());
        // Only the exact value "remove ads successfully" hides the banner; null and "remove ads"
        // leave it visible.
        String[][] cases = {{null, "visible"}, {"remove ads", "visible"}, {"remove ads successfully", "gone"}};
        for (String[] c : cases) {
            session.Remove_ads(c[0]);
            ConnectUs connectUs = Robolectric.buildActivity(ConnectUs.class).setup().get();
            View adView = connectUs.findViewById(R.id.adView);
            assertEquals(c[1], adView.getVisibility() == View.GONE ? "gone" : "visible");
        }
    }

    @Test
    public void interstitialShowsOnEvery21stCall() {
        Activity activity = Robolectric.buildActivity(ConnectUs.class).setup().get();
        // count is static, so it is reset so that counting starts from zero whatever earlier tests
        // did.
        Utils_Custom.count = 0;
        for (int call = 1; call <= 42; call++) {
            new Utils_Custom().load_InterstitialAds(activity);
            shadowOf(Looper.getMainLooper()).idle();
            // Integer division gives the expected total: calls 1 to 20 expect 0 dialogs, call 21
            // expects 1, and call 42 expects 2.
            assertEquals(call / 21, ShadowDialog.getShownDialogs().size());
        }
    }
}
