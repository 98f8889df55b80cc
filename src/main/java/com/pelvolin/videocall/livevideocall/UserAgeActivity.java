/*
 * Age-range selection screen. It lists six fixed age brackets through ListItemAdapter and scrolls
 * to the index saved under the age preference. Item taps, finish and next are handled by separate
 * listener classes that receive this activity. A broadcast receiver for the package-prefixed
 * UserAgee_event action is registered in onCreate and removed in onDestroy.
 * AppConstants.openedFromMenu decides whether finish or next is visible.
 */
package com.pelvolin.videocall.livevideocall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.pelvolin.videocall.livevideocall.adapter.ListItemAdapter;

import lib.common.util.PrefsHelper;
import io.agora.livevideochat.R;

import java.util.ArrayList;
import java.util.List;

public class UserAgeActivity extends AppCompatActivity {

    /**
     * Static handle to the latest created instance; it is set in onCreate and not cleared when the
     * screen is destroyed.
     */
    public static Activity currentActivity;
    Button finishButton;
    Button nextButton;
    ListItemAdapter ageAdapter;
    PrefsHelper prefs;
    BroadcastReceiver eventReceiver = new UserAgeReceiver(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_age);
        currentActivity = this;
        prefs = new PrefsHelper(this);
        // Paired with the unregisterReceiver call in onDestroy; both must stay in place together.
        registerReceiver(this.eventReceiver, new IntentFilter(getPackageName() + ".UserAgee_event"));
        finishButton = (Button) findViewById(R.id.btnfinish);
        finishButton.setOnClickListener(new UserAgeBackListener(this));

        nextButton = (Button) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new UserAgeNextListener(this));

        // Opened from the menu: show the finish button instead of next
        if (AppConstants.openedFromMenu == 1) {
            finishButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            finishButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }

        // The order of this list defines the item positions: index 0 is the youngest bracket and
        // index 5 the oldest. The saved age value is used as one of these positions.
        List<String> ages = new ArrayList<String>();
        ages.add("20 & Under");
        ages.add("20 - 29");
        ages.add("30 - 39");
        ages.add("40 - 49");
        ages.add("50 - 59");
        ages.add("60 & over");

        ageAdapter = new ListItemAdapter(this, ages);
        ListView mobileList = (ListView) findViewById(R.id.mobile_list);
        mobileList.setOnItemClickListener(new UserAgeItemClickListener(this));
        mobileList.setAdapter(ageAdapter);
        // With no saved age, the default 0 scrolls to the top. A saved value of 3 scrolls toward
        // the 40 - 49 row.
        mobileList.smoothScrollToPosition(this.prefs.getInt("age", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.eventReceiver);
    }
}
