/*
 * Lazy initializers that each build one Paint for CalendarView's shapes and bitmaps, with the
 * constant type choosing the style. Each invoke creates a new anti-aliased Paint (flag 1).
 * CalendarView wraps these shared instances in its own Lazy fields, so each view builds each paint
 * once.
 */
package com.torvavel.challenges.view;

import android.graphics.Color;
import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ProgressPaintFactory extends Lambda implements Function0 {
    public final int type;

    public static final ProgressPaintFactory completePaintFactory = new ProgressPaintFactory(0);
    public static final ProgressPaintFactory basePaintFactory = new ProgressPaintFactory(1);
    public static final ProgressPaintFactory progressBgPaintFactory = new ProgressPaintFactory(2);
    public static final ProgressPaintFactory progressFgPaintFactory = new ProgressPaintFactory(3);
    public static final ProgressPaintFactory selectPaintFactory = new ProgressPaintFactory(4);
    public static final ProgressPaintFactory selectedProgressBgPaintFactory = new ProgressPaintFactory(5);
    public static final ProgressPaintFactory selectedProgressFgPaintFactory = new ProgressPaintFactory(6);

    public ProgressPaintFactory(int i) {
        super(0);
        this.type = i;
    }

    @Override 
    public final Object invoke() {
        // Types 0 and 4 are fills for the completion badge and the selection circle, and type 1 is
        // a plain paint used to draw the badge bitmap. Types 2, 3, 5 and 6 are 10 px strokes for
        // the ring background and foreground, in normal and selected states. The stroke width is
        // in raw pixels and is not scaled by density.
        switch (this.type) {
            case 0:
                Paint paint = new Paint(1);
                paint.setColor(Color.parseColor("#FFEF9A"));
                paint.setStyle(Paint.Style.FILL);
                return paint;
            case 1:
                return new Paint(1);
            case 2:
                Paint paint2 = new Paint(1);
                paint2.setColor(Color.parseColor("#DFDFDF"));
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setStrokeWidth(10.0f);
                return paint2;
            case 3:
                Paint paint3 = new Paint(1);
                paint3.setColor(Color.parseColor("#5DBBF8"));
                paint3.setStyle(Paint.Style.STROKE);
                paint3.setStrokeWidth(10.0f);
                return paint3;
            case 4:
                Paint paint4 = new Paint(1);
                paint4.setColor(Color.parseColor("#5DBBF8"));
                paint4.setStyle(Paint.Style.FILL);
                return paint4;
            case 5:
                Paint paint5 = new Paint(1);
                paint5.setColor(Color.parseColor("#95D5FF"));
                paint5.setStyle(Paint.Style.STROKE);
                paint5.setStrokeWidth(10.0f);
                return paint5;
            case 6:
                Paint paint6 = new Paint(1);
                paint6.setColor(Color.parseColor("#FFFFFF"));
                paint6.setStyle(Paint.Style.STROKE);
                paint6.setStrokeWidth(10.0f);
                return paint6;
            // Any other type throws a NullPointerException through throw null.
            default:
                throw null;
        }
    }
}
