package com.torroto.audiobooks.Fragments;

import com.torroto.audiobooks.Database.MyOpenHelper;
import com.torroto.audiobooks.Models.BookModel;

import java.util.ArrayList;

/**
 * The favourite books tab: the books tab's list, only the books stored as favourites.
 */
public class FavBooksFragment extends HomeFragment {

    @Override
    protected ArrayList<BookModel> SelectBooks(ArrayList<BookModel> books) {
        ArrayList<BookModel> favourites = new ArrayList<>();
        // getFavBooks() is null when no book is stored.
        ArrayList<Integer> favBooks = new MyOpenHelper(getContext()).getFavBooks();
        if (favBooks != null) {
            for (BookModel book : books) {
                if (favBooks.contains(book.getId())) {
                    favourites.add(book);
                }
            }
        }
        return favourites;
    }
}
