package com.pelvolin.videocall.livevideocall.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResponseReceiver extends BroadcastReceiver {
    final MainTranding tranding;

    ResponseReceiver(MainTranding tranding2) {
        this.tranding = tranding2;
    }

      @Override 
    public void onReceive(Context arg0, Intent arg1) {
        this.tranding.setupGrid();
    }
}
