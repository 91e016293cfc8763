/*
 * Receives the single result of an event puzzle list request and writes it into the owning
 * EventListRepository. On success it publishes the list, clears refreshing, sets eventsLoaded and
 * then asks StageRepository for the stage list of each puzzle key. On error it only clears
 * refreshing, so eventsLoaded keeps whatever value it had.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.PuzzleInfo;
import com.norsalix.art.model.PuzzleList;

import java.util.Iterator;

public final class EventPuzzleListObserver implements SingleCallback {
    public final EventListRepository owner;

    public EventPuzzleListObserver(EventListRepository owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(CancelHandle d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public void onSuccess(Object t) {
        PuzzleList t2 = (PuzzleList) t;
        Intrinsics.checkNotNullParameter(t2, "t");
        owner.eventList.setValue(t2);
        owner.refreshing = false;
        owner.eventsLoaded = true;
        // Stage lists are requested only after the list is published; an empty puzzle list
        // requests none.
        Iterator iterator = t2.getPuzzleInfoList().iterator();

        while (iterator.hasNext()) {
            PuzzleInfo puzzleInfo = (PuzzleInfo) iterator.next();
            StageRepository.getPuzzleStageList(puzzleInfo.getKey());
        }
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        StringBuilder sb = new StringBuilder();
        sb.append("EventPuzzleListResource onError ");
        sb.append(e.getMessage());

        owner.refreshing = false;
    }
}
