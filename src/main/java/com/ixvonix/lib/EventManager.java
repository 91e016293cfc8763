/*
 * Process-wide singleton that holds the event screen's state: counters, the tutorial item list,
 * the EventList, two LiveData lists of reward progress, and the host's ItemActionCallback. Other
 * code reads and writes these public fields directly, with no synchronization.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import com.grid.event.model.Event;
import com.grid.event.model.EventList;
import com.grid.event.model.ItemDifficulty;

import java.util.ArrayList;
import java.util.List;

public final class EventManager {

    /**
     * Companion holds null, not the instance.
     */
    public static final EventManager Companion = null;
    public static final EventManager INSTANCE = new EventManager();
    // The one instance is also reached as instance, NONE, eventFinder, eventData and getInstance().
    public static final EventManager instance = INSTANCE;
    public static final EventManager NONE = INSTANCE;
    public static final EventManager eventFinder = INSTANCE;
    public static final EventManager eventData = INSTANCE;
    /**
     * Both this field and the callback below stay null until outside code assigns them.
     */
    public EventConfig rewardHelper;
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
    public List<? extends TutorialItem> itemList = new ArrayList<>();
    public EventList eventList = new EventList();
    /**
     * Each entry pairs a (String, Integer, Integer) triple with a Float.
     */
    public MutableLiveData<List<Pair<Triple<String, Integer, Integer>, Float>>> pendingRewards = new MutableLiveData<>();
    public MutableLiveData<List<Pair<Triple<String, Integer, Integer>, Float>>> rewardQueue = new MutableLiveData<>();
    /**
     * Starts at 2 unless reassigned.
     */
    public int spanCount = 2;
    // Written by GameRecordProgressHandler under these names.
    public MutableLiveData<List<Pair<Triple<String, Integer, Integer>, Float>>> jigsawElementProgressList = pendingRewards;
    public MutableLiveData<List<Pair<Triple<String, Integer, Integer>, Float>>> eventRecordList = rewardQueue;

    public static EventManager getInstance() {
        return INSTANCE;
    }

    /**
     * The host's callback, as the event screen calls it.
     */
    public final ItemActionCallback getListener() {
        return this.callback;
    }

    /**
     * Passes the lookup to EventList.getActivatedEvent. A null context makes checkNotNullParameter
     * throw before that call.
     */
    public final Event findActivatedEvent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return this.eventList.getActivatedEvent(context);
    }

    /**
     * Calls the event code makes on the host app. requestItem reports its outcome through onResult
     * as a Boolean.
     */
    public static interface ItemActionCallback {
        public abstract void logEvent(String name, String action, String value, Bundle extras);

        public abstract void requestItem(String eventId, int level, int index, ItemDifficulty difficulty, Function1<? super Boolean, Unit> onResult);

        public abstract ItemDifficulty getDifficulty(String eventId, int level);

        public abstract void updateItem(String eventId, int level, int index, ItemDifficulty difficulty, boolean completed, boolean rewarded);
    }
}
