/*
 * Backs a three-column grid of monthly trophy cells. The constructor walks
 * CalendarSettings.instance.rangeList from its last (year, month) pair to its first, and pads with
 * (-1, -1) cells so that each year's run starts on a new row and the list ends on a full row.
 * onBindViewHolder hides padding cells. For a real month it counts the progressList keys finished
 * at 100 for that month, then hands year, month, count, day count and a show-year flag to the
 * holder. The holder stores the bound year and month in public fields and passes itself to its
 * click listener.
 */
package com.ixvonix.lib;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.free.finddifference.spot.differences.game.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class AwardAdapter extends RecyclerView.Adapter<AwardAdapter.AwardViewHolder> {
    public final Context context;
    /**
     * Grid cells in display order. A (-1, -1) pair marks an empty padding cell.
     */
    public List<Pair<Integer, Integer>> awardMonths = new ArrayList<>();
    /**
     * Pairs of level key and completion percent. A level counts only when its value is exactly
     * 100.0F and its key starts with year_month_. It starts empty, so every month shows 0 until a
     * caller replaces the list.
     */
    public List<Pair<String, Float>> progressList = EmptyList.INSTANCE;

    public AwardAdapter(Context context) {
        this.context = context;

        CalendarSettings settings = CalendarSettings.EMPTY;
        List<Pair<Integer, Integer>> rangeList = CalendarSettings.instance.rangeList;
        // The last pair's year seeds lastYearEntry. The reversed walk visits that same pair first,
        // so no padding is ever put in front of the first cell.
        Pair<Integer, Integer> lastEntry = rangeList.isEmpty()
                ? null : rangeList.get(rangeList.size() - 1);
        Iterable<Pair<Integer, Integer>> reverseRangeList = CollectionsKt.reversed(
                CalendarSettings.instance.rangeList);
        final int yearDef = -1, monthDef = -1;
        // Column that the next cell will take, always 0 to 2.
        int size = 0;
        Integer lastYearEntry = null;
        if (lastEntry != null) {
            lastYearEntry = lastEntry.getFirst();
        }
        // Example: the range (2023,11), (2023,12), (2024,1) yields (2024,1), pad, pad, (2023,12),
        // (2023,11), pad. That is six cells, and 2023 starts at column 0.
        for (Pair<Integer, Integer> thisYearEntry : reverseRangeList) {
            int thisYear = thisYearEntry.getFirst();
            // A new year first fills the rest of the current row with padding. When size is
            // already 0, the row is full and nothing is added.
            if (lastYearEntry == null || !lastYearEntry.equals(thisYear)) {
                // 补齐列数
                while (size != 0) {
                    awardMonths.add(new Pair<>(yearDef, monthDef));
                    size = (size + 1) % 3;
                }
            }
            awardMonths.add(thisYearEntry);
            size = (size + 1) % 3;
            lastYearEntry = thisYear;
        }
        // 补齐列数
        while (size != 0) {
            awardMonths.add(new Pair<>(yearDef, monthDef));
            size = (size + 1) % 3;
        }
    }

    @Override
    public int getItemCount() {
        return awardMonths.size();
    }

    @Override
    public void onBindViewHolder(AwardViewHolder holder, int i) {
        Pair<Integer, Integer> item = awardMonths.get(i);
        int year = item.getFirst();
        int month = item.getSecond();

        if (year == -1 || month == -1) {
            holder.setContentVisible(false);
            // A recycled holder keeps its last month otherwise, and its tap would open it.
            holder.year = holder.month = -1;
            return;
        }

        // count the completed levels of this month
        int size = 0;
        for (Pair<String, Float> progress : progressList) {
            // The trailing underscore keeps month 1 from matching months 10 to 12: for 2024 and 1
            // the prefix is 2024_1_, which a key such as 2024_10_3 does not start with.
            if (progress.getSecond() == 100.0F
                    && StringsKt.startsWith(progress.getFirst(), year + "_" + month + "_", false)) {
                size++;
            }
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1. The day is fixed at 1, and
        // getActualMaximum then gives the month's length, for example 29 for 2024 and 2.
        calendar.set(year, month - 1, 1);
        final int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Padding cells carry year -1, so the first real cell after padding always shows its year,
        // as does the first cell after a year whose row ended full.
        boolean showYear = i == 0
                || awardMonths.get(i - 1).getFirst() != year;
        holder.onBind(year, month, size, monthDays, showYear);
    }

    @Override
    public AwardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_award_item, viewGroup, false);
        return new AwardViewHolder(v);
    }

    public static final class AwardViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView yearView;
        public final AppCompatImageView trophyView;
        public final AppCompatTextView monthView;
        public final ProgressBar progressBar;
        public final AppCompatTextView progressText;
        public final View shelfView;
        public final String[] monthNames;

        public int year, month;

        public AwardViewHolder(View view) {
            super(view);
            {
                View findViewById = view.findViewById(R.id.tv_year);
                this.yearView = (AppCompatTextView) findViewById;
            }
            {
                View findViewById = view.findViewById(R.id.iv_trophy);
                this.trophyView = (AppCompatImageView) findViewById;
            }
            {
                View findViewById = view.findViewById(R.id.tv_month);
                this.monthView = (AppCompatTextView) findViewById;
            }
            {
                View findViewById = view.findViewById(R.id.progress_bar);
                this.progressBar = (ProgressBar) findViewById;
            }
            {
                View findViewById = view.findViewById(R.id.tv_progress);
                this.progressText = (AppCompatTextView) findViewById;
            }
            {
                View findViewById = view.findViewById(R.id.v_shelf);
                this.shelfView = findViewById;
            }
            {
                String[] stringArray = view.getContext().getResources().getStringArray(R.array.month_array);
                this.monthNames = stringArray;
            }
            // Both background resources are read from the shared CalendarSettings.instance once,
            // when the holder is created, and are kept across rebinds.
            yearView.setBackgroundResource(CalendarSettings.instance.textSize);

            shelfView.setBackgroundResource(CalendarSettings.instance.textColor);
            // The listener is built once per holder and given the holder itself rather than a
            // month; the year and month fields it can read change with every bind.
            itemView.setOnClickListener(new AwardClickListener(this));
        }

        public void setContentVisible(boolean visible) {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE. An invisible cell keeps its space in the
            // grid. shelfView is not touched here, so the shelf stays drawn under empty cells.
            int visibility = visible ? 0 : 4;
            yearView.setVisibility(visibility);
            trophyView.setVisibility(visibility);
            monthView.setVisibility(visibility);
            progressBar.setVisibility(visibility);
            progressText.setVisibility(visibility);
        }

        private void onBind(int year, int month, int levelSize, int monthDays,
                            boolean showYear) {
            this.year = year;
            this.month = month;
            // Content must be made visible before the year visibility is set below. The reverse
            // order would undo a GONE year label.
            setContentVisible(true);

            yearView.setText(String.valueOf(year));
            // Indexes the month_array resource by month - 1, so month must be 1 to 12 and the
            // array needs at least that many entries.
            monthView.setText(monthNames[month - 1]);
            yearView.setVisibility(showYear ? View.VISIBLE : View.GONE);

            // The bar's maximum is the day count, so a full bar means one completed level per day,
            // for example 30 of 30.
            progressBar.setMax(monthDays);
            progressBar.setProgress(levelSize);
            String progress = itemView.getContext().getString(
                    R.string.award_complete_progress, levelSize, monthDays);
            progressText.setText(progress);
            trophyView.setImageResource((!(levelSize == monthDays)) ? getTrophyNotOwnedIcon() : getTrophyOwnedIcon());
        }

        private int getTrophyOwnedIcon() {
            // Months 1 to 9 and 12 each have their own drawable. Months 10, 11 and any other value
            // get img_trophy_owned.
            switch (this.month) {
                case 1:
                    return R.drawable.img_trophy_owned_1;
                case 2:
                    return R.drawable.img_trophy_owned_2;
                case 3:
                    return R.drawable.img_trophy_owned_3;
                case 4:
                    return R.drawable.img_trophy_owned_4;
                case 5:
                    return R.drawable.img_trophy_owned_5;
                case 6:
                    return R.drawable.img_trophy_owned_6;
                case 7:
                    return R.drawable.img_trophy_owned_7;
                case 8:
                    return R.drawable.img_trophy_owned_8;
                case 9:
                    return R.drawable.img_trophy_owned_9;
                case 10:
                    return R.drawable.img_trophy_owned;
                case 11:
                    return R.drawable.img_trophy_owned;
                case 12:
                    return R.drawable.img_trophy_owned_12;
                default:
                    return R.drawable.img_trophy_owned;
            }
        }

        private int getTrophyNotOwnedIcon() {
            // Same month mapping as getTrophyOwnedIcon. Months 10, 11 and any other value get
            // img_award_trophy_not_owned.
            switch (this.month) {
                case 1:
                    return R.drawable.img_award_trophy_not_owned_1;
                case 2:
                    return R.drawable.img_award_trophy_not_owned_2;
                case 3:
                    return R.drawable.img_award_trophy_not_owned_3;
                case 4:
                    return R.drawable.img_award_trophy_not_owned_4;
                case 5:
                    return R.drawable.img_award_trophy_not_owned_5;
                case 6:
                    return R.drawable.img_award_trophy_not_owned_6;
                case 7:
                    return R.drawable.img_award_trophy_not_owned_7;
                case 8:
                    return R.drawable.img_award_trophy_not_owned_8;
                case 9:
                    return R.drawable.img_award_trophy_not_owned_9;
                case 10:
                    return R.drawable.img_award_trophy_not_owned;
                case 11:
                    return R.drawable.img_award_trophy_not_owned;
                case 12:
                    return R.drawable.img_award_trophy_not_owned_12;
                default:
                    return R.drawable.img_award_trophy_not_owned;
            }
        }
    }
}
