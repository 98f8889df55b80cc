/*
 * Runs the start screen. On create it registers StartCallReceiver for two package-scoped broadcast
 * actions, sets AppConstants.apiUrl from the native library's string, and asks for phone-state
 * permission. It also shows a one-time privacy dialog, may show a popup ad, and builds the drawer
 * menu. The permission result fills AppConstants.deviceId. Each resume first shows a pending block
 * dialog if a blocked channel request left AgoraConfig.success at "0", then redraws the live-user
 * count from the stored range.
 */
package com.pelvolin.videocall.livevideocall;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import lib.common.util.PrefsHelper;

import com.pelvolin.videocall.livevideocall.network.AdsConfig;
import com.pelvolin.videocall.livevideocall.network.AdsManager;
import com.pelvolin.videocall.livevideocall.network.MainTranding;
import com.pelvolin.videocall.livevideocall.view.VButton;
import com.pelvolin.videocall.livevideocall.view.VTextView;

import io.agora.livevideochat.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Random;

public class StartCallActivity extends BaseActivity {

    TextView privacyPolicyView;
    TextView userCountView;
    ImageView callStartButton;
    /**
     * This field is static, so it refers to the drawer of whichever instance last ran setupDrawer,
     * and onBackPressed depends on that.
     */
    public static DrawerLayout drawerLayout;
    DrawerAdapter menuAdapter;
    ArrayList<String> menuItems;
    private ListView drawerList;
    /**
     * Refers to the most recently created instance and is set in onCreate.
     */
    public static StartCallActivity instance;

    /**
     * A single receiver object serves both broadcast filters registered in onCreate, and onDestroy
     * unregisters that same object.
     */
    BroadcastReceiver eventReceiver = new StartCallReceiver(this);

