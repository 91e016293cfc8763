/*
 * Holds one shared, mutable set of calendar settings: cell size, text, padding, dot drawing,
 * marker and range lists, two LiveData progress series, and the listener that calendar events are
 * passed to. Every field is public, so any code that reaches instance reads and writes the same
 * values. EMPTY and getInstance both return that one object.
 */
package com.ixvonix.lib;

import com.free.finddifference.spot.differences.game.R;
import androidx.lifecycle.MutableLiveData;
import kotlin.Pair;
import kotlin.Triple;
import java.util.ArrayList;
import java.util.List;

public final class CalendarSettings {
    /**
     * Static fields initialise in the order they are written, so EMPTY, declared below, gets this
     * object; if it were placed above instance, it would be null.
     */
    public static final CalendarSettings instance = new CalendarSettings();
    public int cellWidth;
    public final static CalendarSettings EMPTY = CalendarSettings.instance;
    public int cellHeight;
    public int textSize;
    public int textColor;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int dotRadius;
    /**
     * Starts as an empty list rather than null, so readers can iterate over it before any markers
     * are set.
     */
    public List<? extends TutorialItem> markers = new ArrayList<TutorialItem>();
    public List<Pair<Integer, Integer>> rangeList = new ArrayList<Pair<Integer, Integer>>();
    public MutableLiveData<List<Pair<String, Float>>> firstSeries;
    public MutableLiveData<List<Pair<String, Float>>> secondSeries;
    public Pair<String, Float> weightPair;
    public int dotSize;
    public int dotColor;
    public int dotSpacing;
    public CalendarListener listener;
    
    public CalendarSettings() {
        super();
        // Each LiveData is created with no value, so observers receive nothing until something is
        // posted.
        this.firstSeries = new MutableLiveData<List<Pair<String, Float>>>();
        this.secondSeries = new MutableLiveData<List<Pair<String, Float>>>();
        // Holds a color resource id, not a color value, so it must be resolved through resources
        // before drawing.
        this.dotColor = R.color.dot_color;
    }
    
    public static CalendarSettings getInstance() {
        return instance;
    }

    /**
     * The daily progress list (firstSeries) under the names its readers use.
     */
    public final MutableLiveData<List<Pair<String, Float>>> getLiveData() {
        return this.firstSeries;
    }

    /**
     * Returns the same LiveData as getLiveData; secondSeries has no getter here.
     */
    public final MutableLiveData<List<Pair<String, Float>>> getDailyRewardList() {
        return this.firstSeries;
    }
    
    /**
     * Callbacks fired by the calendar. Dates are passed as Triple triples.
     */
    public interface CalendarListener
    {
        void onPlayClicked(final Triple<Integer, Integer, Integer> p0);
        
        void onDaySelected(final Triple<Integer, Integer, Integer> p0);
        
        void onMonthClicked(final Pair<Integer, Integer> p0);
        
        void onReset();
    }
}
