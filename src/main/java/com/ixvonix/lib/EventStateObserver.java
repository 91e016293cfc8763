package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.grid.event.model.Event;
import com.grid.event.model.Jigsaw;
import com.grid.event.model.Rewards;

import java.util.List;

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
        Event event = EventManager.INSTANCE.findActivatedEvent(activity);
        if (event != null) {
            List<Jigsaw> jigsawList = event.getJigsawList();
            int index = this.fragment.eventPager.getCurrentItem();
            Rewards rewards = index >= 0 && index < jigsawList.size() ? jigsawList.get(index).getRewards() : null;
            if (rewards != null) {
                new ItemCountBinder(this.fragment).updateHintCounts(rewards.getHint(), rewards.getShuffle(), rewards.getHammer(), rewards.getCoin());
            }
        }
    }
}
