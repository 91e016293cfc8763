package com.ixvonix.lib;

import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

import java.util.List;

public final class DailyListObserver implements ResultObserver {
    public final DailyListResource resource;

    public DailyListObserver(DailyListResource resource) {
        this.resource = resource;
    }


    @Override
    public void onError(Throwable e) {
        // Errors only clear the loading flag; isLoaded keeps its value.
        Intrinsics.checkNotNullParameter(e, "e");
        String str = DailyListResource.TAG;
        Intrinsics.stringPlus("DailyListResource onError ", e.getMessage());
        resource.isLoading = false;
    }

    @Override
    public void onSuccess(Object o) {
        List t = (List) o;
        Intrinsics.checkNotNullParameter(t, "t");
        // Publishes the list before the flags change.
        resource.liveData.l(new StageList(ArrayUtils.toMutableList(t), null, null, null, 14, null));
        resource.isLoading = false;
        this.resource.isLoaded = true;
        // Positions are 1-based, so the first item requests daily stage 1. A negative index means
        // the int count overflowed, and that throws.
        int index = 0;
        for (Object item : t) {
            int next = index + 1;
            if (index < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            StageInfo info = (StageInfo) item;
            StageRepository repository = StageRepository.instance;
            StageRepository.getDailyStage(resource.stageKey, next);
            index = next;
        }
    }

    @Override
    public void onSubscribe(DisposableToken d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }
}