    static {
        // Loads native-lib when the class is initialized, before any call to stringFromJNI;
        // without it, that native method would throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
    /**
     * Returns a value from min to max inclusive. For 1000 and 5000 the bound is 4001, so nextInt
     * gives 0 to 4000, and adding 1000 gives 1000 to 5000. If max is below min, the bound is zero
     * or negative and nextInt throws IllegalArgumentException.
     */
    private int randomInRange(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Must run after menuItems is filled, because the adapter receives that list reference;
     * onCreate therefore calls it last.
     */
    private void setupDrawer() {
        drawerList = (ListView) findViewById(R.id.lv_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ImageView menuButton = (ImageView) findViewById(R.id.img_menu);
        menuButton.setOnClickListener(new DrawerOpenListener(this));
        menuAdapter = new DrawerAdapter(this, menuItems);
        drawerList.setAdapter(menuAdapter);
    }

    /**
     * Builds a title-less dialog with a transparent background that neither back presses nor
     * outside taps can dismiss. The message fills txtMessage, and the OK button's listener is
     * given the dialog along with this activity.
     */
    public void showBlockDialog(String message) {
        Log.e("Startact", "msddialog: ");
        // custom dialog
        final Dialog dialog = new Dialog(StartCallActivity.this, R.style.ThemeWithCorners);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.block_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        VButton dialogOkButton = (VButton) dialog.findViewById(R.id.btnok);
        VTextView textview = (VTextView) dialog.findViewById(R.id.txtMessage);

        textview.setText(message);

        dialogOkButton.setOnClickListener(new BlockDialogDismissListener(this, dialog));
        dialog.show();

    }

    /**
     * Keeps the characters at odd indexes 1, 3, 5 and so on. For example, "abcdef" gives "bdf",
     * and input of length 0 or 1 gives "".
     */
    public String oddCharacters(String input) {
        String output = "";
        for (int index = 0; index < input.length(); index++) {
            if (index % 2 != 0) {
                output += input.charAt(index);
            }
        }
        return output;
    }

    /**
     * Back first closes an open drawer. Otherwise, with popup ads present, it starts
     * MainTranding as a new home task; with none, it shows the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            if (AdsConfig.responses!=null && AdsConfig.responses.size() > 0 && AdsConfig.responses.get(0).getPopupAds() != null && AdsConfig.responses.get(0).getPopupAds().size() > 0) {
                Intent exitintent = new Intent(this, MainTranding.class);
                exitintent.addCategory(Intent.CATEGORY_HOME);
                exitintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(exitintent);
            } else {
                showExitDialog();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        instance = this;
        // The two filters, for the Start_event and about_event actions under this package name,
        // route to the same receiver.
        currentActivity.registerReceiver(eventReceiver, new IntentFilter(currentActivity.getPackageName() + ".Start_event"));
        currentActivity.registerReceiver(eventReceiver, new IntentFilter(currentActivity.getPackageName() + ".about_event"));
        // The native string carries the value in its odd positions, Base64-encoded
        AppConstants.apiUrl = decodeBase64(oddCharacters(stringFromJNI()));
        // Request code 200 is the one onRequestPermissionsResult matches in order to read the
        // device ID.
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.READ_PHONE_STATE},
                200);
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before onCreate continues, and the
        // privacy dialog appears only on a launch with fresh preferences.
        if (!prefs.getBoolean("dialogShown", false)) {
            showPrivacyDialog();
            prefs.edit().putBoolean("dialogShown", true).commit();
        }
        if(AdsManager.isNetworkAvailable(StartCallActivity.this)) {
            // One popup ad is chosen with AdsManager.randomInt over the list size.
            if (AdsConfig.responses!=null && AdsConfig.responses.size() > 0 && AdsConfig.responses.get(0).getPopupAds() != null && AdsConfig.responses.get(0).getPopupAds().size() > 0) {
                showAdDialog(AdsConfig.responses.get(0).getPopupAds().get(AdsManager.randomInt(AdsConfig.responses.get(0).getPopupAds().size())));
            }
        }
        // The rows appear in the drawer in this order, since this list is passed directly to
        // DrawerAdapter.
        menuItems = new ArrayList<>();
        menuItems.add("Gender");
        menuItems.add("Age");
        menuItems.add("Share App");
        menuItems.add("Feedback");
        menuItems.add("Privacy Policy");
        menuItems.add("Rate Us");
        menuItems.add("More App");
        menuItems.add("About");


        privacyPolicyView = (TextView) findViewById(R.id.txt_privacy_policy);
        privacyPolicyView.setOnClickListener(new StartCallPrivacyClickListener(this));
        callStartButton = (ImageView) findViewById(R.id.img_call_start);
        callStartButton.setOnClickListener(new StartCallNextClickListener(this));
        setupDrawer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(eventReceiver);
        // Leaving this screen resets the menu flag.
        AppConstants.openedFromMenu = 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    TelephonyManager tManager = (TelephonyManager) StartCallActivity.this.getSystemService(android.content.Context.TELEPHONY_SERVICE);
                    // This second check guards getDeviceId, which needs READ_PHONE_STATE; if the
                    // check fails, nothing is stored and deviceId keeps its old value.
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        Log.e("false", "not respond");
                        return;
                    } else {
                        AppConstants.deviceId = tManager.getDeviceId();
                        Log.e("m_deviceId", "" + AppConstants.deviceId);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
            }
            break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
       // ChannelInfoHandler stores "0" and a message when the server blocks a request. Clearing
       // success right after showing the dialog means it appears only once, on the first resume
       // afterward, and it runs before the range check can return early.
       if(AgoraConfig.success.equals("0"))
       {
           showBlockDialog(AgoraConfig.message);
           AgoraConfig.success = "";
       }
        userCountView = (TextView) findViewById(R.id.txt_user_cnt);
        PrefsHelper prefs = new PrefsHelper(BaseActivity.currentActivity);
        // Expects "min-max": "1000-5000" shows a number from 1000 to 5000, drawn again on every
        // resume. With no dash, as before any ads reply has stored a range, the count is left as
        // it is. Non-digits throw NumberFormatException.
        String userRange = prefs.getString(AdsConfig.liveUserRangeKey);
        if (!userRange.contains("-")) {
            return;
        }

        // "1000-5000" splits into "1000" and "5000". Only the first two parts are read, so "1-2-3"
        // uses 1 and 2.
        String separated[] = userRange.split("-");
        String minrange=separated[0];
        String maxrange=separated[1];
        int min=Integer.parseInt(minrange);
        int max=Integer.parseInt(maxrange);
        Log.e("separated",minrange+"  "+maxrange);
        int userCount=randomInRange(min,max);
        userCountView.setText(""+userCount);

    }

    /**
     * Malformed input throws IllegalArgumentException. The result is "" only if UTF-8 decoding
     * fails.
     */
    public String decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        String output = "";
        try {
            output = new String(decodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Implemented in native-lib, which the static initializer loads. onCreate passes its result
     * through oddCharacters and then decodeBase64.
     */
    public native String stringFromJNI();

}
