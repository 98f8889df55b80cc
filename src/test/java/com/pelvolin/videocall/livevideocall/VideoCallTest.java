package com.pelvolin.videocall.livevideocall;

import static android.os.Looper.getMainLooper;
import static com.pelvolin.videocall.livevideocall.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.videocall.livevideocall.network.AdsConfig;

import io.agora.livevideochat.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    private static final String[] PERMS = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int LOCAL = R.id.local_video_view_container, REMOTE = R.id.remote_video_view_container;
    /**
     * Every controller that call() opens, in order. A test that destroys one itself removes it
     * first, as the last test does, so that tearDown does not destroy it a second time.
     */
    private final List<ActivityController<VideoChatViewActivity>> calls = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.resetApp();
        // resetApp does not touch apiUrl, so it is set here before any screen sends a request.
        AppConstants.apiUrl = "http://app-host.example/LiveVideoCallAPI/api.php";
    }

    @After
    public void tearDown() {
        // Leaves every engine's channel so that none is left in the engine stand-in for the next test.
        for (ActivityController<VideoChatViewActivity> c : calls) c.destroy();
    }

    /** Opens a call screen for this device and waits for the channel reply. */
    private VideoChatViewActivity call(String device) throws InterruptedException {
        // Set before setup(), which starts the screen and its channel request.
        AppConstants.deviceId = device;
        // Cleared so that the wait below ends only on this screen's reply. After call("device-a")
        // it already holds "1", so without the reset call("device-b") would return before b's
        // channel is known.
        AgoraConfig.success = "";
        ActivityController<VideoChatViewActivity> c = Robolectric.buildActivity(VideoChatViewActivity.class).setup();
        calls.add(c);
        waitFor(() -> !AgoraConfig.success.isEmpty());
        return c.get();
    }

    /**
     * Grants the permissions through the shadow application, so the screen finds them held and
     * does not ask for them.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static int children(Activity a, int id) {
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * The resource id that the image's drawable was built from, compared with R.drawable ids to
     * tell the two mute icons apart.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void twoCallersShareAChannelSeeEachOtherAndHangUp() throws Exception {
        grant(PERMS);
        // Alone in a new channel, the screen has a local preview but no remote view, and its
        // report menu stays hidden.
        VideoChatViewActivity a = call("device-a");
        assertEquals("stub-rtc-app-id", AgoraConfig.appId);
        assertEquals("Connecting channel", text(a, R.id.txt_msg));
        assertEquals(1, children(a, LOCAL));
        assertEquals(0, children(a, REMOTE));
        assertEquals(View.GONE, shown(a, R.id.img_menu));

        VideoChatViewActivity b = call("device-b");
        assertEquals("channel_1", AgoraConfig.channelName);
        for (VideoChatViewActivity x : new VideoChatViewActivity[] {a, b}) {
            assertEquals(1, children(x, REMOTE));
            assertEquals(View.VISIBLE, shown(x, R.id.img_menu));
            assertEquals(View.GONE, shown(x, R.id.txt_msg));
            assertEquals(View.GONE, shown(x, R.id.txt_dot));
        }

        ImageView mute = b.findViewById(R.id.btn_mute);
        // Each click flips the mute state, so two clicks bring the icon back to ic_mute.
        mute.performClick();
        assertEquals(R.drawable.ic_unmute, icon(mute));
        mute.performClick();
        assertEquals(R.drawable.ic_mute, icon(mute));
        click(b, R.id.btn_switch_camera);
        assertFalse(a.isFinishing() || b.isFinishing());

        // a finishes in the same step as b, so b's departure reaches a at once and removes a's
        // remote view.
        click(b, R.id.btn_call);
        assertTrue(b.isFinishing());
        assertEquals(0, children(b, LOCAL));
        assertTrue(a.isFinishing());
        assertEquals(0, children(a, REMOTE));
        // Waited for rather than asserted, since the name may be cleared only after more
        // main-looper work.
        waitFor(() -> AgoraConfig.channelName.isEmpty());
    }

    @Test
    public void hangingUpWithAdsOpensThanksWhoseButtonsCloseTheCallOrRate() throws Exception {
        grant(PERMS);
        // With an ad interval of 1, hanging up also opens ThanksActivity.
        AdsConfig.adInterval = "1";
        VideoChatViewActivity a = call("device-a");
        click(a, R.id.btn_call);
        waitFor(() -> a.isFinishing() && AgoraConfig.channelName.isEmpty());
        Intent thanks = shadowOf(a).getNextStartedActivity();
        assertEquals(ThanksActivity.class.getName(), thanks.getComponent().getClassName());
        // The leave request set channel_1's open flag to false, so pair() skips it and makes new
        // Channel(++lastId), channel_2, for device-b.
        VideoChatViewActivity b = call("device-b");
        assertEquals("channel_2", AgoraConfig.channelName); // the API closed the channel that was left

        // Each Thanks screen is built from the captured intent, so the same intent serves all the
        // button checks below.
        ThanksActivity t = Robolectric.buildActivity(ThanksActivity.class, thanks).setup().get();
        click(t, R.id.img_rate_us);
        assertEquals("market://details?id=io.agora.livevideochat",
                shadowOf(t).getNextStartedActivity().getData().toString());
        click(t, R.id.img_back);
        // Back finishes both the Thanks screen and the call that is open at that moment, b; c is
        // opened next because b is gone.
        assertTrue(t.isFinishing() && b.isFinishing());

        VideoChatViewActivity c = call("device-c");
        t = Robolectric.buildActivity(ThanksActivity.class, thanks).setup().get();
        click(t, R.id.img_home);
        assertTrue(t.isFinishing() && c.isFinishing());
    }

    @Test
    public void reportPanelReportsTheOtherCallerWhoIsThenRefused() throws Exception {
        grant(PERMS);
        VideoChatViewActivity a = call("device-a");
        VideoChatViewActivity b = call("device-b");
        // The menu shows the report panel, and a tap on the call view behind it hides the panel
        // again.
        click(a, R.id.img_menu);
        assertEquals(View.VISIBLE, shown(a, R.id.lin_flg_msg));
        click(a, R.id.lin_video_chat_view);
        assertEquals(View.GONE, shown(a, R.id.lin_flg_msg));
        click(a, R.id.img_menu);
        click(a, R.id.lin_flg_msg);
        assertEquals("User Reported Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(a, R.id.lin_flg_msg));

        AppConstants.deviceId = "device-a"; // the report reads the device id when sent
        // call("device-b") left the id as device-b, and with that id the API would report
        // device-a. With device-a restored, each reason is sent and the API blocks the one other
        // member, device-b. Each later report overwrites the stored reason, so the last one,
        // Other, is kept.
        for (int id : new int[] {R.id.txt_inappropriate, R.id.txt_pornographic, R.id.txt_language, R.id.txt_other}) {
            String toast = "User reported and blocked: " + text(a, id);
            click(a, id);
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(a.isFinishing());
        }
        // The block is held only in the API's map, so b's running call is not ended.
        assertFalse(b.isFinishing());

        // The blocked id gets success "0" with the stored reason, so the screen closes before it
        // joins: its status stays at Getting channel and no local preview is added.
        VideoChatViewActivity again = call("device-b");
        assertEquals("0", AgoraConfig.success);
        assertEquals("You have been blocked because another user reported you: Other", AgoraConfig.message);
        assertTrue(again.isFinishing());
        assertEquals("Getting channel", text(again, R.id.txt_msg));
        assertEquals(0, children(again, LOCAL));
    }

    @Test
    public void missingPermissionsAreAskedForAndARefusalClosesTheCall() throws Exception {
        // Nothing was granted, so the screen asks for all three permissions under code 22 and adds
        // no preview until the result arrives.
        VideoChatViewActivity a = call("device-a");
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(22, asked.requestCode);
        assertArrayEquals(PERMS, asked.requestedPermissions);
        assertEquals(0, children(a, LOCAL));
        // 0 is PERMISSION_GRANTED for each permission, which lets the screen go on and connect.
        a.onRequestPermissionsResult(22, PERMS, new int[] {0, 0, 0});
        assertEquals("Connecting channel", text(a, R.id.txt_msg));
        assertEquals(1, children(a, LOCAL));

        // Only the storage permission is missing here, yet the request below still lists all
        // three.
        grant(PERMS[0], PERMS[1]);
        VideoChatViewActivity b = call("device-b");
        assertEquals(22, shadowOf(b).getLastRequestedPermission().requestCode);
        // A result under a request code other than 22 is ignored.
        b.onRequestPermissionsResult(7, PERMS, new int[] {-1, -1, -1});
        assertFalse(b.isFinishing());
        // One denial (-1, PERMISSION_DENIED) is enough: the toast names every requested
        // permission, joined by slashes, and the screen finishes without a preview.
        b.onRequestPermissionsResult(22, PERMS, new int[] {0, 0, -1});
        assertEquals("Need permissions android.permission.RECORD_AUDIO/android.permission.CAMERA/"
                + "android.permission.WRITE_EXTERNAL_STORAGE", ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
        assertEquals(0, children(b, LOCAL));
    }

    @Test
    public void channelBroadcastRefreshesTheChannelAndJoinsIt() throws Exception {
        grant(PERMS);
        VideoChatViewActivity a = call("device-a");
        TextView msg = a.findViewById(R.id.txt_msg);
        // Cleared so that the wait can end only on the text written after the broadcast.
        msg.setText("");
        // The refresh broadcast: its action is the package name plus .USER_ACTION, with
        // broadcastExtra true.
        a.sendBroadcast(new Intent(a.getPackageName() + ".USER_ACTION").putExtra(AppConstants.broadcastExtra, true));
        waitFor(() -> "Connecting channel".equals(msg.getText().toString()));
        assertNull(shadowOf(a).getNextStartedActivity());
        // a then gets b's video, so the channel that a joined after the refresh is the one b was
        // paired into.
        call("device-b");
        assertEquals(1, children(a, REMOTE));
    }

    @Test
    public void callEndBroadcastOpensOneThanksScreenAfterAResumeAndNoneOnceClosed() throws Exception {
        grant(PERMS);
        VideoChatViewActivity a = call("device-a");
        // Paused and resumed before the broadcast; the assertions then allow only one Thanks
        // intent, so this cycle must not leave the screen answering the broadcast twice.
        calls.get(0).pause().resume();
        Intent end = new Intent(a.getPackageName() + ".USER_ACTION").putExtra(AppConstants.broadcastExtra, false);
        a.sendBroadcast(end);
        // Robolectric delivers broadcasts through the main looper, so the looper is run before the
        // started activity is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(ThanksActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Removed from calls so that tearDown does not destroy it again; after this, a broadcast
        // must start nothing.
        calls.remove(0).destroy();
        a.sendBroadcast(end);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
