/*
 * Callback for a book favourite tap, receiving the book, its list position, the tapped views and a
 * context.
 */
package com.torroto.audiobooks.Interfaces;

import android.content.Context;
import android.widget.ImageView;

import com.like.LikeButton;
import com.torroto.audiobooks.Models.BookModel;

public interface onBookFavClick {
    void onBookFavClick(BookModel bookModel, int pos, ImageView imageView, Context ctx, LikeButton like);
}
