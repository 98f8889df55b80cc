/*
 * Opens the link of the trending item at a fixed position in the owning adapter's list through
 * NetworkUtil. That link holds the app_id that FetchAdsTask read.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.view.View;

import lib.common.util.NetworkUtil;

class TrendingClickListener implements View.OnClickListener {
    final int position;
    final TrendingAdapter owner;

    TrendingClickListener(TrendingAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

      @Override 
    public void onClick(View view) {
        NetworkUtil.openLink(this.owner.context, this.owner.items.get(this.position).getLink());
    }
}
