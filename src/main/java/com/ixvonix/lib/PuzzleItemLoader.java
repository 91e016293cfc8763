package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.StageList;

public final class PuzzleItemLoader {

    public final String puzzleItemKey;

    public boolean loaded;
    public boolean loading;
    public final MutableLiveData<StageList> stageListLiveData;

    static {
        TAG = "y92";
    }

    public static final String TAG;


    public PuzzleItemLoader(final String puzzleItemKey) {
        Intrinsics.checkNotNullParameter(puzzleItemKey, "puzzleItemKey");
        this.puzzleItemKey = puzzleItemKey;
        StageListFetcher fetcher;

        // The loading and loaded flags stop a second fetch. The fetch runs on the IO scheduler,
        // and PuzzleItemLoadCallback receives the result on the main thread.
        if (!loading && !loaded) {
            loading = true;
            fetcher = new StageListFetcher(this);
            new CallableSingle<>(fetcher)
                    .subscribeOn(BackgroundSchedulers.IO)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new PuzzleItemLoadCallback(this));
        }

        stageListLiveData = new MutableLiveData<>();
    }
}
