/*
 * Binds BookModel items to rows. getView reuses a recycled view when one is given, then fills the
 * title and count. It sets the like state by reading the stored favourite ids from MyOpenHelper
 * each time a row is drawn. Like and unlike forward the same arguments to the callback, which
 * tells them apart by reading likeButton.isLiked().
 */
package com.torroto.audiobooks.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.torroto.audiobooks.Database.MyOpenHelper;
import com.torroto.audiobooks.Interfaces.onBookFavClick;
import com.torroto.audiobooks.Models.BookModel;
import com.torroto.audiobooks.R;

import java.util.ArrayList;

/**
 * Rows of both book tabs: title, favourite count and a like button, liked when the book is stored
 * as a favourite. Liking or unliking goes to mCallback.
 */
public class BookListAdapter extends ArrayAdapter<BookModel> {
    private onBookFavClick mCallback;
    private MyOpenHelper db;

    /**
     * The adapter starts empty; its owner fills it through addAll.
     */
    public BookListAdapter(Context context, onBookFavClick mCallback) {
        super(context, R.layout.book_list_item);
        this.mCallback = mCallback;
        db = new MyOpenHelper(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.book_list_item, parent, false);
        }
        final BookModel book = getItem(position);
        TextView title = convertView.findViewById(R.id.book_title);
        TextView favCount = convertView.findViewById(R.id.book_fav_count);
        LikeButton likeButton = convertView.findViewById(R.id.book_like);
        title.setText(book.getBookTitle());
        favCount.setText(String.valueOf(book.getFav_Count()));
        // A null list means no favourite is stored, and the check below then shows the row as not
        // liked.
        ArrayList<Integer> favBooks = db.getFavBooks();
        likeButton.setLiked(favBooks != null && favBooks.contains(book.getId()));
        // The listener is set on every bind, so a recycled row reports the book and position it
        // shows now.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // The ImageView argument is always null here; the LikeButton passed along carries
                // the new state.
                mCallback.onBookFavClick(book, position, null, getContext(), likeButton);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                mCallback.onBookFavClick(book, position, null, getContext(), likeButton);
            }
        });
        return convertView;
    }
}
