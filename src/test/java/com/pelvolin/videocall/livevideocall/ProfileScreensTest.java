/*
 * Robolectric tests for the profile flow. UserNameActivity collects a name and gender, and
 * UserAgeActivity collects an age range, all stored through PrefsHelper.
 * AppConstants.openedFromMenu selects the mode. At 0 the Next buttons move on to the next screen.
 * At 1 the save or finish button closes the screen and sets the flag back to 0. open builds a
 * screen through resume and idles the looper, and nextScreen reads the class of the next started
 * intent.
 */
package com.pelvolin.videocall.livevideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvolin.videocall.livevideocall.network.AdsConfig;

import io.agora.livevideochat.R;
import lib.common.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Before
    public void setUp() {
        TestSupport.resetApp();
        // Cleared before each test because a static field outlives a single test.
        UserNameActivity.currentActivity = null;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String nextScreen(Activity activity) {
        // Throws when nothing was started. Tests that expect no navigation check
        // getNextStartedActivity for null instead.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void nameScreenIsPrefilledFromPreferences() {
        UserNameActivity screen = open(UserNameActivity.class);
        // With empty preferences the name is blank and female is the checked choice.
        assertEquals("", ((EditText) screen.findViewById(R.id.user_name)).getText().toString());
        assertTrue(checked(screen, R.id.radio_female));

        new PrefsHelper(screen).putString("username", "Bob");
        new PrefsHelper(screen).putString("gender", "Male");
        // A new instance is built to read the stored values again. The old instance is not
        // refreshed.
        screen = open(UserNameActivity.class);
        assertEquals("Bob", ((EditText) screen.findViewById(R.id.user_name)).getText().toString());
        assertTrue(checked(screen, R.id.radio_male));
        assertFalse(checked(screen, R.id.radio_female));
    }

    @Test
    public void emptyNameIsRefusedByNextAndSave() {
        UserNameActivity screen = open(UserNameActivity.class);
        screen.findViewById(R.id.btnNext).performClick();
        shadowOf(getMainLooper()).idle();
        // Next with a blank name shows a toast, and the screen neither navigates nor saves.
        assertEquals("Please Enter User Name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", new PrefsHelper(screen).getString("username"));

        ShadowToast.reset();
        AppConstants.openedFromMenu = 1;
        // The flag is set before building because the screen picks its buttons while being
        // created.
        screen = open(UserNameActivity.class);
        screen.findViewById(R.id.btnsave).performClick();
        assertEquals("Please Enter User Name", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // A refused save keeps the screen open and leaves the flag at 1.
        assertEquals(1, AppConstants.openedFromMenu);
    }

    @Test
    public void nextStoresNameAndGenderThenOpensTheAgeScreen() {
        UserNameActivity screen = open(UserNameActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnNext).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnsave).getVisibility());
        ((EditText) screen.findViewById(R.id.user_name)).setText("Alice");
        // Male is chosen by click, and the gender is saved as the string "Male".
        screen.findViewById(R.id.radio_male).performClick();
        screen.findViewById(R.id.btnNext).performClick();
        shadowOf(getMainLooper()).idle();
        PrefsHelper prefs = new PrefsHelper(screen);
        assertEquals("Alice", prefs.getString("username"));
        assertEquals("Male", prefs.getString("gender"));
        assertEquals(UserAgeActivity.class.getName(), nextScreen(screen));
        // Next opens the age screen while the name screen stays open. The age screen closes it
        // later.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void fromTheMenuSaveStoresAndCloses() {
        AppConstants.openedFromMenu = 1;
        UserNameActivity screen = open(UserNameActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnsave).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnNext).getVisibility());
        ((EditText) screen.findViewById(R.id.user_name)).setText("Carol");
        screen.findViewById(R.id.btnsave).performClick();
        shadowOf(getMainLooper()).idle();
        PrefsHelper prefs = new PrefsHelper(screen);
        assertEquals("Carol", prefs.getString("username"));
        // An untouched gender saves as "Female", the button that is checked by default.
        assertEquals("Female", prefs.getString("gender"));
        assertTrue(screen.isFinishing());
        // Saving from the menu resets the flag and starts nothing.
        assertEquals(0, AppConstants.openedFromMenu);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void tappedAgeRangeIsStoredAndShownAsChosen() {
        UserAgeActivity screen = open(UserAgeActivity.class);
        ListView list = screen.findViewById(R.id.mobile_list);
        String[] ages = {"20 & Under", "20 - 29", "30 - 39", "40 - 49", "50 - 59", "60 & over"};
        assertEquals(ages.length, list.getAdapter().getCount());
        for (int i = 0; i < ages.length; i++) {
            // With no age stored, none of the rows is activated.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(ages[i], row.getText().toString());
            assertFalse(row.isActivated());
        }

        // At least three children must be laid out so getChildAt(2) exists. Child, position and id
        // are all 2 because the list is not scrolled.
        assertTrue(list.getChildCount() > 3);
        list.performItemClick(list.getChildAt(2), 2, 2);
        shadowOf(getMainLooper()).idle();
        // The tapped position is stored, not the label: here 2 for "30 - 39".
        assertEquals(2, new PrefsHelper(screen).getInt("age", -1));
        for (int i = 0; i < list.getChildCount(); i++) {
            // After the redraw, only the tapped row shows as activated.
            assertEquals(i == 2, list.getChildAt(i).isActivated());
        }
    }

    @Test
    public void ageNextOpensStartCallAndFinishesBothProfileScreens() {
        UserNameActivity nameScreen = open(UserNameActivity.class);
        // The name screen is opened first so that the age screen's Next can finish it as well.
        UserAgeActivity screen = open(UserAgeActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.btnfinish).getVisibility());
        screen.findViewById(R.id.btnNext).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(StartCallActivity.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
        // Both profile screens finish, so they are not left behind StartCallActivity.
        assertTrue(nameScreen.isFinishing());
    }

    @Test
    public void fromTheMenuFinishCloses() {
        AppConstants.openedFromMenu = 1;
        UserAgeActivity screen = open(UserAgeActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnfinish).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnNext).getVisibility());
        screen.findViewById(R.id.btnfinish).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(0, AppConstants.openedFromMenu);
        // Finish from the menu resets the flag and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anUnknownAdNetworkCodeStillOpensTheNextScreen() {
        open(UserNameActivity.class);
        UserAgeActivity screen = open(UserAgeActivity.class);
        PrefsHelper prefs = new PrefsHelper(screen);
        // Priority 1 with the unknown ads type "x" must not block navigation, so StartCallActivity
        // still opens.
        prefs.putInt(AdsConfig.priorityKey, 1);
        prefs.putString("AdsType", "x");
        prefs.putInt("AdsTotalPosition", 1);
        screen.findViewById(R.id.btnNext).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(StartCallActivity.class.getName(), nextScreen(screen));
    }
}
