/*
 * Reacts to broadcasts for VideoChatViewActivity by either refreshing the channel or, when the
 * call ends, opening ThanksActivity and finishing the call screen.
 */
package com.pelvolin.videocall.livevideocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class CallEventReceiver extends BroadcastReceiver {

    final VideoChatViewActivity activity;
    CallEventReceiver(VideoChatViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each extra reads as true when it is missing, so a broadcast without extras takes the
        // refresh branch. The end branch runs only when broadcastchannel is false and the second
        // key is not false.
        if(intent.getBooleanExtra(AppConstants.broadcastExtra,true))
        {
            Log.e("broadcast1","receive");
            activity.requestChannelRefresh();
        }
        else if(intent.getBooleanExtra(AppConstants.callEndExtra,true))
        {
            Log.e("broadcast2","receive");
            Intent next = new Intent(activity, ThanksActivity.class);
            activity.startActivity(next);
            activity.finish();
        }

    }
}
