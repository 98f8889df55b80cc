/*
 * Rebuilds the owning MainTranding's grid by calling setupGrid on every broadcast it receives,
 * whatever the intent carries.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResponseReceiver extends BroadcastReceiver {
    final MainTranding tranding;

    ResponseReceiver(MainTranding tranding) {
        this.tranding = tranding;
    }

      @Override 
    public void onReceive(Context context, Intent intent) {
        this.tranding.setupGrid();
    }
}
