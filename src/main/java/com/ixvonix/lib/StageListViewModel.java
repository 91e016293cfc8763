/*
 * Loads stage lists in the background, prepends a guide stage to each list and publishes the
 * result through stageListLiveData. Each constructor starts a load. The loading and loaded flags
 * stop repeated loadStages calls from starting a second request. A failure clears loading so a
 * later call can retry, while a success sets loaded and blocks any further load.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

import java.util.List;

public final class StageListViewModel {

    public static final String TAG = "ia2";

    public MutableLiveData<List<StageList>> stageListLiveData;

    public boolean loading;
    public boolean loaded;

    public boolean autoLoad = false;

    public StageListViewModel() {
        this(false);
    }

    public StageListViewModel(boolean autoLoad) {
        this.autoLoad = autoLoad;
        loadStages();
        stageListLiveData = new MutableLiveData<>();
    }

    // Default-argument constructor: bit 0 of the mask means autoLoad was omitted.
    public StageListViewModel(boolean autoLoad, int mask) {
        // With mask 1, autoLoad is forced to false whatever was passed. With mask 0, the passed
        // value is kept.
        this.autoLoad = (mask & 1) != 0 ? false : autoLoad;
        loadStages();
        stageListLiveData = new MutableLiveData<>();
    }

    public final void loadStages() {
        if (loading || loaded) {
            return;
        }
        loading = true;
        TestLevelsFetcher fetcher = new TestLevelsFetcher(this);
        EmitterSingle<List<StageList>> observable = new EmitterSingle<>(fetcher);

        // Fetching runs on BackgroundScheduler, and the observer callbacks are delivered through
        // CallbackScheduler.get().
        observable.subscribeOn(BackgroundScheduler.instance).observeOn(
                CallbackScheduler.get()).subscribe(new ResultObserver<List<StageList>>() {
            @Override
            public void onSuccess(List<StageList> stageListList) {
                Intrinsics.checkNotNullParameter(stageListList, "t");

                loading = false;
                loaded = true;

                for (StageList stageList : stageListList) {
                    // Inserting at index 0 places the guide stage first, changing each received
                    // list in place before it is posted.
                    stageList.getStageList().add(0, new StageInfo("guide", "tutorial1.jpg", "tutorial2.jpg", "tutorial_config.json", ""));
                }

                // postValue lets the result be published from a thread other than the main thread.
                stageListLiveData.postValue(stageListList);
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                loading = false;
            }

            @Override
            public void onSubscribe(TaskHandle d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }
        });
    }

}
