/*
 * Callback that receives the app item whose view action was triggered.
 */
package com.torroto.audiobooks.Interfaces;

import com.torroto.audiobooks.Models.AppsModel;

public interface onViewClick {
    void onViewClick(AppsModel appsModel);
}
