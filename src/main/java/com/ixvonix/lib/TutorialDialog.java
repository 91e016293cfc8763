/*
 * Supplies the daily-challenge choices to the shared pager dialog, with background, dot tint and
 * pages all read from CalendarSettings.instance.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

/**
 * The daily challenge tutorial: pages of CalendarSettings.markers; shown once by the calendar
 * (recorded in "daily_challenges_misc_prefs").
 */
public final class TutorialDialog extends TutorialPagerDialog {
    @Override
    protected int backgroundRes() {
        // The pager dialog uses this as a drawable resource id, and a 0 keeps the layout's own
        // background.
        return CalendarSettings.instance.dotRadius;
    }

    @Override
    protected int tintRes() {
        return CalendarSettings.instance.dotColor;
    }

    @Override
    protected TutorialPagerAdapter newAdapter() {
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(requireContext());
        // The copy gives the adapter its own list, separate from the markers list object.
        adapter.items = new ArrayList<TutorialItem>(CalendarSettings.instance.markers);
        return adapter;
    }

    @Override
    protected String prefsName() {
        return "daily_challenges_misc_prefs";
    }
}
