package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.database.MyAppDataBase;
import com.norsalix.art.database.entity.StageInfoEntity;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The normal mode's stage list for this process. Created on first use, it fetches the list from
 * the server on a background thread (LevelStageListFetcher, which puts the guide stage first and
 * stores the list in stage_info) and publishes it on the main thread. When the fetch fails, the
 * stages stored by an earlier fetch are published instead, if there are any.
 */
public final class StageSession {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final MutableLiveData<StageList> stageListLiveData = new MutableLiveData<>();
    public boolean loading;
    public boolean loaded;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StageSession() {
        load();
    }

    /** Fetches the list unless it is in or on its way. */
    public final void load() {
        if (this.loading || this.loaded) {
            return;
        }
        this.loading = true;
        final LevelStageListFetcher fetcher = new LevelStageListFetcher(this);
        final EmitterSource.EmitterCallbacks emitter = new EmitterSource.EmitterCallbacks() {
            @Override
            public void onResult(List result) {
                final List<StageInfo> stages = new ArrayList<StageInfo>(result);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        loaded = true;
                        stageListLiveData.setValue(new StageList(stages, "", "", ""));
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                final List<StageInfo> stored = readStoredStages();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (!stored.isEmpty() && stageListLiveData.getValue() == null) {
                            stageListLiveData.setValue(new StageList(stored, "", "", ""));
                        }
                    }
                });
            }
        };
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetcher.subscribe(emitter);
                } catch (Throwable t) {
                    emitter.onError(t);
                }
            }
        });
    }

    /** The stages a previous fetch stored in stage_info, in their stored order. */
    static List<StageInfo> readStoredStages() {
        List<StageInfo> stages = new ArrayList<>();
        try {
            List<StageInfoEntity> stored = MyAppDataBase.Companion.getInstance().stageInfoDao().getAll();
            for (StageInfoEntity entity : stored) {
                stages.add(new StageInfo(entity.id, entity.img1, entity.img2, entity.config, ""));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return stages;
    }
}
