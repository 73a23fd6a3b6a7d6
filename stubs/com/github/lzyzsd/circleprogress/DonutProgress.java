// Stand-in for DonutProgress of the circle-progress library: the 1.1.0 that is served lacks
// setDonut_progress(String) and setText(String). A ring filled clockwise to the percentage, with
// the text in its middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint done = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private String text = "";

    /**
     * Passes attrs only to View and uses fixed colours, while the library's DonutProgress reads
     * its colours and progress from its own XML attributes.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.parseColor("#CFD8DC"));
        done.setStyle(Paint.Style.STROKE);
        done.setColor(Color.parseColor("#1565C0"));
        label.setColor(Color.parseColor("#0D47A1"));
        label.setTextAlign(Paint.Align.CENTER);
    }

    public void setDonut_progress(String percent) {
        progress = Float.parseFloat(percent);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        ring.setStrokeWidth(stroke);
        done.setStrokeWidth(stroke);
        label.setTextSize(stroke * 2.5f);
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, 0, 360, false, ring);
        canvas.drawArc(oval, -90, 360 * progress / 100, false, done);
        canvas.drawText(text, getWidth() / 2f, (getHeight() - label.ascent() - label.descent()) / 2, label);
    }
}
