/*
 * Handles a tap on one drawer menu row. It first marks its fixed position as selected in the
 * shared DrawerAdapter, then acts on that position. Rows 0 and 1 open the name and age screens in
 * menu mode. Rows 2 to 7 first close the StartCallActivity drawer if it is open, then share the
 * app, send feedback, show the privacy dialog, rate the app, open a store page, or set the about
 * screen as current before showing an ad. Any other position only updates the selection.
 */
package com.pelvolin.videocall.livevideocall;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.pelvolin.videocall.livevideocall.network.AdsManager;

class MenuItemClickListener implements View.OnClickListener {
        final DrawerAdapter adapter;
        final int position;

        MenuItemClickListener(DrawerAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The selection is stored before the refresh so the redraw triggered next already sees
            // the new value.
            this.adapter.selectedPosition = this.position;
            this.adapter.notifyDataSetChanged();
            if (this.position == 0) {
                // Setting openedFromMenu to 1 makes the profile screens show finish or save
                // instead of next.
                AppConstants.openedFromMenu = 1;
                this.adapter.activity.startActivity(new Intent(this.adapter.activity, UserNameActivity.class));
            } else if (this.position == 1) {
                AppConstants.openedFromMenu = 1;
                this.adapter.activity.startActivity(new Intent(this.adapter.activity, UserAgeActivity.class));
            } else if (this.position == 2) {
                // drawerLayout is read statically from StartCallActivity, so it must be set before
                // any of rows 2 to 7 is tapped.
                if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
                }
                adapter.shareApp();
            } else if (this.position == 3) {
                if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
                }
                adapter.shareFeedback();
            } else if (this.position == 4) {
                if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
                }
                adapter.showPrivacyDialog();
            } else if (this.position == 5) {
                if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
                }
                adapter.rateApp();
            } else if (this.position == 6) {
                if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
                }
                adapter.openUrl("https://play.google.com/store/apps/developer?id=Example+Developer");
            } else if (this.position == 7) {
                if (StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    StartCallActivity.drawerLayout.closeDrawer(Gravity.START);
                }
                // currentScreen is set before showAd runs, so AdsManager sees AboutActivity as the
                // current screen during that call.
                AppConstants.currentScreen = "AboutActivity";
                AdsManager.showAd(this.adapter.activity);
            }
        }
    }
