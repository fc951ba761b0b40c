/*
 * Builds the list and its adapter, then posts an empty JSON body to URLs.getHomeData. The reply's
 * Entity array replaces books, and ShowBooks refills the adapter with whatever SelectBooks keeps;
 * FavBooksFragment overrides it to keep only stored favourites. A like click first updates the
 * local favourite store and redraws the list. It then calls the Retrofit counter endpoint with the
 * book id and new state. When a reply with an entity arrives, the book's Fav_Count is set from it.
 */
package com.torroto.audiobooks.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.core.type.TypeReference;
import com.like.LikeButton;
import com.torroto.audiobooks.Adapters.BookListAdapter;
import com.torroto.audiobooks.Database.DataHelp;
import com.torroto.audiobooks.Interfaces.onBookFavClick;
import com.torroto.audiobooks.Models.BookModel;
import com.torroto.audiobooks.Models.FavouriteCount.FavouriteResponse;
import com.torroto.audiobooks.Models.FavouriteCount.FavouriteSendResponse;
import com.torroto.audiobooks.R;
import com.torroto.audiobooks.Retrofit.RetrofitBuilder;
import com.torroto.audiobooks.URLs;
import com.torroto.audiobooks.Utils_Custom;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The books tab: the books of URLs.getHomeData with their favourite counts. Liking or unliking a
 * book stores it locally and updates its count on the server.
 */
public class HomeFragment extends Fragment implements onBookFavClick {
    /**
     * Replaced as a whole by the load reply; each ShowBooks passes it through SelectBooks again.
     */
    private ArrayList<BookModel> books = new ArrayList<>();
    private BookListAdapter adapter;
    private DataHelp dataHelp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_books, container, false);
        dataHelp = new DataHelp(getContext());
        // The adapter is made before the request, so the reply always has an adapter to fill.
        adapter = new BookListAdapter(getContext(), this);
        ListView listView = root.findViewById(R.id.book_list);
        listView.setAdapter(adapter);
        Utils_Custom.postJson(getContext(), URLs.getHomeData, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    books = Utils_Custom.MODELS.readValue(response.getJSONArray("Entity").toString(),
                            new TypeReference<ArrayList<BookModel>>() {
                            });
                    ShowBooks();
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return root;
    }

    /**
     * The books this tab lists: all of them.
     */
    protected ArrayList<BookModel> SelectBooks(ArrayList<BookModel> books) {
        return books;
    }

    /**
     * Clears, then re-adds the selection. In the favourites tab, a row appears or disappears right
     * after a like or unlike, before the server answers.
     */
    private void ShowBooks() {
        adapter.clear();
        adapter.addAll(SelectBooks(books));
    }

    @Override
    public void onBookFavClick(final BookModel bookModel, int pos, ImageView imageView, final Context ctx, LikeButton like) {
        // The listener fires after the button has changed state, so isLiked() is the new state:
        // true stores the id, false removes it. The same value is sent to the server.
        boolean liked = like.isLiked();
        if (liked) {
            dataHelp.putFavBook(bookModel.getId());
        } else {
            dataHelp.removeFavBook(bookModel.getId());
        }
        // The redraw comes before the network call, so the list follows the local store even if
        // the request later fails.
        ShowBooks();
        Call<FavouriteResponse> call = RetrofitBuilder.getInstance().getRetrofit()
                .UpdateCounter_Pdf("YOUR_API_KEY", new FavouriteSendResponse(bookModel.getId(), liked));
        call.enqueue(new Callback<FavouriteResponse>() {
            @Override
            public void onResponse(Call<FavouriteResponse> call, retrofit2.Response<FavouriteResponse> response) {
                if (response.isSuccessful() && response.body().getEntity() != null) {
                    // The first entity's count replaces the book's count. For example, a book at 0
                    // shows 1 after a like once the reply arrives.
                    bookModel.setFav_Count(response.body().getEntity().get(0).getFavCount());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<FavouriteResponse> call, Throwable t) {
                // On failure the local favourite change is kept, and the shown count stays as it
                // was.
                Toast.makeText(ctx, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
