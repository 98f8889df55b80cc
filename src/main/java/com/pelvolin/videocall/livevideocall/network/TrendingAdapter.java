/*
 * Feeds MainTranding's grid from the TradingItem list it is given. getView inflates item_trending
 * only when no recycled cell is passed in. It then sets the title, starts a Picasso load of the
 * icon and attaches a new TrendingClickListener carrying the position.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.agora.livevideochat.R;

import java.util.ArrayList;

/**
 * Grid cells of the trending apps: icon and title; a tap opens the app's store page.
 */
public class TrendingAdapter extends BaseAdapter {
    Context context;
    ArrayList<TradingItem> items;

    public TrendingAdapter(Context context, ArrayList<TradingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must not be null; MainTranding only builds this adapter after checking the
        // trending list for null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old title, icon and listener until the lines below replace
        // them, so every bound field is set again on each call.
        View itemView = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_trending, parent, false);
        TradingItem item = items.get(position);
        ((TextView) itemView.findViewById(R.id.txt_app_title)).setText(item.getTitle());
        // The URL is baseUrl and imageUrl joined with no separator added. For example, a base
        // ending in a slash plus "icons/a.png" gives one path.
        Picasso.with(context).load(AdsConfig.baseUrl + item.getImageUrl())
                .into((ImageView) itemView.findViewById(R.id.img_app_icon));
        itemView.setOnClickListener(new TrendingClickListener(this, position));
        return itemView;
    }
}
