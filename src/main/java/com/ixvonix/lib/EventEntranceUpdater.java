/*
 * Shows or hides the home screen's event entrance each time the observed event list changes.
 * onChanged ignores the list's contents and asks EventManager for the event activated for the host
 * activity. When there is one, the entrance view gets its remaining time refreshed, the event's
 * title and its entrance image loaded through Glide; it is then made visible and
 * "EventGuide_onCreate" is logged. With no activated event the entrance is hidden. Every use of
 * eventEntranceView throws if the fragment has not set it yet.
 */
package com.ixvonix.lib;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.grid.event.model.Event;
import com.grid.event.model.EventList;
import com.norsalix.art.view.EventEntranceView;

public final class EventEntranceUpdater implements Observer {
    public final FragmentActivity parentActivity;
    public final HomeFragment fragment;
    @Override
    public final void onChanged(Object t) {
        FragmentActivity it = this.parentActivity;
        HomeFragment homeFragment = this.fragment;
        // The cast requires an EventList, so any other value throws ClassCastException, although
        // the list itself is not read further.
        EventList eventList = (EventList) t;
        int i = HomeFragment.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(it, "$parentActivity");
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        EventManager eventManager = EventManager.NONE;
        // The activated event is looked up again on each change rather than taken from the
        // delivered list.
        Event activatedEvent = EventManager.INSTANCE.findActivatedEvent(it);
        if (activatedEvent != null) {
            EventEntranceView eventEntranceView = homeFragment.eventEntranceView;
            if (eventEntranceView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventEntranceView");
                throw null;
            }
            eventEntranceView.updateRemainTime();
            EventEntranceView eventEntranceView2 = homeFragment.eventEntranceView;
            if (eventEntranceView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventEntranceView");
                throw null;
            }
            String title = activatedEvent.getTitle();
            // A null title throws here before the view text changes; the entrance URL below gets
            // the same check.
            Intrinsics.checkNotNullParameter(title, "title");
            eventEntranceView2.titleText.setText(title);
            EventEntranceView eventEntranceView3 = homeFragment.eventEntranceView;
            if (eventEntranceView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventEntranceView");
                throw null;
            }
            String url = activatedEvent.getEntrance();
            Intrinsics.checkNotNullParameter(url, "url");
            // Glide ties the load to the view's context and places the image into iconImage once
            // it is loaded.
            Glide.with(eventEntranceView3.getContext()).load(url).into(eventEntranceView3.iconImage);
            ViewGroup viewGroup = homeFragment.eventEntranceView;
            if (viewGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventEntranceView");
                throw null;
            }
            // The view is made visible only after the time, the title and the image request are
            // set.
            viewGroup.setVisibility(View.VISIBLE);
            Analytics.loggerHolder.logEvent(Analytics.loggerHolder, "EventGuide_onCreate", null, 2);
        } else {
            ViewGroup viewGroup = homeFragment.eventEntranceView;
            if (viewGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventEntranceView");
                throw null;
            }
            // Gone, so the entrance takes no layout space.
            viewGroup.setVisibility(View.GONE);
        }
    }

    public EventEntranceUpdater(FragmentActivity hostActivity, HomeFragment homeFragment) {
        this.parentActivity = hostActivity;
        this.fragment = homeFragment;
    }
}
