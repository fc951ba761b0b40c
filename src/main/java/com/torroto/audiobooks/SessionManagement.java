/*
 * Stores the user's login state, email, a date-time string and an ads-removal string in the
 * private preferences file "audio_book". Every writer goes through the one editor made in the
 * constructor and commits at once, while readers query sharedPreferences directly. getUserDetails
 * bundles three of the strings for callers such as Utils_Custom's ad methods.
 */
package com.torroto.audiobooks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManagement {

    public static final String KEY_REMOVE_ADS = "remove_ads";
    public static final String DATE_TIME = "date_time";
    public static final String KEY_USER_EMAIL = "useremail";
    private static final String IS_LOGIN = "isloggedin";
    public Context mContext;
    public int PRIVATE_MODE = Context.MODE_PRIVATE;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    // Sharedpref file name
    private String PREF_NAME = "audio_book";
    private String FLAG = "flag";
    private String CLICKCOUNT = "click_count";

    public SessionManagement(Context context) {
        this.mContext = context;
        // The editor is created once and kept for the object's life, so every setter below reuses
        // it rather than opening a new one.
        sharedPreferences = mContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = sharedPreferences.edit();
    }

    public void Save_DATE_TIME(String date_time) {
        editor.putString(DATE_TIME, date_time);
        // commit() writes synchronously, so a read made right after this call already sees the new
        // value.
        editor.commit(); // commit changes
    }

    public void Remove_ads(String remove_ads) {
        editor.putString(KEY_REMOVE_ADS, remove_ads);
        editor.commit(); // commit changes
    }

    /**
     * The login flag and the email go out in one commit, so they are always stored together.
     */
    public void SaveEmail(String email) {
        // Storing login value as TRUE
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_USER_EMAIL, email);
        editor.commit(); // commit changes
    }

    /**
     * Keys never stored still get map entries, with null values, so callers must null-check each
     * value as loadAd does.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_USER_EMAIL, sharedPreferences.getString(KEY_USER_EMAIL, null));
        user.put(DATE_TIME, sharedPreferences.getString(DATE_TIME, null));
        user.put(KEY_REMOVE_ADS, sharedPreferences.getString(KEY_REMOVE_ADS, null));
        return user;
    }

    public void set_Flag(Boolean flag) {
        editor.putBoolean(FLAG, flag);
        editor.commit();
    }

    /**
     * Only the login flag is cleared; the email, date-time and ads string stay stored.
     */
    public void logoutUser() {
        editor.putBoolean(IS_LOGIN, false);
        editor.commit(); // commit changes
    }

    public Boolean isLoggedIn() {
        return sharedPreferences.getBoolean(IS_LOGIN, false);
    }

    /**
     * Returns 0 when no count has been stored.
     */
    public int getCLICKCOUNT() {

        return sharedPreferences.getInt(CLICKCOUNT, 0);
    }

}
