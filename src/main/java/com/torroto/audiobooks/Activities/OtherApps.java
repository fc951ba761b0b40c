/*
 * Fetches the app list with one POST keyed by URLs.appInfoId, binds the Entity array to AppsModel
 * objects, and inserts an empty AppsModel after each fifth app. The result goes to
 * OtherAppsAdapter, with this activity serving as all three click callbacks. Download opens the
 * app's URL through an ACTION_VIEW intent. Favourite and view both go through SaveCount, which
 * posts the app's id with the count kind, writes the returned counts into that same model object
 * and redraws. The adapter field is set only once the list reply arrives.
 */
package com.torroto.audiobooks.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.fasterxml.jackson.core.type.TypeReference;
import com.torroto.audiobooks.Adapters.OtherAppsAdapter;
import com.torroto.audiobooks.Interfaces.onDownloadClick;
import com.torroto.audiobooks.Interfaces.onFavClick;
import com.torroto.audiobooks.Interfaces.onViewClick;
import com.torroto.audiobooks.Models.AppsModel;
import com.torroto.audiobooks.R;
import com.torroto.audiobooks.URLs;
import com.torroto.audiobooks.Utils_Custom;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the maker's other apps, with an ad row after every fifth. The heart and the eye raise the
 * app's favourite and view counts on the server.
 */
public class OtherApps extends AppCompatActivity implements onDownloadClick, onFavClick, onViewClick {
    private ListView listView;
    /**
     * Null until GetApps' reply is handled.
     */
    private OtherAppsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);
        Utils_Custom.setTitle(this, "Other Apps", true);
        listView = findViewById(R.id.list_other_apps);
        GetApps();
    }

    /**
     * The body has a single key, AppInfoId. The list stays empty until the reply comes back.
     */
    private void GetApps() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AppInfoId", URLs.appInfoId);
        } catch (JSONException e) {
            e.getMessage();
        }
        Utils_Custom.postJson(this, URLs.getOtherApps, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    ArrayList<AppsModel> apps = Utils_Custom.MODELS.readValue(response.getJSONArray("Entity").toString(),
                            new TypeReference<ArrayList<AppsModel>>() {
                            });
                    // Worked example: 12 apps give app1 to app5, a blank, app6 to app10, a blank,
                    // app11 and app12, for 14 rows. The blank also follows a fifth app that ends
                    // the list, so 10 apps end with a blank row.
                    ArrayList<AppsModel> rows = new ArrayList<>();
                    for (int i = 0; i < apps.size(); i++) {
                        rows.add(apps.get(i));
                        // A model without App_Name is the adapter's ad row.
                        if ((i + 1) % 5 == 0) {
                            rows.add(new AppsModel());
                        }
                    }
                    // The activity is passed three times because it implements onDownloadClick,
                    // onFavClick and onViewClick.
                    adapter = new OtherAppsAdapter(OtherApps.this, R.layout.custom_other_apps, rows,
                            OtherApps.this, OtherApps.this, OtherApps.this);
                    listView.setAdapter(adapter);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDownloadClick(AppsModel appsModel) {
        // The intent is implicit, so whichever installed app handles that link opens it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appsModel.getApp_Url())));
    }

    @Override
    public void onFavClick(AppsModel appsModel) {
        SaveCount(appsModel, "Fav");
    }

    @Override
    public void onViewClick(AppsModel appsModel) {
        SaveCount(appsModel, "View");
    }

    /**
     * Raises the app's count named by which ("Fav" or "View") and shows the counts that come back.
     */
    private void SaveCount(final AppsModel appsModel, String which) {
        // appsModel is final so the callback can update that exact instance, which is the object
        // the adapter holds in its rows.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AppInfoId", appsModel.getAppInfoId());
            jsonObject.put("Count", which);
        } catch (JSONException e) {
            e.getMessage();
        }
        Utils_Custom.postJson(this, URLs.saveFavorite, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only the first element of Entity is read. Both counts are replaced with the
                    // server's values rather than raised locally.
                    JSONObject counts = response.getJSONArray("Entity").getJSONObject(0);
                    appsModel.setFav_Count(counts.getInt("Fav_Count"));
                    appsModel.setView_Count(counts.getInt("View_Count"));
                    // Redraws the rows from their models. The change shows because the updated
                    // model is the adapter's own item.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like Back and closes this screen.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
