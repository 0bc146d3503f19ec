// Stand-in for the SmileRating widget: five tappable smiles (index 0 = worst .. 4 = best) with names below.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {
    private static final int COUNT = 5;

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    private final String[] names = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = -1;
    private OnRatingSelectedListener listener;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * density);
        outlinePaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        setClickable(true);
    }

    public void setNameForSmile(int index, String name) {
        names[checkIndex(index)] = name;
        invalidate();
    }

    /** Selects the smile without calling the listener. */
    public void setSelectedSmile(int index) {
        selected = checkIndex(index);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (COUNT * 48 * density) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (120 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        float cy = getHeight() * 0.38f;
        float radius = Math.max(0f, Math.min(cell, getHeight() * 0.6f) / 2 - outlinePaint.getStrokeWidth());
        float textY = getHeight() * 0.9f;
        // Each smile is drawn as a plain circle, with the selected one filled, rather than the
        // library's drawn faces.
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * (i + 0.5f);
            if (i == selected) {
                canvas.drawCircle(cx, cy, radius, fillPaint);
            }
            canvas.drawCircle(cx, cy, radius, outlinePaint);
            canvas.drawText(names[i], cx, textY, textPaint);
        }
    }

    /** A tap (ACTION_UP inside the view) on the i-th fifth of the width selects smile i. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0
                && event.getX() >= 0 && event.getX() < getWidth() && event.getY() >= 0 && event.getY() <= getHeight()) {
            performClick();
            select((int) (event.getX() * COUNT / getWidth()));
        }
        return true;
    }

    private void select(int index) {
        boolean reselected = index == selected;
        selected = index;
        invalidate();
        if (listener != null) {
            listener.onRatingSelected(index + 1, reselected);
        }
    }

    private static int checkIndex(int index) {
        if (index < 0 || index >= COUNT) {
            throw new IllegalArgumentException("Smile index must be 0.." + (COUNT - 1) + ": " + index);
        }
        return index;
    }
}
