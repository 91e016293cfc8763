/*
 * Parses fixed JSON documents through LoganSquare mappers and checks fields of the parsed objects.
 * For two of them it serializes and parses again, then compares with the first parse. The third
 * test feeds documents holding JSON nulls and a null list entry, and checks which defaults the
 * models keep. The generic ResultData wrapper needs a mapper built from a ParameterizedType, while
 * the plain model classes are parsed by class.
 */
package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.grid.event.model.EventList;
import com.grid.event.model.Jigsaw;
import com.norsalix.art.request.ResultData;

import org.junit.Test;

/** The LoganSquare mappers read the server's documents and write them back. */
public class JsonMappersTest {
    /**
     * The single resource entry ends with an unknown nested object holding an array; parsing must
     * get past it without failing.
     */
    private static final String STAGE_LIST = "{\"errorCode\":0,\"errorMsg\":\"\",\"data\":{\"id\":\"GG5tJObBBe\","
            + "\"resourceList\":[{\"id\":\"s1\",\"image1\":\"http://h/1a.png\",\"image2\":\"http://h/1b.png\","
            + "\"config\":\"stage1/config.json\",\"status\":\"1\",\"unknown\":{\"a\":[1,2]}}]}}";
    /**
     * Two marks, each with a type t, a region r of x, y, w and h, and a degree d. The test maps t
     * 1 to StageMark.Rectangle and t 2 to StageMark.Oval.
     */
    private static final String STAGE_DATA = "{\"m\":[{\"t\":1,\"r\":{\"x\":10,\"y\":20,\"w\":30,\"h\":40},\"d\":0},"
            + "{\"t\":2,\"r\":{\"x\":100,\"y\":50,\"w\":60,\"h\":20},\"d\":45.5}]}";

    @Test
    public void resultDataOfStageListRoundTrips() throws Exception {
        // The anonymous ParameterizedType subclass keeps the type argument StageList at runtime,
        // which a plain class literal would lose to erasure.
        JsonMapper<ResultData<StageList>> mapper =
                LoganSquare.mapperFor(new ParameterizedType<ResultData<StageList>>() { });
        ResultData<StageList> result = mapper.parse(STAGE_LIST);
        assertEquals(0, result.errorCode);
        StageInfo stage = result.data.getStageList().get(0);
        assertEquals("s1", stage.getId());
        assertEquals("http://h/1b.png", stage.getImage2());
        assertEquals("stage1/config.json", stage.getConfig());

        // again.data is a new object, so this equality holds only if StageList's equals compares
        // contents rather than identity.
        ResultData<StageList> again = mapper.parse(mapper.serialize(result));
        assertEquals(result.data, again.data);
    }

    @Test
    public void stageDataKeepsRectanglesAndOvals() throws Exception {
        StageData data = LoganSquare.parse(STAGE_DATA, StageData.class);
        StageMark rect = data.getMarkList().get(0);
        StageMark oval = data.getMarkList().get(1);
        assertEquals(StageMark.Rectangle, rect.getRegionType());
        // RegionShape built from 10, 20, 30, 40 must equal the parsed region, so its equals
        // compares the four values.
        assertEquals(new RegionShape(10, 20, 30, 40), rect.getRegionShape());
        assertEquals(StageMark.Oval, oval.getRegionType());
        // A delta of 0 demands exactly 45.5, which a float holds exactly.
        assertEquals(45.5f, oval.getDegree(), 0f);

        StageData again = LoganSquare.parse(LoganSquare.serialize(data), StageData.class);
        assertEquals(data.getMarkList(), again.getMarkList());
    }

    /** A JSON null, or an entry that is no object, leaves the defaults instead of failing the whole document. */
    @Test
    public void nullsInTheServersDocumentsKeepTheDefaults() throws Exception {
        EventList events = LoganSquare.parse("{\"event_list\":[null,{\"id\":\"e1\",\"title\":null,\"jigsaw_list\":null},"
                + "{\"id\":\"e2\",\"jigsaw_list\":[{\"key\":null,\"image_url\":null,\"jigsaw_size\":null}]}]}", EventList.class);
        // The null entry is dropped from event_list, leaving two of the three entries.
        assertEquals(2, events.getList().size());
        // A null jigsaw_list reads back as an empty list, not null.
        assertTrue(events.getList().get(0).getJigsawList().isEmpty());
        Jigsaw jigsaw = events.getList().get(1).getJigsawList().get(0);
        assertEquals("", jigsaw.getImageUrl());
        // A null jigsaw_size falls back to JIGSAW_SIZE_3x3, and a null image_url to an empty
        // string.
        assertEquals(Jigsaw.JIGSAW_SIZE_3x3, jigsaw.getJigsawSize());

        assertTrue(LoganSquare.parse("{\"id\":\"s\",\"resourceList\":null}", StageList.class).getStageList().isEmpty());
        StageList stages = LoganSquare.parse("{\"id\":null,\"resourceList\":[{\"id\":\"s1\",\"image1\":null}]}", StageList.class);
        assertEquals("", stages.getId());
        assertEquals("s1", stages.getStageList().get(0).getId());
        assertEquals("", stages.getStageList().get(0).getImage1());
        DailyItem daily = LoganSquare.parse("{\"id\":\"d1\",\"title\":null}", DailyItem.class);
        // DailyItem reads the JSON field id through getKey.
        assertEquals("d1", daily.getKey());
        assertEquals("", daily.getTitle());
        assertEquals("a1", LoganSquare.parse("{\"id\":\"a1\",\"banner\":null}", ActivityInfo.class).getId());
        EventReportResult result = LoganSquare.parse("{\"errorCode\":3,\"errorMsg\":null}", EventReportResult.class);
        assertEquals(3, result.getErrorCode());
        // A null errorMsg reads back as ok, not as an empty string like the other models' null
        // fields.
        assertEquals("ok", result.getErrorMsg());
    }
}
