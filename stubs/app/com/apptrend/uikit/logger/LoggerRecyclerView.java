/* Stand-in for the apptrend uikit logger view: a vertical list of coloured log lines, light on the
   call screen's dark background. */
package com.apptrend.uikit.logger;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoggerRecyclerView extends LinearLayout {
    public LoggerRecyclerView(Context context) {
        this(context, null);
    }

    public LoggerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void logInfo(String message) {
        addLine(message, Color.WHITE);
    }

    public void logSuccess(String message) {
        addLine(message, Color.rgb(105, 240, 105));
    }

    public void logError(String message) {
        addLine(message, Color.rgb(255, 120, 120));
    }

    private void addLine(String message, int color) {
        TextView line = new TextView(getContext());
        line.setText(message);
        line.setTextColor(color);
        addView(line);
    }
}
