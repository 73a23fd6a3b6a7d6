// Stand-in for SpinKit's Wave style, which no registry here serves: an indeterminate drawable of
// five bars that rise and fall one after another while it runs.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Draws five equal bars, spaced one bar width apart, that each swing between 40% and full height
 * of the bounds over a 1200 ms period. start redraws through run every 50 ms until stop.
 */
public class Wave extends Drawable implements Animatable, Runnable {
    private static final int BARS = 5;
    private static final long PERIOD = 1200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long started;

    public Wave() {
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float barWidth = bounds.width() / (BARS * 2f - 1);
        long time = SystemClock.uptimeMillis() - started;
        for (int i = 0; i < BARS; i++) {
            // Each bar runs from 40% to full height and back, a tenth of a period after the last.
            double phase = ((time + i * PERIOD / 10) % PERIOD) / (double) PERIOD;
            float height = bounds.height() * (0.4f + 0.6f * (float) Math.abs(Math.sin(phase * Math.PI)));
            float left = bounds.left + i * 2 * barWidth;
            canvas.drawRect(left, bounds.exactCenterY() - height / 2, left + barWidth, bounds.exactCenterY() + height / 2, paint);
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            started = SystemClock.uptimeMillis();
            run();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + 50);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
