/*
 * Robolectric tests of the Home activity, each first pointing the app at a fresh local StubServer
 * through Stub.start with a data folder. One test walks the bottom navigation and the settings
 * list; the others follow the once-a-day pop-up: fetched, shown with its image and not shown
 * again, or left out when the server has only another category or answers with an error. Replies
 * arrive off the main thread, so checks go through Stub.waitFor, which idles the main looper until
 * the condition holds or fails the test.
 */
package com.torroto.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torroto.audiobooks.Activities.ConnectUs;
import com.torroto.audiobooks.Activities.Home;
import com.torroto.audiobooks.Fragments.FavBooksFragment;
import com.torroto.audiobooks.Fragments.HomeFragment;
import com.torroto.audiobooks.Fragments.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Gives each test its own data folder, removed afterwards; the last two tests fill it to
     * control what the server knows.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Records the pop-up windows the app shows, so a test can fetch the latest one or see that
     * none was shown.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * The pop-up date kept in session preferences; the failure tests expect null here, meaning
     * nothing was saved.
     */
    private String storedDate() {
        return new SessionManagement(RuntimeEnvironment.getApplication()).getUserDetails().get(SessionManagement.DATE_TIME);
    }

    @Test
    public void tabsShowTheirScreensAndSettingsOpensConnectUs() throws Exception {
        Stub.start("stubs");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        BottomNavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals(HomeFragment.class, Stub.tab(home).getClass());
        nav.setSelectedItemId(R.id.navigation_fav_books);
        // Tab switches commit on the main looper, so it must be idled before reading the current
        // tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FavBooksFragment.class, Stub.tab(home).getClass());
        nav.setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsFragment.class, Stub.tab(home).getClass());

        ListView settings = Stub.tab(home).getView().findViewById(R.id.settings_list);
        assertEquals(3, settings.getAdapter().getCount());
        shadowOf(settings).performItemClick(1);
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(settings).performItemClick(2);
        assertEquals(ConnectUs.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popUpShowsOnceADay() throws Exception {
        Stub.start("stubs");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The pop-up list is fetched asynchronously, so the window appears only after the server
        // replies.
        Stub.waitFor(() -> app.getLatestPopupWindow() != null);
        PopupWindow popupWindow = app.getLatestPopupWindow();
        View popUp = popupWindow.getContentView();
        assertEquals("New books this week", ((TextView) popUp.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Read more", ((TextView) popUp.findViewById(R.id.btnPopUp)).getText().toString());
        ImageView image = popUp.findViewById(R.id.ivDescription);
        // The image comes by a GET that the server answers with popup.png only at a published
        // pop-up's Image path.
        Stub.waitFor(() -> image.getDrawable() != null);

        popUp.findViewById(R.id.btnPopUp).performClick();
        assertEquals("https://apps.example/news", shadowOf(home).getNextStartedActivity().getDataString());
        popUp.findViewById(R.id.ivClose).performClick();
        assertFalse(popupWindow.isShowing());

        // A second Home that day must not open a new window: the latest stays the first, and a
        // displaypop up log is written instead.
        Robolectric.buildActivity(Home.class).setup();
        assertFalse(ShadowLog.getLogsForTag("displaypop up").isEmpty());
        assertSame(popupWindow, app.getLatestPopupWindow());
    }

    @Test
    public void popUpOfAnotherCategoryShowsEmpty() throws Exception {
        File data = folder.newFolder();
        // No users, books or apps files here, so the server knows only this one published pop-up,
        // of category iOS.
        Files.write(new File(data, "popups.json").toPath(),
                "[{\"Category\": \"iOS\", \"Publish\": \"Yes\", \"App_Name\": \"Other\"}]".getBytes());
        Stub.start(data.getPath());
        Robolectric.buildActivity(Home.class).setup();
        Stub.waitFor(() -> "empty".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(app.getLatestPopupWindow());
        assertNull(storedDate());
    }

    @Test
    public void unsuccessfulPopUpReplyShowsNothing() throws Exception {
        // An empty folder leaves the server without pop-ups, so the list request gets 404.
        Stub.start(folder.newFolder().getPath());
        Robolectric.buildActivity(Home.class).setup();
        // Waiting for the response log shows the request finished before checking that nothing
        // followed.
        Stub.waitFor(() -> !ShadowLog.getLogsForTag("response").isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(app.getLatestPopupWindow());
        assertNull(storedDate());
    }
}
