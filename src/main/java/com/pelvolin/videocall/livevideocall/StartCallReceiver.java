/*
 * Broadcast receiver that routes the start-call screen onward once the ad flow reports back,
 * either to the video chat screen or to the about screen.
 */
package com.pelvolin.videocall.livevideocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class StartCallReceiver extends BroadcastReceiver {
    final StartCallActivity activity;

    StartCallReceiver(StartCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both extras default to true when absent, so a broadcast carrying neither key still opens
        // video chat. The about branch runs only when startCallAdKey is explicitly false.
        if (intent.getBooleanExtra(AppConstants.startCallAdKey, true)) {
            Log.e("broadcast3", "receive");
            Intent i = new Intent(activity, VideoChatViewActivity.class);
            activity.startActivity(i);
        } else if (intent.getBooleanExtra(AppConstants.adsAboutKey, true)) {
            Log.e("broadcast4", "receive");
            // Launches from the static current activity rather than from this receiver's activity.
            Intent i = new Intent(BaseActivity.currentActivity, AboutActivity.class);
            BaseActivity.currentActivity.startActivity(i);
        }
    }
}
