package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

import com.norsalix.art.model.PuzzleList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;

import retrofit2.Response;

/**
 * Loads the puzzle levels of the repository's puzzle key (getPuzzleLevelList) and emits the
 * PuzzleList, or the HTTP message as an error.
 */
public final class EventListLoader implements StageEmitterSource {
    public final EventListRepository repository;

    public EventListLoader(EventListRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(StageEmitter emitter) throws IOException {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // execute() blocks, so this runs on the IO executor.
        Response<ResultData<PuzzleList>> response = RequestManager.instance.getFindDiffApi()
                .getPuzzleLevelList(this.repository.key).execute();
        ResultData<PuzzleList> body = response.body();
        if (response.isSuccessful() && body != null && body.data != null) {
            ((EmitterSingle.EmitterCallbacks) emitter).onSuccess(body.data);
        } else {
            ((EmitterSingle.EmitterCallbacks) emitter).onError(new Throwable(response.message()));
        }
    }
}
