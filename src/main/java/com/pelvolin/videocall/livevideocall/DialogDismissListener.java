/*
 * Click listener that dismisses the dialog it was constructed with whenever the view it is
 * attached to is tapped.
 */
package com.pelvolin.videocall.livevideocall;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
        final DrawerAdapter adapter;
        final Dialog dialog;

        DialogDismissListener(DrawerAdapter adapter, Dialog dialog) {
            this.adapter = adapter;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            this.dialog.dismiss();
        }
    }
