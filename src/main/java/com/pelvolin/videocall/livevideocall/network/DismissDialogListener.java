/*
 * Click listener built with an AdsApiActivity and a dialog. A tap only dismisses that dialog and
 * leaves the activity open, unlike ExitAppListener.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.app.Dialog;
import android.view.View;

/**
 * Only closes the dialog.
 */
class DismissDialogListener implements View.OnClickListener {
    final AdsApiActivity activity;
    final Dialog dialog;

    DismissDialogListener(AdsApiActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
