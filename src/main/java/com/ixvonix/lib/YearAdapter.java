/*
 * RecyclerView adapter that shows one TextView row per year in the calendar's constraints,
 * starting at the start year and running for yearSpan rows. A row's position and its year differ
 * by the start year. Each bound row gets its text, an accessibility description, a style and a
 * YearClickListener that carries its year. The style depends on whether the year is the current
 * one or contains a selected day.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

public class YearAdapter extends RecyclerView.Adapter {
    public final CalendarView2<?> materialCalendar;

    public YearAdapter(CalendarView2<?> materialCalendar) {
        this.materialCalendar = materialCalendar;
    }

    /**
     * Reverses the position-to-year mapping used in binding: with start year S, year S+3 maps to
     * position 3, and years before S give negative positions.
     */
    public int positionOfYear(int year) {
        return year - this.materialCalendar.calendarConstraints.start.year;
    }

    @Override
    public int getItemCount() {
        return this.materialCalendar.calendarConstraints.yearSpan;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        YearViewHolder holder = (YearViewHolder) viewHolder;
        final int year = materialCalendar.calendarConstraints.start.year + position;
        String yearDescription =
                holder.yearText.getContext().getString(MaterialStrings.mtrl_picker_navigate_to_year_description);
        holder.yearText.setText(String.format(Locale.getDefault(), "%d", year));
        holder.yearText.setContentDescription(String.format(yearDescription, year));
        CalendarItemStyles calendarStyle = materialCalendar.calendarStyle;
        Calendar thisYearCalendar = DateHelper.todayCalendar();
        // The today style is chosen by comparing a field of thisYearCalendar with year. This check
        // must come before the loop, which then reuses the same calendar as scratch space for the
        // selected days.
        ItemStyle empty =
                (thisYearCalendar.get(1) == year) ? calendarStyle.todayYear
                        : calendarStyle.year;

        // Any selected day that falls in this year replaces the today style or the plain style.
        for (Long day : materialCalendar.dateSelector.getSelectedDays()) {
            thisYearCalendar.setTimeInMillis(day);
            if (thisYearCalendar.get(Calendar.YEAR) == year) {
                empty = calendarStyle.selectedYear;
            }
        }
        empty.applyTo(holder.yearText);
        holder.yearText.setOnClickListener(new YearClickListener(this, year));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflated layout's root must be a TextView; the holder keeps it as yearText.
        TextView textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(MaterialLayouts.mtrl_calendar_year, viewGroup, false);
        return new YearViewHolder(textView);
    }

    public static class YearViewHolder
            extends RecyclerView.ViewHolder {

        public final TextView yearText;

        public YearViewHolder(TextView itemView) {
            super(itemView);
            yearText = itemView;
        }
    }
}
