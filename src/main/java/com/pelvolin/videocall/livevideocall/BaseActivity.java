package com.pelvolin.videocall.livevideocall;

import android.app.Activity;
import android.os.Bundle;

import com.pelvolin.videocall.livevideocall.network.AdsApiActivity;

import lib.common.util.PrefsHelper;

/**
 * Base activity whose onCreate stores each newly created instance in the static currentActivity
 * and gives it a PrefsHelper in prefs2, so subclasses must call super.onCreate before using
 * prefs2.
 */
public abstract class BaseActivity extends AdsApiActivity {
    public static Activity currentActivity;
    public PrefsHelper prefs2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        this.prefs2 = new PrefsHelper(this);
    }
}
