/*
 * Click listener that makes a view on the about screen act like the back key, by calling the
 * activity's onBackPressed.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
        final AboutActivity activity;

        AboutBackListener(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.onBackPressed();
        }
    }
