/*
 * Shows a grid of trending apps taken from the first entry of AdsConfig.responses, plus a start
 * button handled by UserNameClickListener. A receiver for the package's ".response" broadcast is
 * registered in onCreate and unregistered in onDestroy. setupGrid builds a new TrendingAdapter
 * each time it is called.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.GridView;

import com.pelvolin.videocall.livevideocall.BaseActivity;

import io.agora.livevideochat.R;

/**
 * The trending screen: a grid of the ad service's trending apps and a start button.
 */
public class MainTranding extends BaseActivity {
    GridView trendingGrid;
    /**
     * Created with the activity so the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    BroadcastReceiver responseReceiver = new ResponseReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tranding);
        trendingGrid = (GridView) findViewById(R.id.grid_trending);
        findViewById(R.id.btn_start).setOnClickListener(new UserNameClickListener(this));
        registerReceiver(responseReceiver, new IntentFilter(getPackageName() + ".response"));
        // The ads reply may have come before this screen opened.
        setupGrid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(responseReceiver);
    }

    void setupGrid() {
        // Leaves the grid without an adapter when there is no reply yet, the list is empty, or the
        // first reply has no trending apps. Only the first response is read.
        if (AdsConfig.responses != null && AdsConfig.responses.size() > 0
                && AdsConfig.responses.get(0).getTrendingApps() != null) {
            trendingGrid.setAdapter(new TrendingAdapter(this, AdsConfig.responses.get(0).getTrendingApps()));
        }
    }
}
