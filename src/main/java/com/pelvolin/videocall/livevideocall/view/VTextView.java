package com.pelvolin.videocall.livevideocall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's own text view, as the layouts name it.
 */
public class VTextView extends TextView {
    public VTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
