/*
 * Rate button of ThanksActivity: the package name goes to NetworkUtil.openLink, which tries the
 * market scheme and falls back to the web listing.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

import lib.common.util.NetworkUtil;

class ThanksRateListener implements View.OnClickListener {
    final ThanksActivity activity;

    ThanksRateListener(ThanksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens this app's own store page.
        NetworkUtil.openLink(activity, activity.getPackageName());
    }
}
