package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.PuzzleList;

public final class EventListRepository {
    public static final String TAG;
    public final String key;
    public final MutableLiveData<PuzzleList> eventList;
    /**
     * Together with refreshing, this lets at most one load start, and none once the events are
     * loaded.
     */
    public boolean eventsLoaded;
    public boolean refreshing;

    static {
        TAG = "aa2";
    }

    public EventListRepository(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;

        refreshEventList(key);
        eventList = new MutableLiveData<>();
    }

    private void refreshEventList(String str) {
        Object obj = Intrinsics.stringPlus("refreshEventList ", str);
        if (!refreshing && !eventsLoaded) {
            refreshing = true;
            // Load in the background and deliver the result on the main thread
            EventListLoader loader = new EventListLoader(this);
            // The result reaches EventPuzzleListObserver on the main thread after this constructor
            // returns.
            new AsyncSource<>(loader).subscribeOn(BackgroundSchedulers.IO).observeOn(MainThreadScheduler.get()).subscribe(new EventPuzzleListObserver(this));
        }
    }

}
