package com.norsalix.art.request;

import com.norsalix.art.model.StageData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CdnApi {

    /**
     * Retrofit URL-encodes path by default, so any slash in it becomes %2F.
     */
    @GET("{path}")
    Call<StageData> getStageData(@Path(value = "path") String path);

}
