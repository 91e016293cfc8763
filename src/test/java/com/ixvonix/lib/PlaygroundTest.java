/*
 * Two tests play levels through the real screens: the tutorial followed by the first server stage,
 * and a tutorial ended by its Skip button. playStep taps each mark in order, waiting for the
 * progress bar after each one, and returns the screen that follows the playground. hinted counts
 * the marks flagged as hinted. The results are checked in the "misc_prefs" stage number, the
 * playground's views and models, and the game records stored in the database.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.fragment.FinishFragment;
import com.norsalix.art.database.MyAppDataBase;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.GameType;
import com.norsalix.art.model.StageData;
import com.norsalix.art.model.StageMark;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Playing a level, from the home screen's start button to the last mark found. */
@RunWith(RobolectricTestRunner.class)
public class PlaygroundTest {

    /**
     * Runs before every test, so each one begins from StagePlayer.reset()'s state.
     */
    @Before
    public void freshStart() {
        StagePlayer.reset();
    }

    @Test
    public void tutorialThenServerStagePlayedToTheEnd() throws Exception {
        MainActivity main = StagePlayer.startGame();
        // The game's own preferences, read afterwards to see which stage counts as reached.
        SharedPreferences prefs = main.getSharedPreferences("misc_prefs", 0);
        StagePlayer.awaitHome(main).btnEnterGame.performClick();

        // The first stage is the tutorial from the assets: the Skip button shows, a mark is hinted.
        PlaygroundFragment tutorial = StagePlayer.awaitPlayground(main);
        assertEquals(GameType.NORMAL, tutorial.getGameType());
        assertTrue(tutorial.tvSkip.isShown());
        // The tutorial points at exactly one mark at a time, which playStep relies on by finding
        // the marks in list order.
        assertEquals(1, hinted(tutorial));
        Fragment finish = playStep(main, tutorial);
        assertTrue("not the finish screen: " + finish, finish instanceof FinishFragment);
        // Finishing the tutorial moves the stored stage from 1 to 2. The default of 1 makes a
        // missing key fail.
        assertEquals(2, prefs.getInt("PREF_KEY_STAGE", 1));

        ((FinishFragment) finish).btnHome.performClick();
        StagePlayer.awaitHome(main).btnEnterGame.performClick();
        PlaygroundFragment stage = StagePlayer.awaitPlayground(main);
        assertEquals(main.getString(R.string.stage, 2), stage.tvStage.getText().toString());
        assertFalse(stage.tvSkip.isShown());

        // A tap outside every mark counts a miss and finds nothing.
        StagePlayer.tap(stage.taskView1, 1, 1);
        StagePlayer.idle();
        StageData data = stage.stageModel.getStageData().getValue();
        // After one miss, jigsawIndex reads 1; this is the count that InLevelHelpersTest sees go
        // back to 0 after a continue.
        assertEquals(1, stage.jigsawIndex);
        assertEquals(0, data.getFoundCount());
        // The progress bar's maximum is the stage's mark count, so one step is one mark.
        assertEquals(data.getMarkCount(), stage.findProgressView.getMax());

        finish = playStep(main, stage);
        assertTrue("not the finish screen: " + finish, finish instanceof FinishFragment);
        assertEquals(data.getMarkCount(), data.getFoundCount());
        // A second finished stage moves the stored stage on to 3. One game record exists per stage
        // played, and the last one is marked finished.
        assertEquals(3, prefs.getInt("PREF_KEY_STAGE", 1));
        List<GameRecordInfo> records = StagePlayer.query(() -> MyAppDataBase.getInstance().gameRecordDao().getAllRecords());
        assertEquals(2, records.size());
        assertTrue(records.get(records.size() - 1).finished);
    }

    @Test
    public void skipEndsTheTutorialAndItsMarksFinishTheStage() throws Exception {
        MainActivity main = StagePlayer.startGame();
        SharedPreferences prefs = main.getSharedPreferences("misc_prefs", 0);
        StagePlayer.awaitHome(main).btnEnterGame.performClick();
        PlaygroundFragment tutorial = StagePlayer.awaitPlayground(main);
        assertEquals(1, hinted(tutorial));
        // The tutorial shows its tap hint on the first picture until Skip is pressed.
        assertTrue(tutorial.taskView1.getShowTapTutorial());

        tutorial.tvSkip.performClick();
        StagePlayer.idle();
        assertFalse(tutorial.tvSkip.isShown());
        assertFalse(tutorial.taskView1.getShowTapTutorial() || tutorial.taskView2.getShowTapTutorial());
        assertEquals(0, hinted(tutorial));
        // Skipping is remembered in the preferences as well as on screen.
        assertTrue(prefs.getBoolean("PREF_SKIP_TUTORIAL", false));

        // Skipped, the marks may be found in any order: last first.
        List<StageMark> marks = tutorial.stageModel.getStageData().getValue().getMarkList();
        StagePlayer.tapMark(tutorial, marks.get(marks.size() - 1));
        // The progress reaching 1 after the last mark is tapped shows that the skipped tutorial
        // accepts a mark out of order.
        StagePlayer.await("the last mark counted", () -> tutorial.findProgressView.getProgress() == 1);
        for (int m = 0; m < marks.size() - 1; m++) {
            StagePlayer.tapMark(tutorial, marks.get(m));
            StagePlayer.idle(4);
        }
        StagePlayer.await("the finish screen", () -> StagePlayer.content(main) instanceof FinishFragment);
        // The stage is still 2 after the skipped tutorial is finished, just as after a tutorial
        // played in order.
        assertEquals(2, prefs.getInt("PREF_KEY_STAGE", 1));
    }

    /**
     * Taps the marks one after the other, each once the progress bar shows the one before (the
     * tutorial lets only its hinted mark be found, and moves the hint on when the count comes in),
     * then waits for the screen that follows the playground.
     */
    static Fragment playStep(MainActivity main, PlaygroundFragment playground) {
        // The marks are tapped in list order, which the tutorial needs, since only its hinted mark
        // can be found.
        List<StageMark> marks = playground.stageModel.getStageData().getValue().getMarkList();
        for (int i = 0; i < marks.size(); i++) {
            StagePlayer.tapMark(playground, marks.get(i));
            // found is a fresh variable on each pass, because the lambda below can only capture an
            // effectively final value.
            int found = i + 1;
            // After the last mark no count is awaited, because the playground gives way to the
            // next screen, which awaitNextScreen waits for instead.
            if (found < marks.size()) {
                StagePlayer.await("mark " + found + " counted", () -> playground.findProgressView.getProgress() == found);
            }
            StagePlayer.idle(4);
        }
        return StagePlayer.awaitNextScreen(main, playground);
    }

    /**
     * Unlike InLevelHelpersTest.hintedMark, this only counts the flags, so 0 or several hinted
     * marks are a valid answer.
     */
    static int hinted(PlaygroundFragment playground) {
        int hinted = 0;
        for (StageMark mark : playground.stageModel.getStageData().getValue().getMarkList()) {
            if (mark.getHint()) {
                hinted++;
            }
        }
        return hinted;
    }
}
