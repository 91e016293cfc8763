/*
 * Fetches the activity list with a blocking request and reports the outcome to the emitter, which
 * it casts to EmitterSingle.EmitterCallbacks. A successful response with a non-empty activity list
 * goes to onSuccess. An HTTP failure, a missing body or an empty list each go to onError, with a
 * Throwable carrying the response message.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.model.ActivityInfo;
import com.norsalix.art.model.ActivityList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public final class ActivityListFetcher implements StageEmitterSource {

    public static final ActivityListFetcher INSTANCE = new ActivityListFetcher();

    @Override
    public final void subscribe(StageEmitter emitter) throws IOException {
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        // execute() runs synchronously on the calling thread, so an I/O failure propagates as
        // IOException rather than reaching onError.
        Response<ResultData<ActivityList>> response =
                RequestManager.instance
                        .getFindDiffApi()
                        .getActivityList()
                        .execute();

        if (response.isSuccessful()) {
            ResultData<ActivityList> body = response.body();
            if (body == null) {
                Throwable e = new Throwable(response.message());
                ((EmitterSingle.EmitterCallbacks) emitter).onError(e);
                return;
            }

            // An empty list is treated as an error, so onSuccess only ever receives at least one
            // entry.
            if (body.data.getActivityInfoList().size() == 0) {
                Throwable e = new Throwable(response.message());
                ((EmitterSingle.EmitterCallbacks) emitter).onError(e);
                return;
            }

            List<ActivityInfo> activityStageList = body.data.getActivityInfoList();
            ((EmitterSingle.EmitterCallbacks) emitter).onSuccess(activityStageList);
        } else {
            Throwable e = new Throwable(response.message());
            ((EmitterSingle.EmitterCallbacks) emitter).onError(e);
        }
    }
}
