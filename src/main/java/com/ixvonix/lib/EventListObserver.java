package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.grid.event.model.Event;
import com.grid.event.model.EventList;

/**
 * Receives the event lists. As an observer of StageRepository.getEventList() (MainActivity, the
 * home screen) it hands each new activity list to EventManager, which finds the activated event
 * in it.
 */
public final class EventListObserver implements Observer<Object> {
    public final Object owner;

    public EventListObserver(com.norsalix.art.activity.MainActivity activity) {
        this.owner = activity;
    }

    public EventListObserver(HomeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if (value instanceof EventList) {
            EventList eventList = (EventList) value;
            EventManager.INSTANCE.eventList = eventList;
            // Each event's activated jigsaw follows the game records; set it now the list is here.
            if (owner instanceof com.norsalix.art.activity.MainActivity) {
                for (Event event : eventList.getList()) {
                    event.updateActivatedJigsawPosition((com.norsalix.art.activity.MainActivity) owner);
                }
            }
        }
    }
}
