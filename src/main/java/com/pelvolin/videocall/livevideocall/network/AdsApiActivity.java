/*
 * Base activity that sets up the ad networks, fetches the remote ad configuration and shows the
 * app's popup dialogs. onCreate creates the PrefsHelper that every other method uses, so none of
 * them may run before it. initAds starts Unity Ads, writes default ad-sequence settings and
 * launches FetchAdsTask. That task downloads JSON for this package, writes flags to preferences,
 * puts one AdsResponse into AdsConfig.responses and then sends a broadcast. Each dialog method
 * builds a Dialog from a layout and passes clicks to listener classes that receive the activity
 * and, usually, the dialog.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.common.util.PrefsHelper;

import com.loopj.android.http.HttpGet;
import com.squareup.picasso.Picasso;
import com.pelvolin.videocall.livevideocall.view.VButton;
import com.unity3d.ads.UnityAds;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import io.agora.livevideochat.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsApiActivity extends AppCompatActivity {
    /**
     * Created in onCreate. Every method here reads or writes through it, including FetchAdsTask on
     * its background thread.
     */
    public PrefsHelper prefs;

    /**
     * Builds an untitled, full-width popup for one PopupAd that cannot be cancelled. The image URL
     * is AdsConfig.baseUrl plus the ad's icon path, or its image path when the icon is null or
     * empty. Title and description are copied straight from the ad.
     */
    public void showAdDialog(final PopupAd popupAd) {
        Log.e("AdsApiActivity", "adsDialog: ");
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.new_ads_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btnFree = dialog.findViewById(R.id.btnFree);
        ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
        TextView name = dialog.findViewById(R.id.txtTitle);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        VButton btnInstall = dialog.findViewById(R.id.btnInstall);
        ImageView closeDialog = dialog.findViewById(R.id.img_close);
        LinearLayout linearLayout = dialog.findViewById(R.id.mainView);
        String url = "";
        // Prefer the icon; fall back to the ad image
        if (popupAd == null || popupAd.getIcon() == null || popupAd.getIcon().equals("")) {
            if (!(popupAd == null || popupAd.getImage() == null || popupAd.getImage().equals(""))) {
                url = AdsConfig.baseUrl + popupAd.getImage();
            }
        } else {
            url = AdsConfig.baseUrl + popupAd.getIcon();
        }
        Picasso.with(this).load(url).into(imgLogo);
        name.setText(popupAd.getTitle());
        txtDescription.setText(popupAd.getDescription());
        // A redirect value of 1 hides the close icon. Back presses and outside taps are also
        // disabled, so only the handlers on the button and the main view remain.
        if (popupAd.getRedirect() == 1) {
            closeDialog.setVisibility(View.GONE);
        } else {
            closeDialog.setVisibility(View.VISIBLE);
        }
        // The button and the whole content view each get their own OpenDialogListener with the
        // same ad and dialog, so a tap on either is handled the same way.
        btnFree.setOnClickListener(new OpenDialogListener(this, popupAd, dialog));
        linearLayout.setOnClickListener(new OpenDialogListener(this, popupAd, dialog));
        closeDialog.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Exit prompt with three choices: close the app, continue, or open the store page. The dialog
     * is left cancelable, so the back key still dismisses it, but outside taps do not.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_app);
        TextView btnRate = dialog.findViewById(R.id.btnRate);
        TextView btnCloseApp = dialog.findViewById(R.id.closeApp);
        TextView btnContinue = dialog.findViewById(R.id.btnContinue);
        btnCloseApp.setOnClickListener(new ExitAppListener(this, dialog));
        btnContinue.setOnClickListener(new DismissDialogListener(this, dialog));
        btnRate.setOnClickListener(new OpenStoreListener(this));
        dialog.show();
    }

    /**
     * Unity Ads is given the game id from resources, an AdsManager.UnityAdsListener for its
     * callbacks, and AdsConfig.testMode.
     */
    public void initAds() {
        AdsManager.UnityAdsListener onPublishListener = new AdsManager.UnityAdsListener();
        UnityAds.initialize(this, getResources().getString(R.string.unityGameID), onPublishListener, AdsConfig.testMode);
        // Defaults are written before the fetch starts. getNextAds then has a sequence to read
        // while the request runs or if it fails. The fetch replaces them only when the server
        // sends a usable sequence.
        setDefaultAdsSettings();
        // Runs on a background thread and nothing waits for it. Completion is signalled only by
        // the broadcast at the end of doInBackground.
        new FetchAdsTask().execute();
    }

    /**
     * Age and conduct notice that can only be closed through the accept button, because back
     * presses and outside taps are both disabled.
     */
    public void showPrivacyDialog() {
        Dialog privacyDialog = new Dialog(this, R.style.ThemeWithCorners);
        privacyDialog.setCancelable(false);
        privacyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        privacyDialog.setContentView(R.layout.privacy_dialog);
        privacyDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView sure = privacyDialog.findViewById(R.id.btn_accept);
        TextView msg = privacyDialog.findViewById(R.id.msg);
        TextView msg1 = privacyDialog.findViewById(R.id.msg_1);
        TextView msg2 = privacyDialog.findViewById(R.id.msg_2);
        // Html.fromHtml turns the font and underline tags into blue, underlined spans.
        msg.setText(Html.fromHtml("You have to be  <font color=\"blue\"><u>18</u></font> year older to use <font color=\"blue\"><u>Live Video Call</u></font>"), TextView.BufferType.SPANNABLE);
        msg1.setText(Html.fromHtml("We ask everyone on <font color=\"blue\"><u>Live Video Call</u></font> to be kind and respectful,so every person can have a great experience."), TextView.BufferType.SPANNABLE);
        // msg2 keeps the text from its layout; LinkMovementMethod makes any link spans in it
        // respond to taps.
        msg2.setMovementMethod(LinkMovementMethod.getInstance());
        sure.setOnClickListener(new DismissDialogListener(this, privacyDialog));
        privacyDialog.show();
    }

    /**
     * Rate prompt that ignores the back key. Unlike the other dialogs, it keeps the default title
     * feature and window size. RateAppListener receives the dialog as well as the activity.
     */
    public void showRateDialog() {
        Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.thanks_rateapp_dialog);
        dialog.setCancelable(false);
        TextView rate = dialog.findViewById(R.id.btn5StareRate);
        ImageView closeDialog = dialog.findViewById(R.id.img_close);
        rate.setOnClickListener(new RateAppListener(this, dialog));
        closeDialog.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Only creates the preference helper; ad setup waits for an explicit initAds call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = new PrefsHelper(this);
    }

    /**
     * Fallback sequence: a single "f" entry at position 0 of 1, so getNextAds returns "f" on every
     * call.
     */
    public void setDefaultAdsSettings() {
        this.prefs.putString("AdsType", "f");
        this.prefs.putInt("AdsPosition", 0);
        this.prefs.putInt("AdsTotalPosition", 1);
    }

    /**
     * Downloads and parses the ad configuration for this package on a background thread. Results
     * are written to preferences and to AdsConfig rather than returned.
     */
    public class FetchAdsTask extends AsyncTask<String, Void, Void> {
        /**
         * Each task instance has its own client, and since an AsyncTask runs only once, each fetch
         * uses a new client.
         */
        HttpClient httpClient = new DefaultHttpClient();
        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                // The package name is sent as the app_id query parameter.
                HttpGet httpGet = new HttpGet("https://adserver.example/Ads/Services/app_services.php?app_id=" + AdsApiActivity.this.getPackageName());
                BasicResponseHandler handler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string. It throws for non-success
                // HTTP statuses, which ends up in the ClientProtocolException branch.
                this.response = this.httpClient.execute(httpGet, handler);
                // The list is replaced before parsing, so a JSON failure below leaves it empty and
                // no broadcast is sent.
                AdsConfig.responses = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(this.response);
                    AdsResponse app = new AdsResponse();
                    // optJSONObject returns null for a missing section, and that section is
                    // skipped. Inside a section that is present, getString and getInt throw
                    // JSONException for a missing key, which abandons the whole parse.
                    JSONObject appDetails = json.optJSONObject("App_Details");
                    if (appDetails != null) {
                        AppDetails details = new AppDetails();
                        details.setAppId(appDetails.getString("app_id"));
                        details.setAppName(appDetails.getString("app_name"));
                        app.setAppDetails(details);
                    }
                    JSONObject flags = json.optJSONObject("Flags");
                    AdsFlags flag = new AdsFlags();
                    if (flags != null) {
                        JSONObject priority = flags.optJSONObject("ads_priority");
                        if (priority != null) {
                            AdsPriorityFlag adsPriority = new AdsPriorityFlag();
                            adsPriority.setSummary(priority.getString("Summary"));
                            adsPriority.setValue(priority.getInt("value"));
                            flag.setPriority(adsPriority);
                            // Stored as the one-in-N odds that AdsManager.showAd rolls against; a
                            // value of 0 or less turns ads off there.
                            AdsApiActivity.this.prefs.putInt(AdsConfig.priorityKey, adsPriority.getValue());
                        }
                        JSONObject adstype = flags.optJSONObject("ads_type");
                        if (adstype != null) {
                            AdsTypeFlag adsType = new AdsTypeFlag();
                            adsType.setSummary(adstype.getString("Summary"));
                            adsType.setValue(adstype.getInt("value"));
                            flag.setAdsType(adsType);
                            AdsApiActivity.this.prefs.putInt(AdsConfig.adsTypeKey, adsType.getValue());
                        }
                        JSONObject rateFlagsObj = flags.optJSONObject("show_rate");
                        if (rateFlagsObj != null) {
                            ShowRateFlag rateFlag = new ShowRateFlag();
                            rateFlag.setSummary(rateFlagsObj.getString("Summary"));
                            rateFlag.setValue(rateFlagsObj.getInt("value"));
                            // Unlike the other flags, show_rate is kept only on the AdsFlags
                            // object and is not written to preferences.
                            flag.setShowRate(rateFlag);
                        }
                        JSONObject rateFlagUrl = flags.optJSONObject("rate_flag");
                        if (rateFlagUrl != null) {
                            LinkInfo rateLink = new LinkInfo();
                            rateLink.setTitle(rateFlagUrl.getString("Summary"));
                            rateLink.setUrl(rateFlagUrl.getString("value"));
                            flag.setRateFlag(rateLink);
                            AdsApiActivity.this.prefs.putString(AdsConfig.rateFlagKey, rateLink.getUrl());
                            AdsConfig.adInterval = AdsApiActivity.this.prefs.getString(AdsConfig.rateFlagKey);
                            Log.e("rrrrrr1", "rrrr1" + rateLink.getUrl());
                        }
                        JSONObject liveUserRangeFlag = flags.optJSONObject("live_user_range");
                        if (liveUserRangeFlag != null) {
                            LinkInfo linkInfo = new LinkInfo();
                            linkInfo.setTitle(liveUserRangeFlag.getString("Summary"));
                            linkInfo.setUrl(liveUserRangeFlag.getString("value"));
                            flag.setLiveUserRange(linkInfo);
                            AdsApiActivity.this.prefs.putString(AdsConfig.liveUserRangeKey, linkInfo.getUrl());
                            Log.e("rrrrrr", "rrrr" + linkInfo.getUrl());
                        }
                        JSONObject adSequence = flags.optJSONObject("ads_sequence");
                        if (adSequence != null) {
                            AdsSequenceFlag sequence = new AdsSequenceFlag();
                            sequence.setSummary(adSequence.getString("Summary"));
                            sequence.setValue(adSequence.getString("value"));
                            flag.setAdsSequence(sequence);
                            // A null or empty value restores the defaults; otherwise the raw
                            // string is stored and the cursor reset. For example, "f,u,u" stores
                            // AdsType "f,u,u", AdsPosition 0 and AdsTotalPosition 3. The value
                            // ",," splits into no parts and also falls back to the defaults.
                            if (sequence.getValue() == null || sequence.getValue().equals("")) {
                                AdsApiActivity.this.setDefaultAdsSettings();
                            } else {
                                String[] supportList = sequence.getValue().split(",");
                                if (supportList == null || supportList.length <= 0) {
                                    AdsApiActivity.this.setDefaultAdsSettings();
                                } else {
                                    // Stored unsplit and untrimmed. getNextAds splits it again,
                                    // and showAd trims and lowercases each code.
                                    AdsApiActivity.this.prefs.putString("AdsType", sequence.getValue());
                                    AdsApiActivity.this.prefs.putInt("AdsPosition", 0);
                                    AdsApiActivity.this.prefs.putInt("AdsTotalPosition", supportList.length);
                                }
                            }
                        } else {
                            // A Flags section without ads_sequence resets to the defaults. A
                            // response with no Flags section at all keeps whatever settings were
                            // already stored.
                            AdsApiActivity.this.setDefaultAdsSettings();
                        }
                        app.setFlags(flag);
                    }
                    // getJSONArray throws JSONException when the key is missing or is not an
                    // array. Both Popup_Ads and Trending_Apps must therefore be present for the
                    // response to be stored and broadcast.
                    JSONArray popList = json.getJSONArray("Popup_Ads");
                    if (popList != null) {
                        ArrayList<PopupAd> ads = new ArrayList<>();
                        for (int i = 0; i < popList.length(); i++) {
                            JSONObject ad = popList.getJSONObject(i);
                            PopupAd popupAd = new PopupAd();
                            popupAd.setAppId(ad.getString("app_id"));
                            popupAd.setTitle(ad.getString("app_name"));
                            popupAd.setDescription(ad.getString("app_description"));
                            // icon and image hold paths that showAdDialog appends to
                            // AdsConfig.baseUrl.
                            popupAd.setIcon(ad.getString("app_icon"));
                            popupAd.setImage(ad.getString("ads_image"));
                            // An is_redirect value of 1 later hides the dialog's close icon.
                            popupAd.setRedirect(ad.getInt("is_redirect"));
                            ads.add(popupAd);
                        }
                        app.setPopupAds(ads);
                    }
                    JSONArray trList = json.getJSONArray("Trending_Apps");
                    if (trList != null) {
                        ArrayList<TradingItem> trendingApps = new ArrayList<>();
                        for (int i = 0; i < trList.length(); i++) {
                            JSONObject ad = trList.getJSONObject(i);
                            TradingItem trade = new TradingItem();
                            // The item's link comes from app_id; TrendingClickListener passes it
                            // to NetworkUtil.openLink.
                            trade.setLink(ad.getString("app_id"));
                            trade.setTitle(ad.getString("app_name"));
                            trade.setDescription(ad.getString("app_description"));
                            trade.setImageUrl(ad.getString("app_icon"));
                            trendingApps.add(trade);
                        }
                        app.setTrendingApps(trendingApps);
                    }
                    // One AdsResponse is added per successful fetch, into the list that was reset
                    // above.
                    AdsConfig.responses.add(app);
                    Log.e("AdsApiActivity", "doInBackground:Complate Ads Responce ");
                    // Sent only after the response is stored, so a receiver can read
                    // AdsConfig.responses straight away. The action is the package name plus
                    // ".response".
                    Intent intent = new Intent(AdsApiActivity.this.getPackageName() + ".response");
                    AdsApiActivity.this.sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
