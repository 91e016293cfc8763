/*
 * Declares Retrofit GET calls to the v1/findDiff endpoints. Each call returns a Call whose body is
 * parsed as a ResultData envelope around the model named in its type.
 */
package com.norsalix.art.request;

import com.norsalix.art.model.ActivityList;
import com.norsalix.art.model.PuzzleList;
import com.norsalix.art.model.StageList;
import com.norsalix.art.model.TestLevels;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FindDiffApi {

    @GET("v1/findDiff/getActivityList")
    Call<ResultData<ActivityList>> getActivityList();

    /**
     * puzzleKey is sent as a query parameter; elsewhere a key of this kind is looked up by
     * getPuzzleLevelList.
     */
    @GET("v1/findDiff/getPuzzleLevelList")
    Call<ResultData<PuzzleList>> getPuzzleLevelList(@Query(value = "puzzleKey") String puzzleKey);

    @GET("v1/findDiff/getPuzzleResources")
    Call<ResultData<StageList>> getPuzzleResources(@Query(value = "puzzleLevelKey") String puzzleLevelKey);

    /**
     * The day string is sent as given, with no format applied here.
     */
    @GET("v1/findDiff/getDailyChallenge")
    Call<ResultData<StageList>> getDailyList(@Query(value = "day") String day);

    @GET("v1/findDiff/testLevels")
    Call<ResultData<TestLevels>> getTestLevels();

    @GET("v1/findDiff/testDailyChallenge")
    Call<ResultData<TestLevels>> getTestDailyChallenge();

    /**
     * levelKey, pageSize and pageNum become query parameters, and the two ints are sent as their
     * decimal text.
     */
    @GET("v1/findDiff/getResourceByLevelKey")
    Call<ResultData<StageList>> getStageList(@Query("levelKey") String levelKey,
                                             @Query("pageSize") int pageSize,
                                             @Query("pageNum") int pageNum);
}
