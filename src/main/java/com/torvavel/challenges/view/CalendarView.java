/*
 * Draws a month grid of weekday labels and day cells, and lets the user pick a past or current
 * day. Each day cell shows a progress ring, a completion badge or plain text. dayItems (also
 * exposed as cells), year and month are public and are not filled by this class. Progress arrives
 * through setDateProgressList, refreshProgress copies it into the date cells, and
 * updateSelectedDay picks a default day. onSizeChanged derives the cell size that onMeasure,
 * onDraw and onTouchEvent all use. Every selection change is reported to callBack before the view
 * redraws.
 */
package com.torvavel.challenges.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.free.finddifference.spot.differences.game.R;
import com.ixvonix.lib.CalendarCell;
import com.ixvonix.lib.CellType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CalendarView extends View {
    /**
     * Width and height of one grid cell in pixels; both stay 0 until onSizeChanged runs.
     */
    public float cellHeight;
    public float cellWidth;
    /**
     * One column per weekday; onMeasure also uses it as the row count when working out the needed
     * height.
     */
    public int columnCount;
    public final Lazy completePaint$delegate;
    /**
     * Completion badge cached by getCompleteBitmap after its first successful build.
     */
    public Bitmap completeBitmap;
    public final Lazy dateFutureTextPaint$delegate;
    public final Lazy dateTextPaint$delegate;
    /**
     * Grid cells in row-major order, so index i sits at row i / columnCount and column i %
     * columnCount.
     */
    public final List<CalendarCell> dayItems;
    public final Lazy dayOfWeekTextPaint$delegate;
    public final Lazy basePaint$delegate;
    public final Lazy selectPaint$delegate;
    public final Lazy progressBgPaint$delegate;
    public final Lazy progressFgPaint$delegate;
    public final Lazy selectedDateTextPaint$delegate;
    public final Lazy selectedProgressBgPaint$delegate;
    public final Lazy selectedProgressFgPaint$delegate;
    public OnDaySelectedListener callBack;
    /**
     * The shown month is 1-based, unlike Calendar.MONTH; -1 for year and month means nothing is
     * shown yet.
     */
    public int month;
    public int year;
    /**
     * displayDate refers to this same Calendar, so both names see the changes updateSelectedDay
     * makes to its date fields.
     */
    public final Calendar today;
    public String[] weekDayNames;
    /**
     * Day of month currently highlighted, or -1 when there is none.
     */
    public int selectedDay;
    /**
     * Set at construction and only read afterwards, so it holds the year and month that were
     * current then.
     */
    public final Calendar tempCalendar;
    /**
     * Pairs of a year_month_day key and a progress value, where 100 means complete; getDayProgress
     * searches this list.
     */
    public List<Pair<String, Float>> dateProgressList;
    // CalendarAdapter fills the grid through cells and sets the shown month on displayDate.
    public final List<CalendarCell> cells;
    public final Calendar displayDate;

    static {
        Intrinsics.checkNotNullExpressionValue(CalendarView.class.getSimpleName(), "CalendarView::class.java.simpleName");
    }

    public CalendarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.dateProgressList = CollectionsKt.emptyList();
        Intrinsics.checkNotNullParameter(context, "context");
        // Weekday labels are indexed by column in onDraw, so this array needs at least columnCount
        // entries.
        String[] stringArray = context.getResources().getStringArray(R.array.week_day_name_array);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStringArray(R.array.week_day_name_array)");
        this.weekDayNames = stringArray;
        this.columnCount = 7;
        this.year = -1;
        this.month = -1;
        this.dayItems = new ArrayList();
        this.selectedDay = -1;
        // Each paint is built on first use by its factory, whose type number picks the style; the
        // text factories also receive this view and the context, for sizing and fonts.
        this.dayOfWeekTextPaint$delegate = LazyKt.lazy(new TextPaintFactory(2, this, context));
        this.dateTextPaint$delegate = LazyKt.lazy(new TextPaintFactory(1, this, context));
        this.selectedDateTextPaint$delegate = LazyKt.lazy(new TextPaintFactory(3, this, context));
        this.dateFutureTextPaint$delegate = LazyKt.lazy(new TextPaintFactory(0, this, context));
        this.basePaint$delegate = LazyKt.lazy(ProgressPaintFactory.basePaintFactory);
        this.selectPaint$delegate = LazyKt.lazy(ProgressPaintFactory.selectPaintFactory);
        this.completePaint$delegate = LazyKt.lazy(ProgressPaintFactory.completePaintFactory);
        this.progressBgPaint$delegate = LazyKt.lazy(ProgressPaintFactory.progressBgPaintFactory);
        this.progressFgPaint$delegate = LazyKt.lazy(ProgressPaintFactory.progressFgPaintFactory);
        this.selectedProgressBgPaint$delegate = LazyKt.lazy(ProgressPaintFactory.selectedProgressBgPaintFactory);
        this.selectedProgressFgPaint$delegate = LazyKt.lazy(ProgressPaintFactory.selectedProgressFgPaintFactory);
        this.today = Calendar.getInstance();
        this.tempCalendar = Calendar.getInstance();
        this.cells = this.dayItems;
        this.displayDate = this.today;
    }

    /**
     * Converts dp to pixels using the system display density rather than this view's resources,
     * and only checks the view argument for null; 18 dp at density 2 gives 36 px.
     */
    public static final float dpToPx(CalendarView calendarView, float f) {
        Objects.requireNonNull(calendarView);
        return Resources.getSystem().getDisplayMetrics().density * f;
    }

    /**
     * Builds the badge at the current cell size: a filled circle of radius 0.45 cellHeight with
     * the star drawable centred on top. If the drawable cannot be loaded, it returns null without
     * caching, so the next call tries again and onDraw skips the badge.
     */
    private final Bitmap getCompleteBitmap() {
        Bitmap bitmap = this.completeBitmap;
        if (bitmap != null) {
            return bitmap;
        }
        Bitmap createBitmap = Bitmap.createBitmap((int) this.cellWidth, (int) this.cellHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        float f = 2;
        canvas.drawCircle(this.cellWidth / f, this.cellHeight / f, this.cellHeight * 0.45f, getCompletePaint());
        Context context = getContext();
        int medium_star = R.drawable.medium_star;
        Drawable drawable = ContextCompat.getDrawable(context, medium_star);
        if (drawable == null) {
            return null;
        }
        // The star's half-size is 0.375 cellHeight, so with cellHeight 80 the star covers a 60 px
        // square around the bitmap centre.
        float f2 = this.cellHeight * 0.375f;
        int width = canvas.getWidth() / 2;
        int height = canvas.getHeight() / 2;
        float f3 = width;
        float f4 = height;
        drawable.setBounds((int) (f3 - f2), (int) (f4 - f2), (int) (f3 + f2), (int) (f4 + f2));
        drawable.draw(canvas);
        this.completeBitmap = createBitmap;
        return createBitmap;
    }

    private final Paint getCompletePaint() {
        return (Paint) this.completePaint$delegate.getValue();
    }

    private final Paint getDateFutureTextPaint() {
        return (Paint) this.dateFutureTextPaint$delegate.getValue();
    }

    private final Paint getDateTextPaint() {
        return (Paint) this.dateTextPaint$delegate.getValue();
    }

    private final Paint getDayOfWeekTextPaint() {
        return (Paint) this.dayOfWeekTextPaint$delegate.getValue();
    }

    private final Paint getPaint() {
        return (Paint) this.basePaint$delegate.getValue();
    }

    private final Paint getProgressBgPaint() {
        return (Paint) this.progressBgPaint$delegate.getValue();
    }

    private final Paint getProgressFgPaint() {
        return (Paint) this.progressFgPaint$delegate.getValue();
    }

    private final Paint getSelectPaint() {
        return (Paint) this.selectPaint$delegate.getValue();
    }

    private final Paint getSelectedDateTextPaint() {
        return (Paint) this.selectedDateTextPaint$delegate.getValue();
    }

    /**
     * Returns the index in dayItems of the first date cell whose day equals selectedDay, or -1
     * when none matches, which includes selectedDay being -1.
     */
    private final int getSelectedPosition() {
        Object obj;
        Iterator<CalendarCell> it = this.dayItems.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            CalendarCell txVar = (CalendarCell) obj;
            if (txVar.day == this.selectedDay && txVar.type == CellType.TYPE_DATE) {
                break;
            }
            i++;
        }
        if (obj == null) {
            return -1;
        }
        return i;
    }

    private final Paint getSelectedProgressBgPaint() {
        return (Paint) this.selectedProgressBgPaint$delegate.getValue();
    }

    private final Paint getSelectedProgressFgPaint() {
        return (Paint) this.selectedProgressFgPaint$delegate.getValue();
    }

    /**
     * Builds the key from the shown year, the shown month and the given day joined by underscores
     * with no zero padding, so month 3, day 7 ends in _3_7. The first matching pair wins; a
     * missing key or a null value gives 0.
     */
    public final float getDayProgress(int i) {
        Iterator<Pair<String, Float>> it = this.dateProgressList.iterator();
        Object obj = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            String str = (String) ((Pair) next).getFirst();
            StringBuilder sb = new StringBuilder();
            sb.append(this.year);
            sb.append('_');
            sb.append(this.month);
            sb.append('_');
            sb.append(i);
            if (Intrinsics.areEqual(str, sb.toString())) {
                obj = next;
                break;
            }
        }
        Pair pair = (Pair) obj;
        float f = 0.0f;
        if (pair != null) {
            Float f2 = (Float) pair.getSecond();
            if (f2 != null) {
                f = f2.floatValue();
            }
        }
        return f;
    }

    /**
     * Compares the shown year, then the shown month, then the given day against today's fields;
     * Calendar field 2 is made 1-based to match month. With today on day 15 of the shown month,
     * day 16 counts as future and day 15 does not.
     */
    public final boolean isDateInFuture(int day) {
        Calendar calendar = this.today;
        int todayYear = calendar.get(1);
        int todayMonth = this.today.get(2) + 1;
        int todayDay = this.today.get(5);
        int shownYear = this.year;
        if (shownYear > todayYear) {
            return true;
        }
        if (shownYear < todayYear) {
            return false;
        }
        int shownMonth = this.month;
        return shownMonth > todayMonth || (shownMonth >= todayMonth && day > todayDay);
    }

    /**
     * Copies each date cell's progress from dateProgressList and then redraws; weekday cells keep
     * their value. Call this after setDateProgressList, which does not update the cells.
     */
    public final void refreshProgress() {
        for (CalendarCell txVar : this.dayItems) {
            if (txVar.type == CellType.TYPE_DATE) {
                txVar.progress = getDayProgress(txVar.day);
            }
        }
        invalidate();
    }

    /**
     * Picks a default day whose progress is below 100, reports it to callBack and redraws. num is
     * a preferred day that is used only when the shown month differs from tempCalendar's month.
     */
    public final void updateSelectedDay(Integer num) {
        this.selectedDay = -1;
        int currentYear = this.tempCalendar.get(1);
        int currentMonth = this.tempCalendar.get(2) + 1;
        // When the current month is shown, start at today's day of month and step back to the
        // latest day that is not complete.
        if (this.year == currentYear && this.month == currentMonth) {
            int day = this.today.get(5);
            // Moves today to midnight of that day; the day stays, so the fallback below can select
            // it.
            this.today.set(this.year, this.month - 1, day, 0, 0, 0);
            while (this.selectedDay == -1 && day > 0) {
                if (getDayProgress(day) < 100.0f) {
                    this.selectedDay = day;
                } else {
                    day--;
                }
            }
        } else {
            // For another month, setting day 1 first lets getActualMaximum return the shown
            // month's length; today then moves to that month's last day.
            this.today.set(this.year, this.month - 1, 1, 0, 0, 0);
            int actualMaximum = this.today.getActualMaximum(5);
            Calendar calendar = this.today;
            calendar.set(this.year, this.month - 1, actualMaximum, 0, 0, 0);
            // Chooses the incomplete day nearest num; the strict less-than keeps the earlier of
            // two equal distances. With num 10 and days 9 and 11 both incomplete, day 9 wins. If
            // every day is complete, closestDay stays -1.
            if (num != null) {
                int closestDay = this.selectedDay;
                int closestDistance = Integer.MAX_VALUE;
                int day = 1;
                if (1 <= actualMaximum) {
                    while (true) {
                        int nextDay = day + 1;
                        if (getDayProgress(day) < 100.0f
                                && Math.abs(num.intValue() - day) < closestDistance) {
                            closestDistance = Math.abs(num.intValue() - day);
                            closestDay = day;
                        }
                        if (day == actualMaximum) {
                            break;
                        }
                        day = nextDay;
                    }
                }
                this.selectedDay = closestDay;
            } else {
                // Without a preferred day, step back from the last day of the month to the latest
                // incomplete one.
                while (this.selectedDay == -1 && actualMaximum > 0) {
                    if (getDayProgress(actualMaximum) < 100.0f) {
                        this.selectedDay = actualMaximum;
                    } else {
                        actualMaximum--;
                    }
                }
            }
        }
        // When no candidate day qualified, fall back to the day held by today: today's own day in
        // the current month, otherwise the shown month's last day.
        if (this.selectedDay == -1) {
            this.selectedDay = this.today.get(5);
        }
        OnDaySelectedListener onDaySelectedListener = this.callBack;
        if (onDaySelectedListener != null) {
            onDaySelectedListener.onDaySelected(this.selectedDay);
        }
        invalidate();
    }

    public final OnDaySelectedListener getCallBack() {
        return this.callBack;
    }

    /**
     * Counts the date cells whose progress is exactly 100.
     */
    public final int getCompleteDayCount() {
        List<CalendarCell> collection = this.dayItems;
        int i = 0;
        if (!(collection instanceof Collection) || !collection.isEmpty()) {
            Iterator<CalendarCell> it = collection.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CalendarCell next = it.next();
                if (next.type != CellType.TYPE_DATE || (next.progress == 100.0f ? 1 : 0) == 0) {
                    continue;
                }
                i++;
                if (i < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return i;
    }

    public final List<Pair<String, Float>> getDateProgressList() {
        return this.dateProgressList;
    }

    /**
     * Counts the date cells only; weekday label cells are not included.
     */
    public final int getDayCount() {
        List<CalendarCell> collection = this.dayItems;
        int i = 0;
        if (!(collection instanceof Collection) || !collection.isEmpty()) {
            Iterator<CalendarCell> it = collection.iterator();
            while (true) {
                if (it.hasNext()) {
                    if ((it.next().type == CellType.TYPE_DATE) && (i = i + 1) < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                } else {
                    break;
                }
            }
        }
        return i;
    }

    public final int getSelectedDay() {
        return this.selectedDay;
    }

    public final Pair<Integer, Integer> getYearMonth() {
        return new Pair<>(Integer.valueOf(this.year), Integer.valueOf(this.month));
    }

    @Override 
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override 
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The selection circle is drawn first so that each cell's ring, badge and text paint over
        // it.
        if (canvas != null) {
            int selectedPosition = getSelectedPosition();
            if (selectedPosition != -1) {
                int i = this.columnCount;
                int i2 = selectedPosition / i;
                float f = (selectedPosition % i) + 0.5f;
                float f2 = this.cellWidth;
                // The circle is centred in the selected cell with radius 0.52 cellHeight, slightly
                // wider than the 0.425 progress ring.
                canvas.drawCircle(f * f2, (i2 + 0.5f) * this.cellHeight, this.cellHeight * 0.52f, getSelectPaint());
            }
            int i3 = 0;
            for (CalendarCell txVar : this.dayItems) {
                int i4 = i3 + 1;
                if (i3 >= 0) {
                    int i5 = this.columnCount;
                    int i6 = i3 % i5;
                    int i7 = i3 / i5;
                    // Ordinal 0 is drawn as the weekday name for its column and ordinal 1 as a
                    // date; any other type draws nothing.
                    int ordinal = txVar.type.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            String valueOf = String.valueOf(txVar.day);
                            float f3 = txVar.progress;
                            // Progress 0 draws no ring, exactly 100 draws the cached badge
                            // stretched over the whole cell, and any other value draws a ring.
                            if ((f3 == 0.0f ? 1 : 0) == 0) {
                                if ((f3 == 100.0f ? 1 : 0) != 0) {
                                    Bitmap completeBitmap = getCompleteBitmap();
                                    if (completeBitmap != null) {
                                        float f4 = this.cellWidth;
                                        float f5 = this.cellHeight;
                                        RectF rectF = new RectF(i6 * f4, i7 * f5, (i6 + 1) * f4, (i7 + 1) * f5);
                                        canvas.drawBitmap(completeBitmap, null, rectF, getPaint());
                                    }
                                } else {
                                    int selectedPosition2 = getSelectedPosition();
                                    Paint progressFgPaint = i3 != selectedPosition2 ? getProgressFgPaint() : getSelectedProgressFgPaint();
                                    Paint progressBgPaint = i3 != selectedPosition2 ? getProgressBgPaint() : getSelectedProgressBgPaint();
                                    float f6 = this.cellHeight * 0.425f;
                                    float f7 = this.cellWidth;
                                    float f8 = 2;
                                    float f9 = (i6 * f7) + (f7 / f8);
                                    float f10 = (i7 * this.cellHeight) + (this.cellHeight / f8);
                                    RectF rectF2 = new RectF(f9 - f6, f10 - f6, f9 + f6, f10 + f6);
                                    canvas.drawArc(rectF2, 0.0f, 360.0f, false, progressBgPaint);
                                    // The foreground arc starts at 270 degrees, which is the top,
                                    // and sweeps 3.6 degrees per progress point, so 50 draws a
                                    // half circle and 25 a quarter.
                                    canvas.drawArc(rectF2, 270.0f, 0.0f + (txVar.progress * 3.6f), false, progressFgPaint);
                                }
                            }
                            // Future days use the future paint; of the other days, complete ones
                            // draw no number, the selected cell uses the selected paint, and the
                            // rest use the normal paint.
                            boolean isDateInFuture = isDateInFuture(txVar.day);
                            Paint dateTextPaint;
                            if (isDateInFuture) {
                                dateTextPaint = getDateFutureTextPaint();
                            } else {
                                if (isDateInFuture) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                if ((txVar.progress == 100.0f ? 1 : 0) != 0) {
                                    // completed days show the star bitmap instead of the number
                                    dateTextPaint = null;
                                } else if (getSelectedPosition() == i3) {
                                    dateTextPaint = getSelectedDateTextPaint();
                                } else {
                                    dateTextPaint = getDateTextPaint();
                                }
                            }
                            if (dateTextPaint != null) {
                                float f11 = i6;
                                float f12 = i7;
                                float f13 = this.cellWidth;
                                float f14 = this.cellHeight;
                                // The text paints are centre-aligned, so x is the cell centre; the
                                // baseline sits at 65% of the cell height.
                                canvas.drawText(valueOf, (f13 * 0.5f) + (f11 * f13), (f14 * 0.65f) + (f12 * f14), dateTextPaint);
                            }
                        }
                    } else {
                        String str2 = this.weekDayNames[i6];
                        float f15 = i6;
                        float f16 = i7;
                        float f17 = this.cellWidth;
                        float f18 = this.cellHeight;
                        canvas.drawText(str2, (f15 * f17) + (f17 / 2), (f16 * f18) + (f18 * 0.65f), getDayOfWeekTextPaint());
                    }
                    i3 = i4;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
    }

    @Override 
    public void onMeasure(int i, int i2) {
        // Width keeps the offered size under AT_MOST (Integer.MIN_VALUE) or EXACTLY (1073741824);
        // otherwise it uses columnCount cells.
        int mode = View.MeasureSpec.getMode(i);
        int size = View.MeasureSpec.getSize(i);
        int i3 = (int) (this.cellWidth * this.columnCount);
        if (!(mode == Integer.MIN_VALUE || mode == 1073741824)) {
            size = i3;
        }
        int mode2 = View.MeasureSpec.getMode(i2);
        int size2 = View.MeasureSpec.getSize(i2);
        // The needed height is columnCount rows of cellHeight. AT_MOST keeps the offered size only
        // when it is at least that tall, EXACTLY always keeps it, and UNSPECIFIED takes the needed
        // height. Before the first onSizeChanged both cell sizes are 0, so the needed sizes are 0.
        int i4 = (int) (this.cellHeight * this.columnCount);
        if (!(mode2 == Integer.MIN_VALUE ? size2 >= i4 : mode2 == 1073741824)) {
            size2 = i4;
        }
        setMeasuredDimension(size, size2);
    }

    @Override 
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // cells keep a 46:40 width to height ratio
        this.cellWidth = (float) i / this.columnCount;
        // A 700 px wide view gives cells 100 px wide and about 87 px high.
        this.cellHeight = this.cellWidth / 46 * 40;
        invalidate();
    }

    @Override 
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Integer i = null;
        if (motionEvent != null) {
            // Masking with 255 removes the pointer index bits from the action; 0 is ACTION_DOWN.
            i = Integer.valueOf(motionEvent.getAction() & 255);
        }
        if (i != null && i.intValue() == 0) {
            // Row and column come from dividing the touch point by the cell size, and the index is
            // row * columnCount + column. Only a date cell that is inside the list and not in the
            // future becomes selected.
            int y = (int) (motionEvent.getY() / this.cellHeight);
            int x = (int) (motionEvent.getX() / this.cellWidth);
            int i2 = (this.columnCount * y) + x;
            if (i2 < this.dayItems.size() && this.dayItems.get(i2).type == CellType.TYPE_DATE && !isDateInFuture(this.dayItems.get(i2).day)) {
                int i3 = this.dayItems.get(i2).day;
                this.selectedDay = i3;
                OnDaySelectedListener onDaySelectedListener = this.callBack;
                if (onDaySelectedListener != null) {
                    onDaySelectedListener.onDaySelected(i3);
                }
                invalidate();
            }
        }
        // The tap is handled above, but the method returns whatever the superclass returns.
        return super.onTouchEvent(motionEvent);
    }

    public final void setCallBack(OnDaySelectedListener onDaySelectedListener) {
        this.callBack = onDaySelectedListener;
    }

    /**
     * Replaces the progress source without changing cells or redrawing; refreshProgress applies
     * the new values.
     */
    public final void setDateProgressList(List<Pair<String, Float>> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.dateProgressList = list;
    }

    public CalendarView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask clears the attribute set and bit 4 zeroes the style; the one-argument
        // constructor passes 6 and the two-argument one passes 4.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public CalendarView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CalendarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Receives the chosen day of month after a tap or after updateSelectedDay.
     */
    public interface OnDaySelectedListener {
        void onDaySelected(int i);
    }
}
