/*
 * Supplies the rows of a navigation drawer list, pairing each title with a fixed icon by position.
 * It also holds the actions the drawer offers: sharing the app's store link, opening a URL, rating
 * in the store, emailing feedback with device details, and showing a privacy notice dialog. Each
 * row gets a click listener built from this adapter and its position, and every inflated row is
 * also kept in itemViews.
 */
package com.pelvolin.videocall.livevideocall;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.videocall.livevideocall.network.AdsConfig;
import com.pelvolin.videocall.livevideocall.view.VButton;
import com.squareup.picasso.Picasso;

import io.agora.livevideochat.R;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends BaseAdapter {
    /**
     * Icons in drawer order. getView indexes this array by position, so the title list must have
     * at most eight entries or the icon lookup throws.
     */
    int[] drawerIcons = {
            R.drawable.ic_gender,
            R.drawable.ic_age,
            R.drawable.ic_share,
            R.drawable.ic_feedback,
            R.drawable.privacy_policy,
            R.drawable.ic_rate,
            R.drawable.ic_more_app,
            R.drawable.ic_about
    };

    ArrayList<String> titles;
    /**
     * Static, so each new adapter replaces the inflater shared by all instances with one from its
     * own activity.
     */
    private static LayoutInflater inflater = null;
    Activity activity;

    int selectedPosition = -1;
    /**
     * Every row built by getView is appended here and never removed, so the list grows with each
     * redraw.
     */
    List<View> itemViews = new ArrayList<>();


    public DrawerAdapter(Activity activity, ArrayList<String> name) {
        titles = name;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a title, matching getItemId.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView titleView;
        ImageView iconView;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A fresh row is inflated on every call and convertView is ignored; with a null parent,
        // the layout params of the item layout's root are not applied.
        View itemView = inflater.inflate(R.layout.layout_drawer_item, null);
        holder.titleView = (TextView) itemView.findViewById(R.id.tv_title);
        holder.iconView = (ImageView) itemView.findViewById(R.id.img_icon);
        holder.titleView.setText(titles.get(position));
        Picasso.with(activity)
                .load(drawerIcons[position])
                .into(holder.iconView);

        itemViews.add(itemView);
        itemView.setOnClickListener(new MenuItemClickListener(this, position));

        return itemView;
    }

    // Call Share Option

    public void shareApp() {
        try
        {
            String sAux=activity.getResources().getString(R.string.share_text);
            Intent i = new Intent();
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setAction(Intent.ACTION_SEND);
            // Appends the store link for this app's package id directly after the share text, with
            // no separator added.
            sAux = sAux+"https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            i.setType("text/plain");
            Intent shareIntent = Intent.createChooser(i, "Share this via");
            activity.startActivity(shareIntent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException actvityNotFound) {
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
        }
    }


    // Call Rate us Option

    public void rateApp() {
        // Tries the store app first, through the market scheme.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack once it is left; MULTIPLE_TASK
        // with NEW_DOCUMENT opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Falls back to the web listing when no app handles market links.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    //Call Feedback option
    public void shareFeedback() {

        PackageInfo pInfo = null;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        String Android_version = Build.VERSION.RELEASE;
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/plain");
        String[] recipient = {AdsConfig.supportEmail};
        email.putExtra(Intent.EXTRA_EMAIL, recipient);
        email.putExtra(Intent.EXTRA_SUBJECT, "Live Video Call Feedback");
        // The body carries the OS release and the app version name on separate lines, followed by
        // a placeholder for the sender's name.
        email.putExtra(Intent.EXTRA_TEXT, "Hello Admin,"
                + "\n" + "Device:" + "Android with Os:" + Android_version
                + "\n" + " App Version:" + version
                + "\n\n[---Add Your Name here---]");


        // Send straight to Gmail when it is installed
        PackageManager pm = activity.getPackageManager();
        // Lists every app that can handle the plain-text send intent.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(email, 0);
        ResolveInfo best = null;
        // The loop never breaks, so the last match wins: the last app whose package ends in .gm or
        // whose activity name contains gmail.
        for (final ResolveInfo info : resInfo)
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        // With a match, the intent is made explicit to that activity; otherwise it goes out
        // implicitly and the system picks the handler.
        if (best != null)
            email.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        activity.startActivity(email);
    }


    public void showPrivacyDialog() {
        // The back key and outside taps do not close it, so closing depends on the Ok button's
        // listener.
        final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Clears the window's own background so only what the layout draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.privacy_dialog);
        // The window takes the full screen width and wraps its height to the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        VButton closeBtn = (VButton) dialog.findViewById(R.id.btn_accept);
        closeBtn.setText("Ok");

        TextView age = dialog.findViewById(R.id.msg);
        TextView conditions = dialog.findViewById(R.id.msg_1);
        TextView links = dialog.findViewById(R.id.msg_2);
        // The HTML font and underline tags are turned into styled spans, kept as a spannable
        // buffer.
        age.setText(Html.fromHtml("You have to be  <font color=\"blue\"><u>18</u></font> year older to use <font color=\"blue\"><u>Live Video Call</u></font>"),
                TextView.BufferType.SPANNABLE);
        conditions.setText(Html.fromHtml("We ask everyone on <font color=\"blue\"><u>Live Video Call</u></font> to be kind and respectful,so every person can have a great experience."),
                TextView.BufferType.SPANNABLE);

        // No text is set on msg_2 here; the movement method makes the links in whatever text it
        // already holds respond to taps.
        links.setMovementMethod(LinkMovementMethod.getInstance());

        closeBtn.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();

    }
}
