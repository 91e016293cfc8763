package com.ixvonix.lib;

import java.util.ArrayList;

/**
 * The event tutorial: pages of EventManager.itemList; shown once by the event screen by itself
 * (recorded in "event_misc_prefs").
 */
public final class EventTutorialDialog extends TutorialPagerDialog {
    @Override
    protected int backgroundRes() {
        return EventManager.INSTANCE.timeLimit;
    }

    @Override
    protected int tintRes() {
        return EventManager.INSTANCE.scoreValue;
    }

    @Override
    protected EventTutorialPagerAdapter newAdapter() {
        EventTutorialPagerAdapter adapter = new EventTutorialPagerAdapter(requireContext());
        adapter.items = new ArrayList<TutorialItem>(EventManager.INSTANCE.itemList);
        return adapter;
    }

    @Override
    protected String prefsName() {
        return "event_misc_prefs";
    }
}
