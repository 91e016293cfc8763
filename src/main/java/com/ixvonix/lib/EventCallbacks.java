package com.ixvonix.lib;

import android.os.Bundle;

import com.grid.event.model.ItemDifficulty;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.GameType;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * MainActivity's answers to the event screen (EventManager.callback): logs its analytics events,
 * tells whether a jigsaw piece's level was already started, and starts a piece's level behind the
 * curtain.
 */
public final class EventCallbacks implements EventManager.ItemActionCallback {
    public final MainActivity activity;
    public EventCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    /** The event name joins name, action and value, e.g. "EventLevel" + "_onClick". */
    @Override
    public void logEvent(String name, String action, String value, Bundle extras) {
        StringBuilder event = new StringBuilder(name);
        if (action != null) {
            event.append(action);
        }
        if (value != null) {
            event.append(value);
        }
        Analytics.logEvent(event.toString(), extras);
    }

    /** onResult gets true when the piece has a level in progress (started, not finished). */
    @Override
    public void requestItem(String eventId, int level, int index, ItemDifficulty difficulty, Function1<? super Boolean, Unit> onResult) {
        boolean started = false;
        List<Pair<Triple<String, Integer, Integer>, Float>> progressList = EventManager.instance.jigsawElementProgressList.getValue();
        if (progressList != null) {
            for (Pair<Triple<String, Integer, Integer>, Float> item : progressList) {
                Triple<String, Integer, Integer> key = item.getFirst();
                float progress = item.getSecond();
                if (key.getFirst().equals(eventId) && key.getSecond() == level && key.getThird() == index
                        && progress > 0f && progress < 100f) {
                    started = true;
                    break;
                }
            }
        }
        onResult.invoke(started);
    }

    /** No override: the jigsaw's own difficulty table decides (Jigsaw.getDifficultyByPosition). */
    @Override
    public ItemDifficulty getDifficulty(String eventId, int level) {
        return null;
    }

    /**
     * Starts the piece's level; restart (the event screen's start and Restart both pass true)
     * plays it from its first stage.
     */
    @Override
    public void updateItem(String eventId, int level, int index, ItemDifficulty difficulty, boolean useHammer, boolean restart) {
        activity.playCurtainAnimation(GameType.EVENT, new EventGameLauncher(activity, eventId, level, index, difficulty, restart));
    }
}
