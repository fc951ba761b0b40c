/*
 * Mutable holder for one app entry: an id, a name, an image, a URL, a note and two counters, each
 * read and written through a plain getter and setter with no checks.
 */
package com.torroto.audiobooks.Models;

public class AppsModel {

    /**
     * Fields are package-private, so code in the same package can change them without going
     * through the setters.
     */
    int AppInfoId;
    String App_Name;
    String Image;
    String App_Url;
    String Developer_Note;
    /**
     * Both counters are ints and read 0 until set; the setters store any value, including a
     * negative one.
     */
    int View_Count;
    int Fav_Count;

    public int getAppInfoId() {
        return AppInfoId;
    }

    public void setAppInfoId(int appInfoId) {
        AppInfoId = appInfoId;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getApp_Url() {
        return App_Url;
    }

    public void setApp_Url(String app_Url) {
        App_Url = app_Url;
    }

    public String getDeveloper_Note() {
        return Developer_Note;
    }

    public void setDeveloper_Note(String developer_Note) {
        Developer_Note = developer_Note;
    }

    public int getView_Count() {
        return View_Count;
    }

    public void setView_Count(int view_Count) {
        View_Count = view_Count;
    }

    public int getFav_Count() {
        return Fav_Count;
    }

    public void setFav_Count(int fav_Count) {
        Fav_Count = fav_Count;
    }
}
