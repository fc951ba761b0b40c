/*
 * Renders a list of AppsModel rows in which each row is either an app entry or an ad slot, chosen
 * by whether the row's app name is null. getView inflates one layout holding both an ad view and
 * an app block, caches its child views in a ViewHolder stored as the view's tag, and shows one
 * block while hiding the other. Three click listeners pass the row's currently bound AppsModel to
 * the download, favourite and view callbacks given to the constructor. Row data is read from the
 * adapter's own copy of the list.
 */
package com.torroto.audiobooks.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.torroto.audiobooks.Interfaces.onDownloadClick;
import com.torroto.audiobooks.Interfaces.onFavClick;
import com.torroto.audiobooks.Interfaces.onViewClick;
import com.torroto.audiobooks.Models.AppsModel;
import com.torroto.audiobooks.R;
import com.torroto.audiobooks.Utils_Custom;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OtherAppsAdapter extends ArrayAdapter<AppsModel> {
    /**
     * Filled once in the constructor; getView and getItemViewType index into this copy, so items
     * added to or removed from the caller's list afterwards are not seen here.
     */
    private ArrayList<AppsModel>AppsList;
    private Context context;
    private onDownloadClick mCallback;
    private onFavClick mCallback1;
    private onViewClick mCallback2;
    /**
     * Values returned by getItemViewType: 0 marks an ad row and 1 an app row.
     */
    int AD_TYPE_VIEW = 0;
    int ITEM_TYPE_VIEW =1;

    /**
     * Holder for the row being drawn, set at the start of each getView call either from a fresh
     * inflation or from a recycled view's tag.
     */
    ViewHolder holder = null;

    public OtherAppsAdapter(Activity context, int resource, ArrayList<AppsModel> appsList,onDownloadClick mCallback,
                            onFavClick mCallback1, onViewClick mCallback2) {
        super(context, resource, appsList);
        this.context = context;
        this.AppsList = new ArrayList<>();
        this.AppsList.addAll(appsList);
        this.mCallback=mCallback;
        this.mCallback1 = mCallback1;
        this.mCallback2 = mCallback2;
    }

    /**
     * Cached child views of one inflated row, plus the AppsModel the row currently shows, which
     * the click listeners read.
     */
    private class ViewHolder {
        TextView AppName,FvrtCount,AppDesc,ViewCount;
        ImageView AppImg,DownloadApp,FavButton,ViewButton;
        AppsModel data;
        AdView adView;
        LinearLayout ll_other_apps;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            try {
                LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The layout holds both the ad view and the app block, so one inflated row can
                // serve either row type.
                convertView = vi.inflate(R.layout.custom_other_apps, null);

                holder = new ViewHolder();
                holder.AppName = convertView.findViewById(R.id.app_name);
                holder.AppDesc = convertView.findViewById(R.id.txtDescription);
                holder.FvrtCount = convertView.findViewById(R.id.txtfavCount);
                holder.ViewCount = convertView.findViewById(R.id.txtViewCount);
                holder.AppImg = convertView.findViewById(R.id.app_image);
                holder.DownloadApp = convertView.findViewById(R.id.download_app);
                holder.FavButton = convertView.findViewById(R.id.ivFavCount);
                holder.ViewButton = convertView.findViewById(R.id.ivViewCount);
                holder.adView = convertView.findViewById(R.id.adView);
                holder.ll_other_apps = convertView.findViewById(R.id.ll_other_apps);


                // Listeners read finalViewholder.data when clicked, not when created, so a
                // recycled row fires its callbacks with the item most recently bound to it.
                final ViewHolder finalViewholder = holder;
                holder.DownloadApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onDownloadClick(finalViewholder.data);
                    }
                });

                holder.FavButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback1.onFavClick(finalViewholder.data);
                    }
                });

                holder.ViewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback2.onViewClick(finalViewholder.data);
                    }
                });

            } catch (Exception e) {
                Toast.makeText(getContext(), "Some problem occured, please try again", Toast.LENGTH_SHORT).show();
            }
            // Storing the holder lets the else branch skip the findViewById lookups for recycled
            // views.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        try {
            // Both branches set both visibilities because a recycled view may come from a row of
            // the other type.
            if(getItemViewType(position)==ITEM_TYPE_VIEW){
                holder.adView.setVisibility(View.GONE);
                holder.ll_other_apps.setVisibility(View.VISIBLE);
                // Bound before any click on this row can happen, so the listeners see this item.
                holder.data = AppsList.get(position);

                if (holder.data.getImage() != null) {
                    String Url = holder.data.getImage().replace("http://", "https://");
                    Picasso.get().load(Url).placeholder(R.drawable.no_image)
                            .error(R.drawable.no_image).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.AppImg);
                }

                holder.AppName.setText(holder.data.getApp_Name());
                holder.AppDesc.setText(holder.data.getDeveloper_Note());
                // The counts go through String.valueOf because setText with an int would be read
                // as a string resource id.
                holder.FvrtCount.setText(String.valueOf(holder.data.getFav_Count()));
                holder.ViewCount.setText(String.valueOf(holder.data.getView_Count()));

            }else{
                holder.adView.setVisibility(View.VISIBLE);
                holder.ll_other_apps.setVisibility(View.GONE);
                // For an ad row a new Utils_Custom is created on each bind and handed the row's
                // AdView and the adapter's context.
                Utils_Custom utils_custom = new Utils_Custom();
                utils_custom.loadAd(holder.adView,context);
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "Some problem occured, please try again", Toast.LENGTH_SHORT).show();
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // A null app name marks an ad slot; any non-null name, even an empty one, counts as an app
        // row.
        if(AppsList.get(position).getApp_Name()==null){
            return AD_TYPE_VIEW;
        }else {
            return ITEM_TYPE_VIEW;
        }
    }
}
