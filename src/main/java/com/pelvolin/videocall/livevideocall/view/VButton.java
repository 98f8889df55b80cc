package com.pelvolin.videocall.livevideocall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's own button, as the layouts name it.
 */
public class VButton extends Button {
    public VButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
