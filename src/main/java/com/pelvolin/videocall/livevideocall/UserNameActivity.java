/*
 * Name and gender screen. onCreate shows an ad, registers a receiver for the package-prefixed
 * UserNamee_event action (removed in onDestroy), and fills the name field and gender radios from
 * PrefsHelper. It shows save or next depending on AppConstants.openedFromMenu. Saving and
 * continuing are handled by UserNameSaveListener and UserNameContinueListener, which both receive
 * this activity.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelvolin.videocall.livevideocall.network.AdsManager;

import lib.common.util.PrefsHelper;
import io.agora.livevideochat.R;

public class UserNameActivity extends AppCompatActivity {

    /**
     * Static reference to the most recently created instance; it is set in onCreate and not
     * cleared on destroy.
     */
    public static Activity currentActivity;
    Button nextButton;
    Button saveButton;
    RadioGroup genderGroup;
    RadioButton genderButton;
    EditText nameInput;
    PrefsHelper prefs;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    BroadcastReceiver eventReceiver = new UserNameReceiver(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_name);
        currentActivity = this;
        // An ad is requested on every creation, whether the screen was opened from the menu or
        // not.
        AdsManager.showAd(this);
        prefs = new PrefsHelper(this);
        registerReceiver(this.eventReceiver, new IntentFilter(getPackageName() + ".UserNamee_event"));
        saveButton = (Button) findViewById(R.id.btnsave);
        saveButton.setOnClickListener(new UserNameSaveListener(this));
        nextButton = (Button) findViewById(R.id.btnNext);
        genderGroup = (RadioGroup) findViewById(R.id.radioGenderGroup);
        maleRadio = (RadioButton) findViewById(R.id.radio_male);
        femaleRadio = (RadioButton) findViewById(R.id.radio_female);
        nameInput = (EditText) findViewById(R.id.user_name);

        // Opened from the menu: show the save button instead of next
        if (AppConstants.openedFromMenu == 1) {
            saveButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            saveButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }

        // load username if not empty
        if (!prefs.getString("username").equals("")) {
            nameInput.setText(prefs.getString("username"));
        }

        // set gender selection
        if (prefs.getString("gender").equals("Female")) {
            femaleRadio.setChecked(true);
        } else if (prefs.getString("gender").equals("Male")) {
            maleRadio.setChecked(true);
        } else {
            femaleRadio.setChecked(true);
        }

        // Attached only after the name and gender fields have been filled from preferences.
        nextButton.setOnClickListener(new UserNameContinueListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.eventReceiver);
    }
}
