/*
 * Click handler that moves from MainTranding to UserNameActivity. It finishes MainTranding right
 * after starting the new screen, so back does not return to it.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.content.Intent;
import android.view.View;

import com.pelvolin.videocall.livevideocall.UserNameActivity;

class UserNameClickListener implements View.OnClickListener {
    final MainTranding tranding;

    UserNameClickListener(MainTranding tranding) {
        this.tranding = tranding;
    }

      @Override 
    public void onClick(View view) {
        this.tranding.startActivity(new Intent(this.tranding, UserNameActivity.class));
        this.tranding.finish();
    }
}
