package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * A single shared instance holds the calendar's layout, colors, markers and series. Navigation
 * code reads its listener to report date selections.
 */
public final class CalendarSettings {
    public static final CalendarSettings instance;
    public int cellWidth;
    public final static CalendarSettings EMPTY = CalendarSettings.instance;
    public int cellHeight;
    public int textSize;
    public int textColor;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int dotRadius;
    public List<DayMarker> markers = new ArrayList<DayMarker>();
    public List<IntPair<Integer, Integer>> rangeList = new ArrayList<IntPair<Integer, Integer>>();
    public ObservableValue<List<IntPair<String, Float>>> firstSeries;
    public ObservableValue<List<IntPair<String, Float>>> secondSeries;
    public IntPair<String, Float> weightPair;
    public int dotSize;
    public int dotColor;
    public int dotSpacing;
    public CalendarListener listener;
    
    public CalendarSettings() {
        super();
        this.firstSeries = new ObservableValue<List<IntPair<String, Float>>>();
        this.secondSeries = new ObservableValue<List<IntPair<String, Float>>>();
        // dotColor starts from a color resource id. The other dimensions stay 0 until they are
        // set.
        this.dotColor = ColorIds.dot_color;
    }
    
    static {
        instance = new CalendarSettings();
    }
    
    /**
     * Callbacks fired by the calendar. Dates are passed as DayKey triples.
     */
    public interface CalendarListener
    {
        void onDateHighlighted(final DayKey<Integer, Integer, Integer> p0);
        
        void onDateSelected(final DayKey<Integer, Integer, Integer> p0);
        
        void onRangeSelected(final IntPair<Integer, Integer> p0);
        
        void onReset();
    }
}
