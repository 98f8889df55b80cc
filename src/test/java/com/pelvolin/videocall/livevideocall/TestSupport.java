package com.pelvolin.videocall.livevideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.videocall.livevideocall.network.AdsConfig;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServers;

/** Fresh app state and stub servers for each test, and waiting for the app's network replies. */
public final class TestSupport {

    public static void resetApp() {
        StubServers.start();
        StubServers.reset();
        AdsConfig.responses = new ArrayList<>();
        AdsConfig.adInterval = "0";
        AppConstants.currentScreen = "";
        AppConstants.openedFromMenu = 0;
        AppConstants.deviceId = "";
        AgoraConfig.success = "";
        AgoraConfig.message = "";
        AgoraConfig.channelName = "";
    }

    /** Runs the main looper until the condition holds, failing after about ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** Starts the app at SplashScreen and returns the intent of the screen that it opens. */
    public static Intent startApp() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }
}
