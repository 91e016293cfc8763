/*
 * Observes the game record list and turns it into two LiveData values on the EventManager,
 * granting jigsaw awards along the way. Each record becomes a progress percentage keyed by event
 * id, jigsaw position and element position. The entries are sorted, reduced to one per key and
 * published as jigsawElementProgressList. If an activated event exists, every jigsaw of that event
 * whose completed elements reach its total count gets an EventAwardTask launched and an analytics
 * event logged. The raw records are then sorted, deduplicated, mapped and deduplicated again into
 * eventRecordList.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.os.Bundle;

import com.grid.event.model.Event;
import com.grid.event.model.Jigsaw;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.GameRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class GameRecordProgressHandler implements Observer {
    public final EventManager viewModel;
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        List<? extends GameRecordInfo> gameRecordList = (List<? extends GameRecordInfo>) obj;
        {
            ArrayList elementProgressList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gameRecordList, 10));
            for (GameRecordInfo info : gameRecordList) {
                GameRecord.Companion companion = GameRecord.Companion;
                String eventId = companion.parseEventGameTypeInfoId(info.gameTypeInfo);
                int jigsawPosition = companion.parseEventGameTypeInfoJigsawPosition(info.gameTypeInfo);
                int elementPosition = companion.parseEventGameTypeInfoJigsawElementPosition(info.gameTypeInfo);
                // Percentage of stages done, clamped to 0..100: stage 3 of 4 gives 75.0, and stage
                // 5 of 4 gives 125, which is clamped to 100. Float division means a zero
                // totalStage with a positive stage gives Infinity, which is also clamped to 100.
                float progress = RangesKt.coerceIn(info.stage * 100.0F / info.totalStage, 0.0F, 100.0F);
                elementProgressList.add(new Pair(new Triple<>(eventId, Integer.valueOf(jigsawPosition),
                        Integer.valueOf(elementPosition)), Float.valueOf(progress)));
            }
            // The order set by RecordComparator(0) decides which entry per key survives the filter
            // below.
            Iterable sortedProgressList = CollectionsKt.sortedWith(elementProgressList, new RecordComparator<>(0));
            // Keep only the first entry (after sorting) for each (event, jigsaw, element) key
            HashSet keys = new HashSet<>();
            ArrayList distinctProgressList = new ArrayList<>();
            for (Object item : sortedProgressList) {
                // Triple compares by value, so add returns false for a key already seen and later
                // duplicates are dropped.
                if (keys.add((Triple) ((Pair) item).getFirst())) {
                    distinctProgressList.add(item);
                }
            }
            // LiveData setValue must run on the main thread, which is where observer callbacks
            // like this one are delivered.
            viewModel.jigsawElementProgressList.setValue(distinctProgressList);
            Event event = EventManager.instance.findActivatedEvent(activity);
            if (event != null) {
                event.updateActivatedJigsawPosition(activity);
                int size = event.getJigsawList().size();
                for (int i = 0; i < size; i++) {
                    // Elements of this jigsaw in the current event that are fully completed
                    ArrayList completedElements = new ArrayList<>();
                    for (Object item : distinctProgressList) {
                        Pair progressPair = (Pair) item;
                        Triple key = (Triple) progressPair.getFirst();
                        // Element position is ignored here. Because keys are already unique, each
                        // element of jigsaw i in this event is counted once, and only when it is
                        // at 100 percent.
                        if (Intrinsics.areEqual(key.getFirst(), event.getId()) && ((Number) key.getSecond()).intValue() == i
                                && ((Number) progressPair.getSecond()).floatValue() >= 100.0F) {
                            completedElements.add(item);
                        }
                    }
                    Jigsaw jigsaw = (Jigsaw) event.getJigsawList().get(i);
                    // For example, a jigsaw with a total count of 9 triggers once 9 or more of its
                    // elements are complete.
                    if (completedElements.size() >= jigsaw.getTotalCount()) {
                        // The award runs on the IO dispatcher inside the activity's lifecycle
                        // scope, so it is cancelled when that lifecycle is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                new EventAwardTask(activity, event, i, jigsaw, null));
                        EventManager.ItemActionCallback logger = EventManager.instance.callback;
                        if (logger != null) {
                            Bundle bundle = new Bundle();
                            // The logged type is the 1-based jigsaw index, so i = 0 logs type 1.
                            bundle.putInt("type", i + 1);
                            logger.logEvent("Event", "_GetJigsaw", null, bundle);
                        }
                    }
                }
            }
            MutableLiveData eventRecordLiveData = viewModel.eventRecordList;
            // This second pipeline works on the unprocessed records and does not depend on the
            // progress list built above.
            Sequence distinctRecords = SequencesKt.distinctBy(
                    SequencesKt.sortedWith(CollectionsKt.asSequence(gameRecordList), new RecordComparator<>(1)),
                    RecordKeySelector.INSTANCE);
            RecordMapper recordMapper = RecordMapper.INSTANCE;
            eventRecordLiveData.setValue(SequencesKt.toList(SequencesKt.distinctBy(
                    SequencesKt.sortedWith(new TransformingSequence<>(distinctRecords, recordMapper), new RecordComparator<>(2)),
                    ProgressKeySelector.INSTANCE)));
        }
    }

    public GameRecordProgressHandler(EventManager eventManager, MainActivity mainActivity) {
        viewModel = eventManager;
        activity = mainActivity;
    }
}
