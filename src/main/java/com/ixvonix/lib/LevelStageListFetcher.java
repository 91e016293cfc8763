/*
 * Fetches the stage list from the server, puts a local guide entry first, replaces the cached
 * stage rows in the app database and hands the list to the emitter. subscribe() does all of this
 * synchronously. An unsuccessful response, a null body or an empty list ends in onError with the
 * HTTP message. Thrown exceptions propagate to the caller instead of reaching the emitter.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.database.MyAppDataBase;
import com.norsalix.art.database.entity.StageInfoEntity;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;
import com.norsalix.art.request.FindDiffApi;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public final class LevelStageListFetcher implements StageEmitterSource {
    public final StageSession presenter;

    public LevelStageListFetcher(final StageSession stagePresenter) {
        this.presenter = stagePresenter;
    }

    @Override
    public final void subscribe(final StageEmitter stageEmitter) {
        try {
            Intrinsics.checkNotNullParameter(this.presenter, "this$0");
            Intrinsics.checkNotNullParameter(stageEmitter, "emitter");
            FindDiffApi findDiffApi = RequestManager.instance.getFindDiffApi();
            // Creates the shared AdRemoteConfig on first use so the list key below can be read.
            if (AdRemoteConfig.instance == null) {
                AdRemoteConfig.instance = new AdRemoteConfig();
            }
            AdRemoteConfig adRemoteConfig = AdRemoteConfig.instance;
            Intrinsics.checkNotNull(adRemoteConfig);
            // execute() blocks until the response arrives, so subscribe must run off the main
            // thread.
            Response<ResultData<StageList>> response = findDiffApi.getStageList(adRemoteConfig.getUsersShowListKey(), Integer.MAX_VALUE, 1).execute();
            if (response.isSuccessful()) {
                ResultData<StageList> body = response.body();
                if (body == null) {
                    Throwable th = new Throwable(response.message());
                    ((EmitterSource.EmitterCallbacks) stageEmitter).onError(th);
                } else {
                    // The guide entry goes into the response's own list, so both the stored rows
                    // and the emitted list start with it; an empty list returns before the cache
                    // is touched.
                    if (!body.data.getStageList().isEmpty()) {
                        body.data.getStageList().add(0, new StageInfo("guide", "tutorial1.jpg", "tutorial2.jpg", "tutorial_config.json", ""));
                    } else {
                        Throwable th2 = new Throwable(response.message());
                        ((EmitterSource.EmitterCallbacks) stageEmitter).onError(th2);
                        return;
                    }
                    List<StageInfo> stages = body.data.getStageList();
                    ArrayList<StageInfoEntity> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stages, 10));
                    int i = 0;
                    for (StageInfo stageInfo : stages) {
                        // Positions are 1-based: the guide gets 1, the first server stage 2, and
                        // so on; the negative check catches overflow of the counter.
                        int position = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        arrayList.add(new StageInfoEntity(position, stageInfo.getId(), stageInfo.getImage1(), stageInfo.getImage2(), stageInfo.getConfig()));
                        i = position;
                    }
                    MyAppDataBase.Companion companion = MyAppDataBase.Companion;
                    // deleteAll runs before insertAll as two separate calls, and the list is
                    // emitted only after both return.
                    companion.getInstance().stageInfoDao().deleteAll();
                    companion.getInstance().stageInfoDao().insertAll(arrayList);
                    List<StageInfo> stageList = body.data.getStageList();
                    ((EmitterSource.EmitterCallbacks) stageEmitter).onResult(stageList);
                }
            } else {
                Throwable th3 = new Throwable(response.message());
                ((EmitterSource.EmitterCallbacks) stageEmitter).onError(th3);
            }
        } catch (Throwable thrown) {
            // Any throwable, including an IOException from the network call or a failure in the
            // database calls, escapes unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those of the network call) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
