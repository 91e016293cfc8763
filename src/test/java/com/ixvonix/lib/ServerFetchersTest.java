/*
 * Checks that the game's fetchers, pointed at GameServer, bring back what the JSON files under
 * DATA hold: the level list and its stored copy, a stage's marks, a second page of the list, the
 * daily challenge, the events and a puzzle level's stages. The files are read straight from disk
 * and compared field by field, with image and config paths expected as the CDN base URL followed
 * by the file's path. startServer runs before each test and gives every comparison that base URL.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.grid.event.model.Event;
import com.grid.event.model.EventList;
import com.grid.event.model.Jigsaw;
import com.norsalix.art.database.MyAppDataBase;
import com.norsalix.art.database.entity.StageInfoEntity;
import com.norsalix.art.model.StageData;
import com.norsalix.art.model.StageInfo;
import com.norsalix.art.model.StageList;
import com.norsalix.art.model.StageMark;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import example.studio.server.GameServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import retrofit2.Response;

/**
 * The game's own fetchers against the server stand-in bring back what its data files hold: the
 * level list (LevelStageListFetcher, stored in stage_info), a stage's marks from the CDN
 * (BaseStageItem), a later page of the paged list, the daily challenge and the events.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerFetchersTest {
    /**
     * A path relative to the working directory the tests run in.
     */
    private static final String DATA = "stubs/example/studio/server/data/";
    private String cdn;

    @Before
    public void startServer() {
        // The CDN base is the server's base URL followed by "cdn/", and served paths are expected
        // to start with it.
        cdn = GameServer.pointGameAtServer() + "cdn/";
        // Clears the held database instance, so getInstance() cannot hand back one from an earlier
        // test.
        MyAppDataBase.INSTANCE = null;
    }

    private static JSONObject data(String file) throws Exception {
        // Reads the whole file as UTF-8 and parses it as one JSON object.
        return new JSONObject(new String(Files.readAllBytes(Paths.get(DATA + file)), StandardCharsets.UTF_8));
    }

    /** The stage of stages.json with its pictures and config as URLs on the server's CDN. */
    private void assertServedStage(JSONObject expected, StageInfo stage) throws Exception {
        assertEquals(expected.getString("id"), stage.getId());
        assertEquals(cdn + expected.getString("image1"), stage.getImage1());
        assertEquals(cdn + expected.getString("image2"), stage.getImage2());
        assertEquals(cdn + expected.getString("config"), stage.getConfig());
    }

    /**
     * A linear search by id. A missing id throws AssertionError, so the test fails with the id
     * named.
     */
    private static JSONObject stageById(JSONArray stages, String id) throws Exception {
        for (int i = 0; i < stages.length(); i++) {
            if (stages.getJSONObject(i).getString("id").equals(id)) {
                return stages.getJSONObject(i);
            }
        }
        throw new AssertionError("no stage " + id + " in stages.json");
    }

    @Test
    public void levelListItsMarksAndItsSecondPage() throws Exception {
        JSONArray stages = data("stages.json").getJSONArray("stages");
        StageSession session = new StageSession();
        List<StageInfo> levels = StagePlayer.await("the level list", () -> session.stageListLiveData.getValue()).getStageList();
        // The tutorial comes first, then every stage the server holds, stored for the next start.
        assertEquals("guide", levels.get(0).getId());
        // The count is one more than the file's stages because of the leading tutorial, so server
        // stage i is compared with level i + 1.
        assertEquals(stages.length() + 1, levels.size());
        for (int i = 0; i < stages.length(); i++) {
            assertServedStage(stages.getJSONObject(i), levels.get(i + 1));
        }
        List<StageInfoEntity> stored = StagePlayer.query(() -> MyAppDataBase.getInstance().stageInfoDao().getAll(), 20);
        // The database holds as many rows as the list, with the tutorial's row counted as well.
        assertEquals(levels.size(), stored.size());

        // The marks of the first server stage, fetched from the CDN by its config path.
        BaseStageItem item = new BaseStageItem(levels.get(1).getConfig());
        StageData stageData = StagePlayer.await("the stage's marks", () -> item.liveData.getValue());
        JSONArray marks = data("cdn/" + stages.getJSONObject(0).getString("config")).getJSONArray("m");
        assertEquals(marks.length(), stageData.getMarkList().size());
        for (int i = 0; i < marks.length(); i++) {
            JSONObject m = marks.getJSONObject(i);
            StageMark mark = stageData.getMarkList().get(i);
            // In the file each mark has a type "t", a degree "d" and a rectangle "r" with x, y, w
            // and h, and these compare one for one with the parsed mark in the same order.
            assertEquals(m.getInt("t"), mark.getRegionType());
            // The expected value is cast to float and the delta is 0, so the parsed degree must
            // equal the file's value exactly as a float.
            assertEquals((float) m.getDouble("d"), mark.getDegree(), 0f);
            JSONObject r = m.getJSONObject("r");
            assertEquals(r.getInt("x"), mark.getRegionShape().getX());
            assertEquals(r.getInt("y"), mark.getRegionShape().getY());
            assertEquals(r.getInt("w"), mark.getRegionShape().getWidth());
            assertEquals(r.getInt("h"), mark.getRegionShape().getHeight());
        }

        // The same list asked for in pages of two: the second page holds the third and fourth.
        String listKey = AdRemoteConfig.getInstance().getUsersShowListKey();
        // The list is asked for directly through the API, with the key the remote config names, to
        // check the server's paging apart from the cached list.
        Response<ResultData<StageList>> page = StagePlayer.query(() ->
                RequestManager.instance.getFindDiffApi().getStageList(listKey, 2, 2).execute(), 20);
        List<StageInfo> second = page.body().data.getStageList();
        assertEquals(2, second.size());
        assertServedStage(stages.getJSONObject(2), second.get(0));
        assertServedStage(stages.getJSONObject(3), second.get(1));
    }

    @Test
    public void dailyChallengeAndTheRunningEvent() throws Exception {
        JSONObject stagesFile = data("stages.json");
        List<StageInfo> daily = StagePlayer.await("the day's challenge",
                () -> StageRepository.getDailyStageList("2024_05_06").getValue()).getStageList();
        // The number of daily stages comes from the "dailyStages" field of stages.json. Each daily
        // stage is looked up by its id, so the order is not checked.
        assertEquals(stagesFile.getInt("dailyStages"), daily.size());
        for (StageInfo stage : daily) {
            assertServedStage(stageById(stagesFile.getJSONArray("stages"), stage.getId()), stage);
        }

        JSONObject activity = data("activity.json").getJSONArray("activityList").getJSONObject(0);
        JSONObject puzzle = activity.getJSONArray("puzzles").getJSONObject(0);
        EventList events = StagePlayer.await("the events", () -> StageRepository.getEventList().getValue());
        // activity.json's first activity is the one event returned. Its "name" becomes the title,
        // and its "entrance" becomes a CDN URL.
        assertEquals(1, events.getList().size());
        Event event = events.getList().get(0);
        assertEquals(activity.getString("id"), event.getId());
        assertEquals(activity.getString("name"), event.getTitle());
        assertEquals(cdn + activity.getString("entrance"), event.getEntrance());
        // The event's start and end are compared with now in seconds, the current milliseconds
        // divided by 1000.
        long now = System.currentTimeMillis() / 1000L;
        assertTrue(event.getConditions().getStartTime() <= now && now < event.getConditions().getEndTime());
        Jigsaw jigsaw = event.getJigsawList().get(0);
        assertEquals(puzzle.getString("puzzleKey"), jigsaw.getKey());
        assertEquals(cdn + puzzle.getString("puzzleImage"), jigsaw.getImageUrl());
        // The stages of the puzzle's first level.
        JSONObject level = puzzle.getJSONArray("puzzleLevels").getJSONObject(0);
        String levelKey = level.getString("levelKey");
        List<StageInfo> levelStages = StagePlayer.await("the puzzle level's stages",
                () -> StageRepository.getPuzzleStageList(levelKey).getValue()).getStageList();
        JSONArray ids = level.getJSONArray("stages");
        // A puzzle level's stages come back in the order of its "stages" id array, each matching
        // its entry in stages.json.
        assertEquals(ids.length(), levelStages.size());
        for (int i = 0; i < ids.length(); i++) {
            assertServedStage(stageById(stagesFile.getJSONArray("stages"), ids.getString(i)), levelStages.get(i));
        }
    }
}
