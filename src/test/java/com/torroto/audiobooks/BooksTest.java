/*
 * Robolectric tests of the books and favourites tabs on Home. Stub.start("stubs") is called before
 * each test. Tabs are reached through Stub.tab, and Stub.waitFor is used wherever a result arrives
 * asynchronously. The tests check the fav counts written back after the counter call, the rows
 * each tab lists, and the ids left in the local favourite store.
 */
package com.torroto.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.like.LikeButton;
import com.torroto.audiobooks.Activities.Home;
import com.torroto.audiobooks.Database.DataHelp;
import com.torroto.audiobooks.Database.MyOpenHelper;
import com.torroto.audiobooks.Models.BookModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    @Before
    public void startServer() throws Exception {
        Stub.start("stubs");
    }

    /**
     * Selecting the favourites item and idling the main looper lets that tab's fragment view exist
     * before its list is read.
     */
    private static ListView favouritesTab(Home home) {
        BottomNavigationView nav = home.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_fav_books);
        shadowOf(Looper.getMainLooper()).idle();
        return Stub.tab(home).getView().findViewById(R.id.book_list);
    }

    /**
     * Builds a fresh row with no recycled view, so it shows the adapter's current data rather than
     * what the ListView last drew.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void likingABookRaisesItsCountAndListsItInFavourites() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ListView books = Stub.tab(home).getView().findViewById(R.id.book_list);
        // The home reply lists three books; nothing is read until all of them are in the adapter.
        Stub.waitFor(() -> books.getAdapter().getCount() == 3);
        BookModel book = (BookModel) books.getAdapter().getItem(1);
        // Clicking the row's like button runs its listener, which stores the book and sends the
        // counter call.
        row(books, 1).findViewById(R.id.book_like).performClick();
        // The count goes from 0 to 1 only once the server reply is handled. A row built after that
        // shows "1" and the liked state from the store.
        Stub.waitFor(() -> book.getFav_Count() == 1);
        View liked = row(books, 1);
        assertEquals("1", ((TextView) liked.findViewById(R.id.book_fav_count)).getText().toString());
        assertTrue(((LikeButton) liked.findViewById(R.id.book_like)).isLiked());

        // The liked book, "Cell Biology", is then the one favourite the other tab lists.
        ListView favourites = favouritesTab(home);
        Stub.waitFor(() -> favourites.getAdapter().getCount() == 1);
        assertEquals("Cell Biology", ((BookModel) favourites.getAdapter().getItem(0)).getBookTitle());
    }

    @Test
    public void unlikingAFavouriteLowersItsCountAndRemovesIt() throws Exception {
        // Storing id 3 before Home starts makes that book the only favourite.
        new DataHelp(RuntimeEnvironment.getApplication()).putFavBook(3);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ListView favourites = favouritesTab(home);
        Stub.waitFor(() -> favourites.getAdapter().getCount() == 1);
        BookModel book = (BookModel) favourites.getAdapter().getItem(0);
        row(favourites, 0).findViewById(R.id.book_like).performClick();
        // Checked without waiting, because ShowBooks runs before the network call.
        assertEquals(0, favourites.getAdapter().getCount());
        // The server's reply sets the unliked book's count to 6.
        Stub.waitFor(() -> book.getFav_Count() == 6);
        // Removing the last stored id leaves getFavBooks() returning null, not an empty list.
        assertNull(new MyOpenHelper(RuntimeEnvironment.getApplication()).getFavBooks());
    }

    @Test
    public void favouritesAreEmptyWithNoneStored() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ListView favourites = favouritesTab(home);
        // Waits for the latest dialog to close before reading the count, so the empty list is not
        // read too early.
        Stub.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, favourites.getAdapter().getCount());
    }
}
