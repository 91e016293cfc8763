package com.norsalix.art.request;

import com.norsalix.art.model.StageData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CdnApi {

    /**
     * The path is passed as it is (encoded = true), so the slashes of a config path stay slashes.
     */
    @GET("{path}")
    Call<StageData> getStageData(@Path(value = "path", encoded = true) String path);

}
