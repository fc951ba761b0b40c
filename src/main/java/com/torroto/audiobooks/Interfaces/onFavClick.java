/*
 * Callback that receives the app item whose favourite action was triggered.
 */
package com.torroto.audiobooks.Interfaces;

import com.torroto.audiobooks.Models.AppsModel;

public interface onFavClick {
    void onFavClick(AppsModel appsModel);
}
