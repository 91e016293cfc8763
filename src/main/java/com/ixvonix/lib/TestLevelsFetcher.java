/*
 * Loads a list of levels over the network and hands it to an emitter. A blocking Retrofit call
 * asks for the daily challenge when the view model's autoLoad is set and for the test levels
 * otherwise. The outcome goes to the emitter's onSuccess or onError.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.StageList;
import com.norsalix.art.model.TestLevels;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public final class TestLevelsFetcher implements StageEmitterSource {
    public final StageListViewModel viewModel;

    public TestLevelsFetcher(StageListViewModel stageListViewModel) {
        this.viewModel = stageListViewModel;
    }

    @Override
    public final void subscribe(StageEmitter stageEmitter) throws IOException {
        Intrinsics.checkNotNullParameter(stageEmitter, "emitter");
        // execute() blocks the calling thread; an IOException from it propagates out of subscribe
        // instead of reaching onError.
        Response execute = (this.viewModel.autoLoad ? RequestManager.instance.getFindDiffApi().getTestDailyChallenge() : RequestManager.instance.getFindDiffApi().getTestLevels()).execute();
        if (execute.isSuccessful()) {
            ResultData resultData = (ResultData) execute.body();
            // A successful response with no body is reported as an error that carries the HTTP
            // message, so onSuccess only ever gets levels taken from a non-null body. The emitter
            // must implement EmitterSingle.EmitterCallbacks for these casts.
            if (resultData == null) {
                Throwable missingBody = new Throwable(execute.message());
                ((EmitterSingle.EmitterCallbacks) stageEmitter).onError(missingBody);
                return;
            }
            List<StageList> levels = ((TestLevels) resultData.data).getLevels();
            ((EmitterSingle.EmitterCallbacks) stageEmitter).onSuccess(levels);
            return;
        }
        // Any unsuccessful status ends here, also as an error carrying the response message.
        Throwable failure = new Throwable(execute.message());
        ((EmitterSingle.EmitterCallbacks) stageEmitter).onError(failure);
    }
}
