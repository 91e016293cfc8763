package com.ixvonix.lib;

import com.norsalix.art.model.StageList;

public final class PuzzleItemLoader {

    public final String puzzleItemKey;

    public boolean loaded;
    public boolean loading;
    public final ObservableValue<StageList> stageListLiveData;

    static {
        TAG = "y92";
    }

    public static final String TAG;


    public PuzzleItemLoader(final String puzzleItemKey) {
        RuntimeChecks.checkNotNullParameter(puzzleItemKey, "puzzleItemKey");
        this.puzzleItemKey = puzzleItemKey;
        StageListFetcher fetcher;

        // The loading and loaded flags stop a second fetch. The fetch runs on the IO scheduler,
        // and DailyListObserver2 receives the result on the main thread.
        if (!loading && !loaded) {
            loading = true;
            fetcher = new StageListFetcher(this);
            new CallableSingle<>(fetcher)
                    .subscribeOn(BackgroundSchedulers.IO)
                    .observeOn(MainThreadSchedulers.get())
                    .subscribe(new DailyListObserver2(this));
        }

        stageListLiveData = new ObservableValue<>();
    }
}
