/*
 * Pages through months in a RecyclerView where each item is a (year, month) pair from days, with
 * month counted from 1. onBindViewHolder titles the page, rebuilds the CalendarView cell list and
 * hides the arrow at either end of the list. The holder made in onCreateViewHolder sends arrow
 * clicks and day taps to the CalendarListener and observes CalendarSettings.firstSeries through a
 * ProgressObserver. bindDateProgress applies day progress and, when CalendarSettings.weightPair
 * marks a finished day of the shown month, flies collectButton from the page centre onto that
 * day's cell, handing restoration of the full progress to the animation's end listener.
 * updateTrophy chooses the month's trophy image and progress text.
 */
package com.ixvonix.lib;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.free.finddifference.spot.differences.game.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.challenges.view.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;

    /**
     * Pages in display order; each pair is (year, month) with month 1 to 12, since binding indexes
     * the month name array with month - 1. Its size is the item count.
     */
    public List<Pair<Integer, Integer>> days;
    /**
     * Read only in onCreateViewHolder and passed to each new holder, so holders created while it
     * is null keep a null listener.
     */
    public CalendarListener listener;

    public CalendarAdapter(Context context, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;

        days = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CalendarViewHolder vh = (CalendarViewHolder) holder;
        // getOrNull turns a position outside days into null, and the holder is then left as it
        // was.
        Pair<Integer, Integer> yearMonth = CollectionsKt.getOrNull(days, position);
        if (yearMonth != null) {
            int year = yearMonth.getFirst();
            int month = yearMonth.getSecond();
            String[] monthNames = holder.itemView.getContext().getResources().getStringArray(R.array.month_array);
            // Calendar.MONTH counts from 0 while days counts from 1: month 3 gives index 2, used
            // both for the name array and for the Calendar fields below.
            int monthIndex = month - 1;
            String monthName = monthNames[monthIndex];

            vh.yearMonthText.setText(monthName + " " + year);

            // Rebuild the month grid: week-day header, leading blanks, then one cell per day
            CalendarView calendarView = vh.calendarView;
            // displayDate starts from now and is moved to the page's year and month, so it keeps
            // today's day of month and time of day.
            calendarView.displayDate.setTimeInMillis(System.currentTimeMillis());
            calendarView.year = year;
            calendarView.month = month;
            calendarView.displayDate.set(Calendar.YEAR, year);
            calendarView.displayDate.set(Calendar.MONTH, monthIndex);
            // When tempCalendar is not in the page's month, displayDate is pinned to that month's
            // last day at midnight. Setting day 1 first makes getActualMaximum measure the page's
            // own month: with today's day 31 and a 30-day month the lenient Calendar would roll
            // into the next month.
            if (calendarView.tempCalendar.get(Calendar.YEAR) != year
                    || calendarView.tempCalendar.get(Calendar.MONTH) != monthIndex) {
                calendarView.displayDate.set(year, monthIndex, 1, 0, 0, 0);
                int lastDay = calendarView.displayDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                calendarView.displayDate.set(year, monthIndex, lastDay, 0, 0, 0);
            }
            // The cell list is rebuilt from scratch on every bind, so a recycled holder never
            // keeps cells of an earlier month.
            calendarView.cells.clear();
            // Seven week-name header cells carry their column 0 to 6 in the day slot and zero
            // progress.
            CellType weekName = CellType.TYPE_WEEK_NAME;
            calendarView.cells.add(new CalendarCell(weekName, 0, 0.0F));
            calendarView.cells.add(new CalendarCell(weekName, 1, 0.0F));
            calendarView.cells.add(new CalendarCell(weekName, 2, 0.0F));
            calendarView.cells.add(new CalendarCell(weekName, 3, 0.0F));
            calendarView.cells.add(new CalendarCell(weekName, 4, 0.0F));
            calendarView.cells.add(new CalendarCell(weekName, 5, 0.0F));
            calendarView.cells.add(new CalendarCell(weekName, 6, 0.0F));
            Calendar firstDay = Calendar.getInstance();
            firstDay.set(year, monthIndex, 1, 0, 0, 0);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the loop adds firstWeekDay - 1
            // empty cells: a month starting on Wednesday (4) gets three, putting day 1 under the
            // fourth header.
            int firstWeekDay = firstDay.get(Calendar.DAY_OF_WEEK);
            for (int blank = 1; blank < firstWeekDay; blank++) {
                calendarView.cells.add(new CalendarCell(CellType.TYPE_EMPTY, 0, 0.0F));
            }
            int daysInMonth = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int day = 1; day <= daysInMonth; day++) {
                // Each date cell stores its day and the progress getDayProgress reports for it.
                float dayProgress = calendarView.getDayProgress(day);
                calendarView.cells.add(new CalendarCell(CellType.TYPE_DATE, day, dayProgress));
            }
            // invalidate redraws with the new cells and requestLayout re-measures;
            // CalendarLayoutRunnable is posted to the view's queue, so it runs only after this
            // bind has returned.
            calendarView.invalidate();
            calendarView.requestLayout();
            vh.calendarView.post(new CalendarLayoutRunnable(vh));
            vh.updateTrophy();

            // A list of one page hides both arrows.
            boolean isFirst = position == 0;
            boolean isLast = position == days.size() - 1;

            vh.toLeftButton.setVisibility(isFirst ? View.GONE : View.VISIBLE);
            vh.toRightButton.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself; parent still
        // supplies the layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.calendar_pager_item_layout, parent, false);
        return new CalendarViewHolder(v, listener, lifecycleOwner);
    }

    /**
     * Receives the page's events: a tapped date as (year, month, day), and the two arrow clicks.
     */
    public interface CalendarListener {
        void onDateSelected(Triple<Integer, Integer, Integer> yearMonthDay);

        void onPreviousMonth();

        void onNextMonth();
    }

    public static final class CalendarViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;

        public final AppCompatImageView topImage;
        public final AppCompatTextView yearMonthText;
        public final AppCompatTextView progressText;
        public final CalendarView calendarView;
        public final AppCompatImageView toLeftButton;
        public final AppCompatImageView toRightButton;

        public final AppCompatImageView collectButton;
        public final View calendarBackground;
        public final View calendarTopView;
        public final LifecycleOwner lifecycleOwner;

        public CalendarViewHolder(View itemView, CalendarListener listener, LifecycleOwner lifecycleOwner) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
            this.lifecycleOwner = lifecycleOwner;

            container = itemView.findViewById(R.id.cl_container);
            topImage = itemView.findViewById(R.id.iv_top_image);
            yearMonthText = itemView.findViewById(R.id.tv_year_month);
            progressText = itemView.findViewById(R.id.tv_progress);
            calendarView = itemView.findViewById(R.id.calendar_view);
            toLeftButton = itemView.findViewById(R.id.iv_to_left);
            toRightButton = itemView.findViewById(R.id.iv_to_right);
            collectButton = itemView.findViewById(R.id.iv_collect);
            calendarTopView = itemView.findViewById(R.id.view_calendar_top);
            calendarBackground = itemView.findViewById(R.id.view_calendar_background);

            CalendarSettings settings = CalendarSettings.instance;

            // Each holder registers its own ProgressObserver with firstSeries under the adapter's
            // lifecycleOwner, so every created holder adds one more observer.
            settings.firstSeries.observe(lifecycleOwner, new ProgressObserver(this));


            // paddingTop, paddingRight and dotSize from the settings are used as they stand:
            // paddingTop as a text color value, the other two as color resource ids for tint
            // lists.
            yearMonthText.setTextColor(settings.paddingTop);
            yearMonthText.setBackgroundTintList(ContextCompat.getColorStateList(itemView.getContext(), settings.paddingRight));

            progressText.setTextColor(settings.paddingTop);

            toLeftButton.setOnClickListener(new PreviousMonthClick(listener));
            toRightButton.setOnClickListener(new NextMonthClick(listener));

            calendarTopView.setBackgroundTintList(ContextCompat.getColorStateList(itemView.getContext(), settings.dotSize));
            calendarBackground.setBackgroundTintList(ContextCompat.getColorStateList(itemView.getContext(), settings.dotSize));

            calendarView.setCallBack(new CalendarView.OnDaySelectedListener() {
                @Override
                public void onDaySelected(int day) {
                    // Year and month are read from the view at tap time, so the triple matches the
                    // page currently bound to this holder; with no listener the tap is dropped.
                    Pair<Integer, Integer> yearMonth = calendarView.getYearMonth();
                    if (listener != null) {
                        listener.onDateSelected(new Triple<>(yearMonth.getFirst(), yearMonth.getSecond(), day));
                    }
                }
            });
        }

        /**
         * Entries pair a string key with a progress value. The finish animation runs only when
         * weightPair is set, its progress is at least 100 and its key contains the shown
         * "year_month_": for year Y and month 5 the needle is "Y_5_", and a key ending in "_12"
         * then names day 12.
         */
        public final void bindDateProgress(List<Pair<String, Float>> dateProgressList) {
            Pair<String, Float> firstWeightPair = CalendarSettings.instance.weightPair;
            RectF targetRect = null;
            if (firstWeightPair != null && firstWeightPair.getSecond() >= 100 && StringsKt.contains(firstWeightPair.getFirst(),
                    ((Number) calendarView.getYearMonth().getFirst()).intValue() + "_" + ((Number) calendarView.getYearMonth().getSecond()).intValue() + "_",
                    false)) {
                // The finished entry is removed so its day is drawn without that progress while
                // the button flies; dateProgressList itself still holds it for
                // ResetProgressAction.
                ArrayList<Pair<String, Float>> filtered = new ArrayList<>();
                for (Pair<String, Float> pair : dateProgressList) {
                    if (!Intrinsics.areEqual(pair.getFirst(), firstWeightPair.getFirst())) {
                        filtered.add(pair);
                    }
                }
                calendarView.setDateProgressList(filtered);
                calendarView.refreshProgress();
                updateTrophy();

                // The part of the key after the last "_" must parse as the day number. Anything
                // else throws NumberFormatException.
                int day = Integer.parseInt((String) CollectionsKt.last(StringsKt.split(firstWeightPair.getFirst(), new String[]{"_"}, false, 0)));
                calendarView.updateSelectedDay(day);

                // Restores the unfiltered list, reselects the day and clears weightPair, so a
                // later bind takes the plain branch instead of replaying the animation.
                final class ResetProgressAction extends Lambda implements Function0 {

                    ResetProgressAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        calendarView.setDateProgressList(dateProgressList);
                        calendarView.refreshProgress();
                        calendarView.updateSelectedDay(day);
                        updateTrophy();
                        CalendarSettings.instance.weightPair = null;
                        return Unit.INSTANCE;
                    }
                }

                ResetProgressAction resetProgressAction = new ResetProgressAction();

                // Locate the cell of the finished day in the grid
                int cellIndex = 0;
                Iterator<CalendarCell> cellIterator = calendarView.cells.iterator();
                while (true) {
                    if (!cellIterator.hasNext()) {
                        // -1 marks a day with no date cell in the grid.
                        cellIndex = -1;
                        break;
                    }
                    CalendarCell cell = cellIterator.next();
                    if (cell.type == CellType.TYPE_DATE && cell.day == day) {
                        break;
                    }
                    cellIndex++;
                }
                // The index counts the seven header cells and the blanks, so it maps straight to a
                // grid slot. With columnCount 7, three blanks and day 12 the index is 7 + 3 + 11 =
                // 21: row 3, column 0, giving a rect at (0, 3 × cellHeight) in calendarView's own
                // coordinates.
                if (cellIndex != -1) {
                    int columnCount = calendarView.columnCount;
                    int row = cellIndex / columnCount;
                    float left = cellIndex % columnCount * calendarView.cellWidth;
                    float top = row * calendarView.cellHeight;
                    targetRect = new RectF(left, top, calendarView.cellWidth + left, calendarView.cellHeight + top);
                }
                // Without a matching cell the method stops here: the filtered list stays shown, no
                // animation runs and weightPair remains set.
                if (targetRect == null)
                    return;

                // The pivot at the top-left corner makes scaling shrink toward that corner; the
                // button is reset to full size and centred in the container by translation before
                // the flight.
                collectButton.setPivotX(0);
                collectButton.setPivotY(0);
                collectButton.setScaleX(1);
                collectButton.setScaleY(1);
                collectButton.setTranslationX(container.getWidth() / 2f - collectButton.getWidth() / 2);
                collectButton.setTranslationY(container.getHeight() / 2f - collectButton.getHeight() / 2);

                // getX and getY include the translation just applied, so the start point is the
                // centred position.
                float startX = collectButton.getX();
                float startY = collectButton.getY();

                float index = 0;
                // The rect is relative to calendarView, so its centre is shifted by calendarView's
                // x and y within its parent.
                float targetX = targetRect.centerX() + calendarView.getX();
                float targetY = targetRect.centerY() + calendarView.getY();

                // Scale that makes the button as tall as one cell: a 120 px cell and a 300 px
                // button give 0.4.
                float scale = targetRect.height() / collectButton.getHeight();

                // index is 0, so the keyframes are 0, 0, 1 and the value holds at 0 until the
                // interpolated fraction reaches 0.5. With AccelerateInterpolator (time squared)
                // that happens at about 0.71 of 1300 ms, roughly 920 ms, and the value then climbs
                // to 1 in the remaining time.
                ValueAnimator valuesAnimator = ValueAnimator.ofFloat(0, index, 1);
                valuesAnimator.setRepeatCount(0);
                valuesAnimator.setDuration(1300);
                valuesAnimator.setInterpolator(new AccelerateInterpolator());
                valuesAnimator.addUpdateListener(new ZoomUpdateListener(scale, this, targetX, startX, targetY, startY));
                // resetProgressAction is handed to ZoomEndListener rather than run here, so
                // restoring the full progress is left to that listener.
                valuesAnimator.addListener(new ZoomEndListener(this, valuesAnimator, resetProgressAction));

                valuesAnimator.start();
            } else {
                // With no pending finish, only an entry whose key equals weightPair's key is
                // dropped; with weightPair null, only entries with a null key would be dropped.
                ArrayList<Pair<String, Float>> filtered = new ArrayList<>();
                for (Pair<String, Float> pair : dateProgressList) {
                    if (!Intrinsics.areEqual(pair.getFirst(), firstWeightPair == null ? null : firstWeightPair.getFirst())) {
                        filtered.add(pair);
                    }
                }
                calendarView.setDateProgressList(filtered);
                calendarView.refreshProgress();
                // A year of -1 from getYearMonth leaves the current selection alone; any other
                // year clears the selected day.
                if (((Number) calendarView.getYearMonth().getFirst()).intValue() != -1) {
                    calendarView.updateSelectedDay(null);
                }
                updateTrophy();
            }
        }

        /**
         * Despite their names, totalLevels holds calendarView's completed-day count and
         * numOfUnlockedLevels its day count. With no days the image and text are left as they
         * were, which on a recycled holder means the previous month's.
         */
        public final void updateTrophy() {
            int totalLevels = calendarView.getCompleteDayCount();
            int numOfUnlockedLevels = calendarView.getDayCount();
            if (numOfUnlockedLevels > 0) {

                int imageResource;
                int currentMonth = ((Number) calendarView.getYearMonth().getSecond()).intValue();

                // The owned trophy needs the completed count to reach the day count: 30 of 30
                // shows owned, 29 of 30 not owned. Months 1 to 9 and 12 have their own images; 10,
                // 11 and any other value fall to the default.
                if (totalLevels >= numOfUnlockedLevels) {
                    switch (currentMonth) {
                        case 1:
                            imageResource = R.drawable.img_trophy_owned_1;
                            break;
                        case 2:
                            imageResource = R.drawable.img_trophy_owned_2;
                            break;
                        case 3:
                            imageResource = R.drawable.img_trophy_owned_3;
                            break;
                        case 4:
                            imageResource = R.drawable.img_trophy_owned_4;
                            break;
                        case 5:
                            imageResource = R.drawable.img_trophy_owned_5;
                            break;
                        case 6:
                            imageResource = R.drawable.img_trophy_owned_6;
                            break;
                        case 7:
                            imageResource = R.drawable.img_trophy_owned_7;
                            break;
                        case 8:
                            imageResource = R.drawable.img_trophy_owned_8;
                            break;
                        case 9:
                            imageResource = R.drawable.img_trophy_owned_9;
                            break;
                        case 12:
                            imageResource = R.drawable.img_trophy_owned_12;
                            break;
                        default:
                            imageResource = R.drawable.img_trophy_owned;
                            break;
                    }
                } else {
                    switch (currentMonth) {
                        case 1:
                            imageResource = R.drawable.img_trophy_not_owned_1;
                            break;
                        case 2:
                            imageResource = R.drawable.img_trophy_not_owned_2;
                            break;
                        case 3:
                            imageResource = R.drawable.img_trophy_not_owned_3;
                            break;
                        case 4:
                            imageResource = R.drawable.img_trophy_not_owned_4;
                            break;
                        case 5:
                            imageResource = R.drawable.img_trophy_not_owned_5;
                            break;
                        case 6:
                            imageResource = R.drawable.img_trophy_not_owned_6;
                            break;
                        case 7:
                            imageResource = R.drawable.img_trophy_not_owned_7;
                            break;
                        case 8:
                            imageResource = R.drawable.img_trophy_not_owned_8;
                            break;
                        case 9:
                            imageResource = R.drawable.img_trophy_not_owned_9;
                            break;
                        case 12:
                            imageResource = R.drawable.img_trophy_not_owned_12;
                            break;
                        default:
                            imageResource = R.drawable.img_trophy_not_owned;
                            break;
                    }
                }

                topImage.setImageResource(imageResource);
                // complete_progress is formatted with the completed count first, then the day
                // count.
                progressText.setText(itemView.getContext().getString(R.string.complete_progress, totalLevels, numOfUnlockedLevels));
            }
        }
    }
}
