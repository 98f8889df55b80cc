/*
 * Broadcast receiver that opens the age screen in a new task when the name screen's ad flow
 * signals, leaving the name screen itself open.
 */
package com.pelvolin.videocall.livevideocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class UserNameReceiver extends BroadcastReceiver {
    final UserNameActivity activity;

    UserNameReceiver(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing adsUserNameKey counts as true; only an explicit false skips the navigation.
        if (intent.getBooleanExtra(AppConstants.adsUserNameKey, true)) {
            Log.e("broadcast3", "receive");
            Intent in = new Intent(activity, UserAgeActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(in);
        }
    }
}
