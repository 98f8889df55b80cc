/*
 * Broadcast receiver for the age screen that, once the ad flow signals, opens the start-call
 * screen and finishes both the name screen and the age screen.
 */
package com.pelvolin.videocall.livevideocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class UserAgeReceiver extends BroadcastReceiver {
    final UserAgeActivity activity;

    UserAgeReceiver(UserAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra defaults to true, so a broadcast without adsAgeKey also proceeds; only an
        // explicit false does nothing.
        if (intent.getBooleanExtra(AppConstants.adsAgeKey, true)) {
            Log.e("broadcast3", "receive");
            Intent in = new Intent(activity, StartCallActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(in);
            // The name screen, left open by its own receiver, is closed here through its static
            // reference, before the age screen finishes.
            UserNameActivity.currentActivity.finish();
            activity.finish();
        }
    }
}
