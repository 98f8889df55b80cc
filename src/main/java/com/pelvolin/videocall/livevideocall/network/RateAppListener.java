/*
 * Rate button of the rate dialog. The link is built from getPackageName, so it points at the
 * running app.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.app.Dialog;
import android.view.View;

import lib.common.util.NetworkUtil;

/**
 * Opens this app's own store page, then closes the rate dialog.
 */
class RateAppListener implements View.OnClickListener {
    final AdsApiActivity activity;
    final Dialog dialog;

    RateAppListener(AdsApiActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NetworkUtil.openLink(activity, activity.getPackageName());
        // Closed after the link is launched, so the dialog is gone when the user comes back.
        dialog.dismiss();
    }
}
