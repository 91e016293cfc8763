package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.grid.event.model.Event;
import com.grid.event.model.EventList;
import com.norsalix.art.model.PuzzleList;

/**
 * Receives the event lists. As an observer of StageRepository.getEventList() (MainActivity, the
 * home screen) it hands each new activity list to EventManager, which finds the activated event
 * in it. As the callback of an EventListRepository load it publishes the puzzle list and marks the
 * load done (or, on error, lets a later load retry).
 */
public final class EventListObserver implements Observer<Object>, SingleCallback {
    public final Object owner;

    public EventListObserver(com.norsalix.art.activity.MainActivity activity) {
        this.owner = activity;
    }

    public EventListObserver(HomeFragment fragment) {
        this.owner = fragment;
    }

    public EventListObserver(EventListRepository repository) {
        this.owner = repository;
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

    @Override
    public void onSubscribe(CancelHandle d) {
    }

    @Override
    public void onSuccess(Object t) {
        if (owner instanceof EventListRepository) {
            EventListRepository repository = (EventListRepository) owner;
            repository.eventList.setValue((PuzzleList) t);
            repository.eventsLoaded = true;
            repository.refreshing = false;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (owner instanceof EventListRepository) {
            ((EventListRepository) owner).refreshing = false;
        }
    }
}
