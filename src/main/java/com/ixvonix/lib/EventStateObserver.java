package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

/**
 * On new jigsaw element progress: redraws the event pages, refreshes the action buttons and shows
 * the rewards of the jigsaw on the current page.
 */
public final class EventStateObserver implements Observer<Object> {
    public final EventFragment fragment;

    public EventStateObserver(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null || this.fragment.eventPagerAdapter == null) {
            return;
        }
        this.fragment.eventPagerAdapter.notifyDataSetChanged();
        this.fragment.updateActionButtons();
        this.fragment.updateRewards();
    }
}
