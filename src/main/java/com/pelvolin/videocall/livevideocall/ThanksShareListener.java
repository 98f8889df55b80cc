package com.pelvolin.videocall.livevideocall;

import android.view.View;

class ThanksShareListener implements View.OnClickListener {
    final ThanksActivity activity;

    ThanksShareListener(ThanksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes this activity and its own package name to a_2.a.
        b.c.a.a_2.a(activity, activity.getPackageName());
    }
}
