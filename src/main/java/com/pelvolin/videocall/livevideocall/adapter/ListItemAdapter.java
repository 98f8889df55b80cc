/*
 * Adapts a list of strings to TextView rows inflated from list_item. A row is marked activated
 * when its position equals the int saved under the "age" preference.
 */
package com.pelvolin.videocall.livevideocall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lib.common.util.PrefsHelper;

import io.agora.livevideochat.R;

import java.util.List;

/**
 * One row per label. The row at the position stored under "age" is shown as chosen.
 */
public class ListItemAdapter extends BaseAdapter {
    Context context;
    List<String> labels;
    PrefsHelper prefs;

    public ListItemAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
        this.prefs = new PrefsHelper(context);
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row has its text and activated state set again below, so no stale state
        // carries over.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item, parent, false));
        row.setText(labels.get(position));
        // The preference is reread on every call, and the default -1 matches no position, so
        // nothing is activated until a choice is saved. For example, a saved 2 activates only the
        // third row.
        row.setActivated(position == prefs.getInt("age", -1));
        return row;
    }
}
