/*
 * Fills a list from the settings_menu string array through SettingListAdapter. Tapping a row opens
 * ConnectUs only when that row's text equals "Connect Us" exactly; taps on other rows do nothing.
 * The match is on the array's text, so changing that entry in resources stops the row from opening
 * anything.
 */
package com.torroto.audiobooks.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.torroto.audiobooks.Activities.ConnectUs;
import com.torroto.audiobooks.Adapters.SettingListAdapter;
import com.torroto.audiobooks.R;

/**
 * The settings tab. Of its rows only "Connect Us" has a screen to open.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        // final so the click listener can index the same array the adapter shows; the tapped
        // position is its index.
        final String[] settings = getResources().getStringArray(R.array.settings_menu);
        ListView listView = root.findViewById(R.id.settings_list);
        listView.setAdapter(new SettingListAdapter(getContext(), settings));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (settings[position].equals("Connect Us")) {
                    startActivity(new Intent(getContext(), ConnectUs.class));
                }
            }
        });
        return root;
    }
}
