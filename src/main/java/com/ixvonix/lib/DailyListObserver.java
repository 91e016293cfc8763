/*
 * Only one of the two fields is filled, chosen by the constructor, so the fragment path
 * (onChanged) and the view-model path (onError, onSuccess) each read only the field that their
 * constructor set. Callers must use the matching constructor, since the other field is null. On
 * success the loaded stages are wrapped into one StageList, with empty strings for its other three
 * values, and published to the view model's live data; the loading flag is cleared and the loaded
 * flag set.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Two uses: the load callback of a DailyStageListViewModel (a day's stages), and, with a
 * DailyTestListFragment, the observer that fills the fragment's list with the test daily picture
 * pairs.
 */
public final class DailyListObserver implements ResultObserver, Observer<List<StageList>> {
    /**
     * Set only by the view-model constructor; null when built for a fragment.
     */
    public final DailyStageListViewModel resource;
    /**
     * Set only by the fragment constructor; null when built for a view model.
     */
    public final DailyTestListFragment fragment;

    public DailyListObserver(DailyStageListViewModel resource) {
        this.resource = resource;
        this.fragment = null;
    }

    public DailyListObserver(DailyTestListFragment fragment) {
        this.resource = null;
        this.fragment = fragment;
    }

    /** The picture pairs (first and second picture) of every test daily stage, in list order. */
    @Override
    public void onChanged(List<StageList> stageLists) {
        List<ValuePair<String, String>> pairs = new ArrayList<>();
        // A null list yields an adapter with no pairs, so the list then shows no items.
        if (stageLists != null) {
            for (StageList stageList : stageLists) {
                for (StageInfo info : stageList.getStageList()) {
                    pairs.add(new ValuePair<>(info.getImage1(), info.getImage2()));
                }
            }
        }
        // A new adapter is installed on every change rather than updating the old one.
        fragment.recyclerView.setAdapter(new DailyTestListFragment.DailyAdapter(pairs));
    }


    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Only the loading flag is reset; isLoaded keeps its previous value and the live data is
        // not touched.
        resource.isLoading = false;
    }

    @Override
    public void onSuccess(Object o) {
        List t = (List) o;
        Intrinsics.checkNotNullParameter(t, "t");
        resource.liveData.setValue(new StageList(CollectionsKt.toMutableList((java.util.Collection) t), "", "", ""));
        resource.isLoading = false;
        this.resource.isLoaded = true;
        // Walks the stages by 1-based position, asking the repository for the daily stage of
        // resource.stageKey at each; for example, three stages give calls with 1, 2 and 3.
        int index = 0;
        for (Object item : t) {
            int next = index + 1;
            // The index turns negative only after int overflow, which is reported through the
            // Kotlin helper.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            StageInfo info = (StageInfo) item;
            StageRepository repository = StageRepository.instance;
            StageRepository.getDailyStage(resource.stageKey, next);
            index = next;
        }
    }

    @Override
    public void onSubscribe(TaskHandle d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }
}
