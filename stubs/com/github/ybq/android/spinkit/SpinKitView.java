// Stand-in for SpinKit's SpinKitView, which no registry here serves: an indeterminate progress bar
// drawn by the Wave style.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.Wave;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Wave wave = new Wave();
        wave.setColor(Color.parseColor("#1565C0"));
        setIndeterminateDrawable(wave);
        setIndeterminate(true);
    }
}
