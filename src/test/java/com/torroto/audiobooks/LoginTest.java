/*
 * Robolectric tests of sign-in and password recovery against the local StubServer on the stubs
 * folder, started afresh before each test. Input checks happen in the app before any request; the
 * server's replies then decide the toasts, the dialogs, and whether the activity finishes and
 * which one it starts.
 */
package com.torroto.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.torroto.audiobooks.Activities.ForgotPassword;
import com.torroto.audiobooks.Activities.Home;
import com.torroto.audiobooks.Activities.Login;
import com.torroto.audiobooks.Database.MyOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void startServer() throws Exception {
        Stub.start("stubs");
    }

    @Test
    public void signInStoresTheUserAndOpensHome() throws Exception {
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        EditText email = login.findViewById(R.id.input_email);
        EditText password = login.findViewById(R.id.input_password);
        // With both fields empty only the email error is expected; the password is checked once an
        // email is given.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter Email Id", String.valueOf(email.getError()));
        email.setText("ann@example.com");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter Password", String.valueOf(password.getError()));

        password.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // This text matches the message the server sends for a wrong password.
        Stub.waitFor(() -> "Invalid Email Id or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        password.setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        Stub.waitFor(login::isFinishing);
        assertEquals(Home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Reader", new MyOpenHelper(login).getUser().getLastName());
        // The stored user must not keep the password as typed.
        assertFalse(new MyOpenHelper(login).getUser().getPassword().contains("secret1"));

        // With a user now stored, a new Login is expected to finish at once and go straight to
        // Home.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(Home.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordMailsARegisteredAddress() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.txt_forgot_password).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        // Building from the started intent gives ForgotPassword whatever extras Login put there.
        final ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class, started).setup().get();
        EditText email = forgot.findViewById(R.id.input_email);
        forgot.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Email Id", String.valueOf(email.getError()));

        email.setText("nobody@example.com");
        forgot.findViewById(R.id.btn_submit).performClick();
        // An unregistered address only closes the progress dialog; the activity stays open.
        Stub.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(forgot.isFinishing());

        email.setText("ann@example.com");
        forgot.findViewById(R.id.btn_submit).performClick();
        Stub.waitFor(forgot::isFinishing);
        // The expected toast differs from the server's success message, so it is not the reply's
        // text shown as is.
        assertEquals("Password sent to your registered Email Id successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals(Login.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
    }
}
