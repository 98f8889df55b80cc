/*
 * List click handler that saves the tapped row's position as the age preference, then tells the
 * age adapter that its data changed so the visible rows rebind.
 */
package com.pelvolin.videocall.livevideocall;

import android.view.View;
import android.widget.AdapterView;

class UserAgeItemClickListener implements AdapterView.OnItemClickListener {
    final UserAgeActivity activity;

    UserAgeItemClickListener(UserAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the zero-based row index, not a displayed age: tapping the first row saves 0.
        activity.prefs.putInt("age", position);
        activity.ageAdapter.notifyDataSetChanged();
    }
}
