/*
 * Shows a string array as a list of settings rows, each with its text as a label and an icon
 * picked by exact match on that text. Rows are recycled through a ViewHolder kept in the view's
 * tag.
 */
package com.torroto.audiobooks.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torroto.audiobooks.R;

public class SettingListAdapter extends BaseAdapter {
    private Context context;
    private String[] settings_menu;
    public SettingListAdapter(Context context, String[] array_settings) {
        this.context=context;
        settings_menu=array_settings;
    }

    @Override
    public int getCount() {
        // An empty array gives an empty list.
        return settings_menu.length;
    }

    @Override
    public Object getItem(int position) {
        return settings_menu[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so a clicked row can only be identified by its position.
        return 0;
    }
    private class ViewHolder{
        ImageView imageView;
        TextView textView;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.setting_list_item, null);
            holder = new ViewHolder();
            holder.imageView=convertView.findViewById(R.id.setting_item_image);
            holder.textView=convertView.findViewById(R.id.setting_item_label);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        try {
            String menu=settings_menu[position];
            holder.textView.setText(menu);
            // Matching is exact and case-sensitive on three labels; any other label gets no
            // setImageResource call, so it keeps the layout's image or whatever image a recycled
            // row last had.
            if(menu.equals("Account Setting")){
                holder.imageView.setImageResource(R.drawable.ic_user);
            }
            else if(menu.equals("Subscription")){
                holder.imageView.setImageResource(R.drawable.ic_subscription);
            }
            else if(menu.equals("Connect Us")){
                holder.imageView.setImageResource(R.drawable.ic_mail);
            }

        }catch (Exception e){
            // An exception raised while binding, such as a null entry in the array, shows a toast
            // and returns the row as it stands.
            Toast.makeText(context, "Some problem occured, please try again", Toast.LENGTH_SHORT).show();
        }
        return convertView;
    }

}
