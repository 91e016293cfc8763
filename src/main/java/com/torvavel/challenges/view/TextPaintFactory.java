/*
 * Lazy initializers that build CalendarView's text paints: type 0 for future days, 1 for normal
 * days, 2 for weekday labels and 3 for the selected day. The constructor stores the view and the
 * context as plain objects, and invoke casts them back to CalendarView and Context, so they must
 * be passed in that order. Each paint is anti-aliased, filled and centre-aligned. Its size is 18
 * dp, converted through CalendarView.dpToPx, and its typeface is read from the app's assets.
 */
package com.torvavel.challenges.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixvonix.lib.CalendarSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class TextPaintFactory extends Lambda implements Function0 {
    public final int type;
    /**
     * Cast to CalendarView inside invoke and used only for dpToPx.
     */
    public final Object hostContext;
    /**
     * Cast to Context inside invoke; its assets supply the typeface.
     */
    public final Object context;

    public TextPaintFactory(int i, Object obj, Object obj2) {
        super(0);
        this.type = i;
        this.hostContext = obj;
        this.context = obj2;
    }

    @Override 
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Paint paint = new Paint(1);
                CalendarView calendarView = (CalendarView) this.hostContext;
                Context context = (Context) this.context;
                paint.setColor(Color.parseColor("#B9B9B9"));
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(CalendarView.dpToPx(calendarView, 18.0f));
                paint.setTextAlign(Paint.Align.CENTER);
                // The typeface is loaded on every invoke; CalendarView's Lazy wrappers call invoke
                // once per paint.
                paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/MPLUSRounded1c-Medium.ttf"));
                return paint;
            case 1:
                Paint paint2 = new Paint(1);
                CalendarView calendarView2 = (CalendarView) this.hostContext;
                Context context2 = (Context) this.context;
                paint2.setColor(Color.parseColor("#444444"));
                paint2.setStyle(Paint.Style.FILL);
                paint2.setTextSize(CalendarView.dpToPx(calendarView2, 18.0f));
                paint2.setTextAlign(Paint.Align.CENTER);
                paint2.setTypeface(Typeface.createFromAsset(context2.getAssets(), "fonts/MPLUSRounded1c-Medium.ttf"));
                return paint2;
            case 2:
                Paint paint3 = new Paint(1);
                CalendarView calendarView3 = (CalendarView) this.hostContext;
                Context context3 = (Context) this.context;
                CalendarSettings settings = CalendarSettings.instance;
                // The weekday label color is the dotSpacing setting used as a color int; a value
                // of 0 falls back to a fixed color.
                int weekDayTextColor = CalendarSettings.instance.dotSpacing;
                paint3.setColor(weekDayTextColor == 0 ? Color.parseColor("#C5C5C5") : weekDayTextColor);
                paint3.setStyle(Paint.Style.FILL);
                paint3.setTextSize(CalendarView.dpToPx(calendarView3, 18.0f));
                paint3.setTextAlign(Paint.Align.CENTER);
                paint3.setTypeface(Typeface.createFromAsset(context3.getAssets(), "fonts/MPLUSRounded1c-Medium.ttf"));
                return paint3;
            case 3:
                Paint paint4 = new Paint(1);
                CalendarView calendarView4 = (CalendarView) this.hostContext;
                Context context4 = (Context) this.context;
                paint4.setColor(Color.parseColor("#FFFFFF"));
                paint4.setStyle(Paint.Style.FILL);
                paint4.setTextSize(CalendarView.dpToPx(calendarView4, 18.0f));
                paint4.setTextAlign(Paint.Align.CENTER);
                paint4.setTypeface(Typeface.createFromAsset(context4.getAssets(), "fonts/MPLUSRounded1c-Medium.ttf"));
                return paint4;
            default:
                // Any other type throws a NullPointerException through throw null.
                throw null;
        }
    }
}
