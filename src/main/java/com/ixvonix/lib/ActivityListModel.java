/*
 * Fetches the event list once per model. The constructor starts load, which runs
 * ActivityListFetcher on the IO scheduler and delivers the result on the main thread. There
 * toEventList turns the result into an EventList, which is posted to liveData. The loading and
 * loaded flags stop overlapping or repeated loads: a success makes every later load a no-op, while
 * a failure clears only loading, so a later load call retries.
 */
package com.ixvonix.lib;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.grid.event.model.Conditions;
import com.grid.event.model.Event;
import com.grid.event.model.EventList;
import com.grid.event.model.Jigsaw;
import com.norsalix.art.model.ActivityInfo;
import com.norsalix.art.model.Puzzle;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * The events from the server: loads getActivityList once (ActivityListFetcher) and publishes it
 * as the EventList the event screens show, one Jigsaw per puzzle.
 */
public final class ActivityListModel {
    public static final String TAG = "ActivityListModel";
    public final MutableLiveData<EventList> liveData = new MutableLiveData<>();
    public boolean loading;
    public boolean loaded;

    public ActivityListModel() {
        load();
    }

    public final void load() {
        // A load already running or done is not started again.
        if (this.loading || this.loaded) {
            return;
        }
        this.loading = true;
        new CallableSingle<>(ActivityListFetcher.INSTANCE)
                .subscribeOn(BackgroundSchedulers.IO)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new SingleCallback() {
                    @Override
                    public void onSubscribe(CancelHandle d) {
                        // The cancel handle is not kept, so this load is not cancelled from here.
                        Intrinsics.checkNotNullParameter(d, "d");
                    }

                    @Override
                    public void onSuccess(Object t) {
                        // The single delivers an untyped Object, which is cast to the fetched
                        // activity list.
                        List<ActivityInfo> activities = (List<ActivityInfo>) t;
                        Intrinsics.checkNotNullParameter(activities, "t");
                        // setValue needs the main thread, which observeOn provides; the flags
                        // change only after the list is published.
                        liveData.setValue(toEventList(activities));
                        loading = false;
                        loaded = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        Log.e(TAG, Intrinsics.stringPlus("ActivityList onError ", e.getMessage()), e);
                        // loaded stays false, so the next load call fetches again.
                        loading = false;
                    }
                });
    }

    /**
     * Times come as epoch seconds; a missing or unreadable end time means the event never ends.
     * A puzzle of N pieces becomes a square jigsaw of sqrt(N) rows, with the puzzle's rewards.
     */
    public static EventList toEventList(List<ActivityInfo> activities) {
        List<Event> events = new ArrayList<>();
        for (ActivityInfo info : activities) {
            List<Jigsaw> jigsawList = new ArrayList<>();
            for (Puzzle puzzle : info.getPuzzleList()) {
                // The piece count is rounded to the nearest whole root: 16 pieces give 4 rows, 10
                // pieces give 3 (3.16 rounded).
                int rows = (int) Math.round(Math.sqrt(puzzle.getPuzzleNum()));
                jigsawList.add(new Jigsaw(puzzle.getPuzzleKey(), puzzle.getPuzzleImage(),
                        Jigsaw.Companion.getJigsawSizeByRow(rows), puzzle.getRewards()));
            }
            // A missing or unreadable start time falls back to 0, so the event counts as already
            // started.
            Conditions conditions = new Conditions(parseSeconds(info.getStartTime(), 0L),
                    parseSeconds(info.getEndTime(), Long.MAX_VALUE));
            events.add(new Event(info.getId(), info.getName(), info.getEntrance(), "", jigsawList, conditions));
        }
        return new EventList(events);
    }

    private static long parseSeconds(String value, long fallback) {
        try {
            // Surrounding spaces are trimmed, so " 3600 " parses; a null value or text such as
            // "12x" throws a RuntimeException, which yields the fallback.
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
