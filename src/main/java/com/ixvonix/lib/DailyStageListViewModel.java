package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

/**
 * The stage list of one day's challenge (stageKey is the day). Created by StageRepository on the
 * first request for that day, it fetches getDailyList once on the IO pool; DailyListObserver
 * publishes the result on liveData on the main thread.
 */
public final class DailyStageListViewModel {
    public static final String TAG = "DailyStageListViewModel";

    public final String stageKey;
    public final MutableLiveData<StageList> liveData = new MutableLiveData<>();
    public boolean isLoading;
    public boolean isLoaded;

    public DailyStageListViewModel(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.stageKey = date;
        load();
    }

    /** Fetches the day's list unless it is in or on its way (a failure allows a later retry). */
    public final void load() {
        if (this.isLoading || this.isLoaded) {
            return;
        }
        this.isLoading = true;
        new EmitterSingle<List<StageInfo>>(new DailyListFetcher(this.stageKey))
                .subscribeOn(BackgroundSchedulers.IO)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new DailyListObserver(this));
    }

    /** Calls getDailyList(day) and emits its stages, or an error carrying the HTTP message. */
    static final class DailyListFetcher implements StageEmitterSource {
        final String day;

        DailyListFetcher(String day) {
            this.day = day;
        }

        @Override
        public void subscribe(StageEmitter emitter) throws Exception {
            EmitterSingle.EmitterCallbacks callbacks = (EmitterSingle.EmitterCallbacks) emitter;
            Response<ResultData<StageList>> response = RequestManager.instance.getFindDiffApi().getDailyList(this.day).execute();
            ResultData<StageList> body = response.body();
            if (!response.isSuccessful() || body == null || body.data == null) {
                callbacks.onError(new Throwable(response.message()));
                return;
            }
            callbacks.onSuccess(body.data.getStageList());
        }
    }
}
