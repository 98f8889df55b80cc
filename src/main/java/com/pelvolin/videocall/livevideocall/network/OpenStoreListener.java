/*
 * A tap passes this package's own name to NetworkUtil.openLink, which opens the store app or,
 * failing that, the web listing.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.view.View;

import lib.common.util.NetworkUtil;

/**
 * Opens this app's own store page.
 */
class OpenStoreListener implements View.OnClickListener {
    final AdsApiActivity activity;

    OpenStoreListener(AdsApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NetworkUtil.openLink(activity, activity.getPackageName());
    }
}
