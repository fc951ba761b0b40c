/*
 * Callback that receives the app item whose download action was triggered.
 */
package com.torroto.audiobooks.Interfaces;

import com.torroto.audiobooks.Models.AppsModel;

public interface onDownloadClick {
    void onDownloadClick(AppsModel appsModel);
}
