package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.StageData;
import com.norsalix.art.request.CdnApi;
import com.norsalix.art.request.RequestManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One stage's marks. config is the path of the stage's config on the CDN; the item fetches it
 * once (CdnApi.getStageData; the answer is handed over on the main thread, where liveData's
 * observers run). A new config path starts a new fetch; a null or empty path leaves the item
 * waiting until one is given.
 */
public class BaseStageItem {
    public String config;
    public final MutableLiveData<StageData> liveData = new MutableLiveData<>();
    /** The same observable as liveData. */
    public final MutableLiveData<StageData> liveStageData = liveData;
    /** Set once the marks are in liveData. */
    public boolean isReady;
    public boolean isLoading;

    public BaseStageItem(String config) {
        this.config = config;
        load();
    }

    /** Starts the fetch of the marks, unless they are in, on their way, or no path is known. */
    public void load() {
        final String path = this.config;
        if (this.isReady || this.isLoading || path == null || path.length() == 0) {
            return;
        }
        this.isLoading = true;
        CdnApi cdnApi = (CdnApi) RequestManager.cdnApi.getValue();
        cdnApi.getStageData(path).enqueue(new Callback<StageData>() {
            @Override
            public void onResponse(Call<StageData> call, final Response<StageData> response) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!path.equals(BaseStageItem.this.config)) {
                            return;
                        }
                        BaseStageItem.this.isLoading = false;
                        StageData body = response.body();
                        if (response.isSuccessful() && body != null) {
                            BaseStageItem.this.isReady = true;
                            BaseStageItem.this.liveData.setValue(body);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<StageData> call, Throwable t) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(BaseStageItem.this.config)) {
                            BaseStageItem.this.isLoading = false;
                        }
                    }
                });
            }
        });
    }

    /** Fetches ahead of time (the next stages are warmed while one is played). */
    public final void prefetch() {
        load();
    }

    /** Takes the stage's config path (as known now) and fetches its marks if the path is new. */
    public final void updateConfig(String config) {
        if (config == null ? this.config == null : config.equals(this.config)) {
            return;
        }
        this.config = config;
        if (config != null && config.length() != 0) {
            this.isReady = false;
            this.isLoading = false;
            load();
        }
    }

    public final void applyConfig(String config) {
        updateConfig(config);
    }

    public final void setConfig(String config) {
        updateConfig(config);
    }
}
