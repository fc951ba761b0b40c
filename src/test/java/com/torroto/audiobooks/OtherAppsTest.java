/*
 * Robolectric test of the OtherApps list against the local StubServer on the stubs folder: the
 * rows, the favourite and view counters, and the download link.
 */
package com.torroto.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torroto.audiobooks.Activities.OtherApps;
import com.torroto.audiobooks.Models.AppsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    @Test
    public void listsTheOtherAppsAndCountsFavouritesAndViews() throws Exception {
        Stub.start("stubs");
        OtherApps otherApps = Robolectric.buildActivity(OtherApps.class).setup().get();
        ListView list = otherApps.findViewById(R.id.list_other_apps);
        Stub.waitFor(() -> list.getAdapter() != null);
        assertEquals(7, list.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            AppsModel row = (AppsModel) list.getAdapter().getItem(i);
            // The server drops the entry whose AppInfoId matches the one the app sends, so no row
            // carries URLs.appInfoId; the sixth row is expected to have no name.
            assertEquals(i == 5, row.getApp_Name() == null);
            assertNotEquals(URLs.appInfoId, row.getAppInfoId());
        }

        AppsModel app = (AppsModel) list.getAdapter().getItem(0);
        int favourites = app.getFav_Count();
        int views = app.getView_Count();
        // A fresh row view bound to item 0; its clicks update that same model object.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ivFavCount).performClick();
        Stub.waitFor(() -> app.getFav_Count() == favourites + 1);
        // The server adds one to an app's counter on every call, so a second favourite click
        // raises the count again rather than undoing it.
        row.findViewById(R.id.ivFavCount).performClick();
        row.findViewById(R.id.ivViewCount).performClick();
        Stub.waitFor(() -> app.getFav_Count() == favourites + 2 && app.getView_Count() == views + 1);

        row.findViewById(R.id.download_app).performClick();
        Intent download = shadowOf(otherApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(app.getApp_Url(), download.getDataString());
    }
}
