/*
 * Fetches the stage list for a puzzle key with a blocking network call and reports the result to
 * the emitter. A successful response with a non empty list goes to onNext. A failed response, a
 * missing body or an empty list goes to onError with the response message.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public final class StageListFetcher implements StageEmitterSource {
    public final PuzzleItemLoader loader;

    @Override
    public final void subscribe(StageEmitter emitter) throws IOException {
        PuzzleItemLoader loader = this.loader;
        Intrinsics.checkNotNullParameter(loader, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // execute() runs on the calling thread and may throw IOException, which subscribe passes
        // on to its caller.
        Response<ResultData<StageList>> response = RequestManager.instance.getFindDiffApi().getPuzzleResources(loader.puzzleItemKey).execute();
        if (response.isSuccessful()) {
            ResultData data = response.body();
            if (data == null) {
                Throwable error = new Throwable(response.message());
                ((EmitterObservable.EmitterCallbacks) emitter).onError(error);
            } else {
                // An empty list is reported as an error instead of being emitted, and the early
                // return stops a second callback.
                if (((StageList) data.data).getStageList().size() == 0) {
                    Throwable error = new Throwable(response.message());
                    ((EmitterObservable.EmitterCallbacks) emitter).onError(error);
                    return;
                }
                List<StageInfo> stageList = ((StageList) data.data).getStageList();
                ((EmitterObservable.EmitterCallbacks) emitter).onNext(stageList);
            }
        } else {
            Throwable error = new Throwable(response.message());
            ((EmitterObservable.EmitterCallbacks) emitter).onError(error);
        }
    }

    public StageListFetcher(PuzzleItemLoader puzzleItemLoader) {
        this.loader = puzzleItemLoader;
    }
}
