package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.grid.event.model.Event;
import com.grid.event.model.Jigsaw;
import com.grid.event.view.DotProgressView;

import java.util.List;

/**
 * On each page selected, updates the dot progress, the action buttons and the rewards row of the
 * owning fragment.
 */
public final class EventPageChangeListener extends ViewPager2.OnPageChangeCallback {
	public final EventFragment owner;
	public final FragmentActivity context;
	public final Event event;

	public EventPageChangeListener(FragmentActivity context, Event eve, EventFragment fragment) {
		this.context = context;
		this.event = eve;
		this.owner = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// set progress
		boolean active = EventManager.instance.findActivatedEvent(context) != null;
		// Dots change only while an event is activated. The total is 0 when the event or its
		// jigsaw list is null.
		if (active) {
			int total = 0;
			if (event != null) {
				List<Jigsaw> jigsawList = event.getJigsawList();
				if (jigsawList != null) {
					total = jigsawList.size();
				}
			}
			EventFragment fragment = owner;
			DotProgressView dotProgressView = fragment.dotProgressView;
			dotProgressView.setProgress(position, total);
		}
		// Action buttons and the rewards row are refreshed on every call, active event or not.
		owner.updateActionButtons();
		owner.updateRewards();
	}
}
