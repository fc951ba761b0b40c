/*
 * Robolectric tests of local storage: the single-row user table written through DataHelp and read
 * through MyOpenHelper, and what logout keeps in SessionManagement's preferences.
 */
package com.torroto.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.DatabaseUtils;

import com.torroto.audiobooks.Database.DataHelp;
import com.torroto.audiobooks.Database.MyOpenHelper;
import com.torroto.audiobooks.Models.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A user with only an id and a first name set, enough to tell two writes apart.
     */
    private static UserModel user(int userId, String firstName) {
        UserModel user = new UserModel();
        user.setUserId(userId);
        user.setFirstName(firstName);
        return user;
    }

    @Test
    public void secondPutUserUpdatesTheOneRow() {
        DataHelp dataHelp = new DataHelp(context);
        dataHelp.putUser(user(1, "Ann"));
        dataHelp.putUser(user(2, "Ben"));
        MyOpenHelper db = new MyOpenHelper(context);
        // Different user ids still leave one row, the second write replacing the first.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), MyOpenHelper.TABLE_NAME));
        assertEquals("Ben", db.getUser().getFirstName());
    }

    @Test
    public void logOutUserDeletesTheRow() {
        DataHelp dataHelp = new DataHelp(context);
        dataHelp.putUser(user(7, "Ann"));
        dataHelp.LogOutUser(7);
        assertNull(new MyOpenHelper(context).getUser());
    }

    @Test
    public void logoutUserClearsOnlyTheLoginFlag() {
        SessionManagement session = new SessionManagement(context);
        session.SaveEmail("ann@example.com");
        session.Save_DATE_TIME("2026-12-17");
        // Logout is expected to clear only the login flag; the email and the pop-up date survive.
        session.logoutUser();
        assertFalse(session.isLoggedIn());
        assertEquals("ann@example.com", session.getUserDetails().get(SessionManagement.KEY_USER_EMAIL));
        assertEquals("2026-12-17", session.getUserDetails().get(SessionManagement.DATE_TIME));
    }
}
