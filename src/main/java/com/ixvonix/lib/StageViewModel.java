/*
 * Holds the state of the stage being played and publishes it through LiveData. Each of the three
 * start methods picks a stage source by setting stageDate, puzzleKey and stageIndex. getStageData
 * reads those fields to fetch the matching StageData from StageRepository. A start publishes the
 * two image names, then resets the stage and publishes its (found, mark) counts, or (0, 0) when no
 * data has loaded. resetStage and refreshCounts later republish the counts for whichever stage is
 * selected.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norsalix.art.model.RegionShape;
import com.norsalix.art.model.StageData;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageMark;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class StageViewModel extends AndroidViewModel {
    /**
     * When non-null, selects the daily stage source and takes precedence over puzzleKey.
     */
    public String stageDate;
    /**
     * Used only when stageDate is null; when both fields are null, the level stage for stageIndex
     * is used.
     */
    public String puzzleKey;
    public int stageIndex;
    /**
     * Pair of the first and second image names; a missing StageInfo or a null image becomes "".
     */
    public MutableLiveData<Pair<String, String>> imagePairLiveData = new MutableLiveData<>();
    /**
     * Pair of (found count, mark count) for the selected stage.
     */
    public final MutableLiveData<Pair<Integer, Integer>> countsLiveData = new MutableLiveData<>();

    public StageViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
    }

    /**
     * Precedence is date, then puzzle key, then level index; if stageDate is set, the daily stage
     * is returned even when puzzleKey is also set.
     */
    public final LiveData<StageData> getStageData() {
        String str = stageDate;
        if (str == null) {
            String str2 = puzzleKey;
            if (str2 == null) {
                return StageRepository.getLevelStage(stageIndex);
            }
            return StageRepository.getPuzzleStage(str2, stageIndex);
        }
        return StageRepository.getDailyStage(str, stageIndex);
    }

    public final boolean hasHint() {
        // Reads the current LiveData value without observing it, so the result is false while no
        // data has arrived.
        StageData stageData = getStageData().getValue();
        if (stageData == null) {
            return false;
        }
        return stageData.hint();
    }

    public final void startDailyStage(Activity parentActivity, String str, int i, StageInfo stageInfo) {
        Intrinsics.checkNotNullParameter(parentActivity, "parentActivity");
        Intrinsics.checkNotNullParameter(str, "date");
        stageDate = str;
        puzzleKey = null;
        stageIndex = i;
        String image1 = stageInfo == null ? null : stageInfo.getImage1();
        String image2 = stageInfo == null ? null : stageInfo.getImage2();
        imagePairLiveData.setValue(new Pair<>(image1 == null ? "" : image1, image2 == null ? "" : image2));
        // Only data already present in the LiveData is reset. If the repository has not delivered
        // it yet, the counts show (0, 0), and this method does not update them later.
        StageData data = getStageData().getValue();
        if (data != null) {
            data.reset();
            countsLiveData.setValue(new Pair<>(data.getFoundCount(), data.getMarkCount()));
            return;
        }
        countsLiveData.setValue(new Pair<>(0, 0));
    }

    public final void startPuzzleStage(Activity parentActivity, String str, int index, StageInfo stageInfo) {
        Intrinsics.checkNotNullParameter(parentActivity, "parentActivity");
        Intrinsics.checkNotNullParameter(str, "puzzleItemKey");
        // stageDate must be null for puzzleKey to be used by getStageData.
        stageDate = null;
        puzzleKey = str;
        stageIndex = index;
        String image1 = stageInfo == null ? null : stageInfo.getImage1();
        String image2 = stageInfo == null ? null : stageInfo.getImage2();
        imagePairLiveData.setValue(new Pair<>(image1 == null ? "" : image1, image2 == null ? "" : image2));
        StageData data = getStageData().getValue();
        if (data != null) {
            data.reset();
            countsLiveData.setValue(new Pair<>(data.getFoundCount(), data.getMarkCount()));
            return;
        }
        countsLiveData.setValue(new Pair<>(0, 0));
    }

    public final void loadStage(Activity parentActivity, int index, StageInfo stageInfo, boolean fromAssets) {
        Intrinsics.checkNotNullParameter(parentActivity, "parentActivity");
        stageDate = null;
        puzzleKey = null;
        stageIndex = index;
        String image1 = stageInfo == null ? null : stageInfo.getImage1();
        String image2 = stageInfo == null ? null : stageInfo.getImage2();
        imagePairLiveData.setValue(new Pair<>(image1 == null ? "" : image1, image2 == null ? "" : image2));
        StageData stageData;
        // The data is parsed from the bundled asset file only when fromAssets is set and the index
        // is 1; every other case uses the repository's level data.
        if (!fromAssets || index != 1) {
            stageData = getStageData().getValue();
        } else {
            // The first stage is built from the JSON config bundled in the assets
            StageData stageData2 = new StageData();
            stageData = stageData2;
            JsonMapper jsonMapper = new JsonMapper();
            // With no StageInfo, the empty StageData is used without being cached, and its counts
            // are published after reset.
            if (stageInfo != null) {
                String config = stageInfo.getConfig();
                Intrinsics.checkNotNullParameter(parentActivity, "parentActivity");
                Intrinsics.checkNotNullParameter(config, "name");
                String str = "";
                try {
                    InputStream open = parentActivity.getAssets().open(config);
                    Intrinsics.checkNotNullExpressionValue(open, "parentActivity.assets.open(name)");
                    // The buffer is sized from available() and filled by a single read call, then
                    // decoded as UTF-8.
                    byte[] bArr = new byte[open.available()];
                    open.read(bArr);
                    open.close();
                    Charset forName = Charset.forName("UTF-8");

                    str = new String(bArr, forName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // On a read failure or an empty file, publishes both counts as 0 and returns
                // without caching stage data.
                if (Intrinsics.areEqual(str, "")) {
                    countsLiveData.setValue(new Pair<>(0, 0));
                    return;
                }
                // If parsing returns null, the method returns without publishing counts.
                JsonObjectNode root = (JsonObjectNode) jsonMapper.fromJson(str, JsonObjectNode.class);
                if (root == null) {
                    return;
                }
                ArrayList<StageMark> arrayList = new ArrayList<>();
                // Expected layout: "m" is an array of marks. Each mark has "t" for the region
                // type, "d" for the degree, and "r" for an object with "x", "y", "w" and "h".
                JsonTree.Node marksNode = root.members.find("m");
                for (JsonNode markNode : (JsonArrayNode) (marksNode != null ? marksNode.value : null)) {
                    StageMark stageMark = new StageMark();
                    stageMark.setRegionType(markNode.asObject().getPrimitive("t").asInt());
                    JsonPrimitiveNode degreeValue = markNode.asObject().getPrimitive("d");
                    // The degree may be a JSON number or a numeric string; 12.5 and "12.5" both
                    // give 12.5f.
                    stageMark.setDegree(degreeValue.value instanceof Number ? degreeValue.asNumber().floatValue() : Float.parseFloat(degreeValue.asString()));
                    RegionShape regionShape = new RegionShape();
                    JsonTree.Node shapeNode = markNode.asObject().members.find("r");
                    JsonObjectNode shapeObject = (JsonObjectNode) (shapeNode != null ? shapeNode.value : null);
                    regionShape.setX(shapeObject.getPrimitive("x").asInt());
                    regionShape.setY(shapeObject.getPrimitive("y").asInt());
                    regionShape.setWidth(shapeObject.getPrimitive("w").asInt());
                    regionShape.setHeight(shapeObject.getPrimitive("h").asInt());
                    stageMark.setRegionShape(regionShape);
                    arrayList.add(stageMark);
                }
                stageData2.setMarkList(arrayList);
                Intrinsics.checkNotNullParameter(stageData2, "data");
                // The cached item wraps the same StageData object that is reset and counted below,
                // so the cache and the published counts agree.
                StageRepository.stageByIndexCache.put(index, new StageDataItem(stageData2));
            }
        }
        // On the assets path this is the newly parsed StageData, not the repository's LiveData
        // value.
        if (stageData != null) {
            stageData.reset();
            countsLiveData.setValue(new Pair<>(stageData.getFoundCount(), stageData.getMarkCount()));
            return;
        }
        countsLiveData.setValue(new Pair<>(0, 0));
    }

    public final void resetStage() {
        StageData data = getStageData().getValue();
        if (data == null) {
            return;
        }
        data.reset();
        // After the reset, the found count is published as 0 directly, paired with the unchanged
        // mark count.
        countsLiveData.setValue(new Pair<>(Integer.valueOf(0), data.getMarkCount()));
    }

    /**
     * Republishes the current counts without resetting; does nothing while no data is loaded.
     */
    public final void refreshCounts() {
        StageData data = getStageData().getValue();
        if (data == null) {
            return;
        }
        countsLiveData.setValue(new Pair<>(data.getFoundCount(), data.getMarkCount()));
    }
}
