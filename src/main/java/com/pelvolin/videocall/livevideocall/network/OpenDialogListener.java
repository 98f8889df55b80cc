/*
 * Action button of the popup ad dialog. The ad's app id goes to NetworkUtil.openLink, which tries
 * the store app first and falls back to the web listing, and then the dialog is dismissed.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.app.Dialog;
import android.view.View;

import lib.common.util.NetworkUtil;

/**
 * Opens the popup ad's app page, then closes the ad dialog.
 */
class OpenDialogListener implements View.OnClickListener {
    final AdsApiActivity activity;
    final PopupAd popupAd;
    final Dialog dialog;

    OpenDialogListener(AdsApiActivity activity, PopupAd popupAd, Dialog dialog) {
        this.activity = activity;
        this.popupAd = popupAd;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NetworkUtil.openLink(activity, popupAd.getAppId());
        dialog.dismiss();
    }
}
