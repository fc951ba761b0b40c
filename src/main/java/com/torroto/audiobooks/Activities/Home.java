/*
 * Hosts the three-tab bottom navigation and shows a server-supplied pop-up at most once per
 * calendar day. DeclareVariables runs before navigation setup: it binds views, formats today's
 * date and compares it with the date kept by SessionManagement to decide whether to call
 * displayPopUp. That method fetches the pop-up list asynchronously through Retrofit and keeps only
 * entries whose category is All or Android. displayPopUpUI then records today's date and builds a
 * bottom-anchored PopupWindow from the first kept entry.
 */
package com.torroto.audiobooks.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torroto.audiobooks.Models.PopUpModel.EntityItem;
import com.torroto.audiobooks.Models.PopUpModel.PopUpResponse;
import com.torroto.audiobooks.R;
import com.torroto.audiobooks.Retrofit.RetrofitBuilder;
import com.torroto.audiobooks.SessionManagement;
import com.torroto.audiobooks.URLs;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home extends AppCompatActivity {
    private AppBarConfiguration appBarConfiguration;
    private BottomNavigationView navView;
    private NavController navController;
    private SessionManagement sessionManagement;
    /**
     * Set in DeclareVariables as a yyyy-MM-dd string and read again in displayPopUpUI when the day
     * is saved.
     */
    String todays_date;
    private ConstraintLayout constraintLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // requireNonNull throws NullPointerException when there is no action bar, and that is
            // caught, so the screen still loads under a theme without one.
            Objects.requireNonNull(getSupportActionBar()).hide();
        } catch (NullPointerException e) {
            e.getMessage();
        }
        setContentView(R.layout.activity_home);
        DeclareVariables();


        // Top-level destinations of the bottom navigation
        appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_fav_books, R.id.navigation_settings)
                .build();

        // The layout must contain nav_host_fragment. The configuration above makes the three tab
        // destinations count as roots that show no up arrow.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Links tab taps to destinations and keeps the selected tab in step with the current
        // destination.
        NavigationUI.setupWithNavController(navView, navController);
    }

    private void DeclareVariables() {
        constraintLayout = findViewById(R.id.container);
        navView = findViewById(R.id.nav_view);
        sessionManagement = new SessionManagement(Home.this);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The day-only format means the pop-up becomes eligible again as soon as the calendar day
        // changes, whatever the time.
        todays_date = dateFormat.format(calendar.getTime());
        // This is null when no date has ever been saved. Only an exact string match skips the
        // fetch, so a clock set to any other day, earlier or later, fetches again.
        String stored_date = sessionManagement.getUserDetails().get("date_time");

        // The pop-up is shown at most once a day
        if (stored_date == null) {
            displayPopUp();
        } else if (stored_date.equals(todays_date)) {
            Log.d("displaypop up", "already show in a day");
        } else {
            displayPopUp();
        }
    }

    private void displayPopUp() {
        // The call is queued asynchronously, and Retrofit on Android delivers both callbacks on
        // the main thread, where showing views and toasts is allowed.
        Call<PopUpResponse> popUpResponseCall = RetrofitBuilder.getInstance().getRetrofit().getPopUpList();
        popUpResponseCall.enqueue(new Callback<PopUpResponse>() {
            @Override
            public void onResponse(Call<PopUpResponse> call, Response<PopUpResponse> response) {
                if (response.isSuccessful()) {
                    List<EntityItem> entityItem = new ArrayList<>();
                    for (int i = 0; i < response.body().getEntity().size(); i++) {
                        // The category match ignores case, so entries marked android or ALL are
                        // also kept.
                        if (response.body().getEntity().get(i).getCategory().equalsIgnoreCase("All") || response.body().getEntity().get(i).getCategory().equalsIgnoreCase("Android")) {
                            entityItem.add(response.body().getEntity().get(i));
                        }
                    }

                    // Nothing is displayed when no entry matched or the first entry has an empty
                    // app name. Only the first matching entry is ever used.
                    if (entityItem.isEmpty() || entityItem.get(0).getAppName().isEmpty()) {
                        Toast.makeText(Home.this, "empty", Toast.LENGTH_SHORT).show();
                    } else {
                        displayPopUpUI(entityItem);
                    }

                } else {
                    // A non-successful response is only logged. Since no date is saved, the next
                    // launch tries again.
                    Log.d("response", "response not get success");
                }
            }

            @Override
            public void onFailure(Call<PopUpResponse> call, Throwable t) {
                Toast.makeText(Home.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void displayPopUpUI(List<EntityItem> entityItem) {
        // The date is saved only here, after a usable entry has arrived. A failed, non-successful
        // or empty fetch is therefore retried on the next launch.
        sessionManagement.Save_DATE_TIME(todays_date);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popup_activity, null);
        // The view is inflated with no parent, and the window spans the full width while taking
        // the height of its content.
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(10.0f);
        }
        popupWindow.setAnimationStyle(R.style.DialogAnimation);
        TextView titleView = view.findViewById(R.id.txtTitle);
        TextView descriptionView = view.findViewById(R.id.txtescription);
        ImageView imageView = view.findViewById(R.id.ivDescription);
        Button button = view.findViewById(R.id.btnPopUp);
        ImageView closeView = view.findViewById(R.id.ivClose);
        titleView.setText(entityItem.get(0).getTitle());
        button.setText(entityItem.get(0).getButton());
        // When the entry has no image the image view is hidden, so the pop-up shrinks to its
        // remaining parts; the description below is handled the same way.
        if (entityItem.get(0).getImage() != null) {
            // Every occurrence of two dots is removed before the path is appended to the server
            // base, so ../img/a.png becomes /img/a.png.
            String image = URLs.server("https://api.example-inc.example") + entityItem.get(0).getImage().replace("..", "");
            Picasso.get().load(image).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (entityItem.get(0).getDescription() != null) {
            descriptionView.setText(entityItem.get(0).getDescription());
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An entry without a url leaves the button doing nothing, and the pop-up stays
                // open.
                if (entityItem.get(0).getUrl() != null) {
                    Uri uriUrl = Uri.parse(entityItem.get(0).getUrl());
                    Intent goToWebsite = new Intent(Intent.ACTION_VIEW, uriUrl);
                    startActivity(goToWebsite);
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // beginDelayedTransition animates layout changes in the container on the next frame.
        // showAtLocation then places the pop-up at the bottom of the container's window with no
        // offset.
        TransitionManager.beginDelayedTransition(constraintLayout);
        popupWindow.showAtLocation(constraintLayout, Gravity.BOTTOM, 0, 0);
    }
}
