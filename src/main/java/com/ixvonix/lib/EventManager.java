package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;

import com.grid.event.model.Event;
import com.grid.event.model.EventList;
import com.grid.event.model.ItemDifficulty;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared holder for the active event setup, counters, item list and reward queues; INSTANCE is the
 * one instance created here.
 */
public final class EventManager {

    public static final EventManager Companion = null;
    public static final EventManager INSTANCE = new EventManager();
    public EventConfig eventConfig;
    public ItemActionCallback callback;
    public int coinCount;
    public int hintCount;
    public int levelCount;
    public int streakCount;
    public int bonusCount;
    public int retryCount;
    public int timeLimit;
    public int scoreValue;
    public int stageIndex;
    public int roundIndex;
    public int lives;
    public int maxLives;
    public List<EventItem> itemList = new ArrayList<>();
    public EventList eventList = new EventList(null, 1, null);
    public ObservableValue<List<IntPair<DayKey<String, Integer, Integer>, Float>>> pendingRewards = new ObservableValue<>();
    public ObservableValue<List<IntPair<DayKey<String, Integer, Integer>, Float>>> rewardQueue = new ObservableValue<>();
    public int spanCount = 2;

    /**
     * Delegates to eventList; a null context makes checkNotNullParameter throw before any lookup.
     */
    public final Event findActivatedEvent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return this.eventList.getActivatedEvent(context);
    }

    /**
     * Supplied by the host to log, load and update event items; requestItem answers through
     * onResult rather than a return value.
     */
    public static interface ItemActionCallback {
        public abstract void logEvent(String name, String action, String value, Bundle extras);

        public abstract void requestItem(String eventId, int level, int index, ItemDifficulty difficulty, BooleanCallback<? super Boolean, UnitValue> onResult);

        public abstract ItemDifficulty getDifficulty(String eventId, int level);

        public abstract void updateItem(String eventId, int level, int index, ItemDifficulty difficulty, boolean completed, boolean rewarded);
    }
}
