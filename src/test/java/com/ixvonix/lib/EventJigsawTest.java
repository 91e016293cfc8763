/*
 * Robolectric tests of the event screen's jigsaw game, built on StagePlayer's helpers for starting
 * the app, polling with await, tapping and playing stages. Tests may pre-store finished or partial
 * piece records with eventRecord, then open the event screen from the home entrance and wait for
 * the current JigsawView. They check three behaviours. The pager shows two jigsaws with their own
 * rewards rows, and a piece played through its three stages unlocks its cell. Finishing the last
 * of nine pieces stores one award, adds its hints and activates the next jigsaw, without
 * repeating. Cells show per-piece progress and react to taps by that progress.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.free.finddifference.spot.differences.game.R;
import com.grid.event.database.MyAppDataBase;
import com.grid.event.database.entity.EventAwardInfo;
import com.grid.event.model.ItemDifficulty;
import com.grid.event.view.JigsawView;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.GameRecord;
import com.norsalix.art.model.GameType;

import kotlin.Pair;
import kotlin.Triple;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The server stand-in's event (a 3x3 jigsaw "puzzle1", then a 2x2 "puzzle2", of event
 * "1", each piece a puzzle level of three stages) on the event screen, a piece played to its end,
 * and a completed jigsaw's rewards (then the next jigsaw's page state).
 */
@RunWith(RobolectricTestRunner.class)
public class EventJigsawTest {

    @Before
    public void freshStart() {
        // Runs StagePlayer.reset before every test so each starts only from the state it sets up
        // itself.
        StagePlayer.reset();
    }

    @Test
    public void eventScreenListsTheJigsawAndAPiecePlayedToItsEndUnlocksItsCell() throws Exception {
        // Returns the activity once a stage has been played. openEventScreen then waits for the
        // entrance to become visible.
        MainActivity main = StagePlayer.startAfterAFinishedStage();
        EventFragment event = openEventScreen(main);
        assertEquals("Placeholder event", event.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, event.tvLeftTime.getVisibility());
        // One pager page per jigsaw: puzzle1 and puzzle2.
        assertEquals(2, event.eventPager.getAdapter().getItemCount());
        JigsawView jigsaw = StagePlayer.await("the jigsaw", event::getCurrentJigsawView);
        assertEquals("puzzle1", jigsaw.getJigsaw().getKey());
        // A 3x3 jigsaw has 9 cells, and none is complete with no records stored.
        assertEquals(9, jigsaw.getItemCount());
        assertEquals(0, jigsaw.getCompleteItemCount());
        // The rewards row shows the jigsaw's rewards: 3 hints, no shuffles.
        StagePlayer.await("the rewards row", () -> event.tvHint.getVisibility() == View.VISIBLE);
        assertEquals("x3", event.tvHint.getText().toString());
        assertEquals(View.GONE, event.tvShuffle.getVisibility());
        // Swiped to the second jigsaw (not yet activated): its own rewards row and the way back.
        event.eventPager.setCurrentItem(1, false);
        StagePlayer.idle();
        assertEquals("x2", event.tvHint.getText().toString());
        // A page other than the activated jigsaw shows btnActive, and its click returns the pager
        // to page 0.
        assertEquals(View.VISIBLE, event.btnActive.getVisibility());
        event.btnActive.performClick();
        StagePlayer.await("the first jigsaw again", () -> event.eventPager.getCurrentItem() == 0);
        assertEquals("x3", event.tvHint.getText().toString());
        // This test, unlike the other two, leaves PREF_KEY_SHOWN_TUTORIAL unset, so the tutorial
        // appears. Two Next taps step through it, and the last check shows it gone.
        EventTutorialDialog tutorial = StagePlayer.await("the event tutorial", () ->
                (EventTutorialDialog) main.getSupportFragmentManager().findFragmentByTag("event_tutorial"));
        tutorial.btnNext.performClick();
        tutorial.btnNext.performClick();

        // Plays the selected piece 0 through its three stages, then taps the final screen's event
        // button to go back.
        playPiece(main, event, 0).eventButton.performClick();

        EventFragment back = awaitEventScreen(main);
        JigsawView after = StagePlayer.await("the jigsaw again", back::getCurrentJigsawView);
        // Cell (0, 0) is piece 0 in row-major order. 100 means all three stages are done, while
        // neighbour (0, 1) stays at 0.
        StagePlayer.await("the played piece's cell unlocked", () -> after.getProgressAt(0, 0) == 100f);
        assertEquals(1, after.getCompleteItemCount());
        assertEquals(0f, after.getProgressAt(0, 1), 0f);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("event_tutorial"));
    }

    @Test
    public void aCompletedJigsawGrantsItsRewardsOnce() throws Exception {
        // Marks the tutorial as already shown, so no tutorial dialog is expected in this test.
        RuntimeEnvironment.getApplication().getSharedPreferences("event_misc_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("PREF_KEY_SHOWN_TUTORIAL", true).commit();
        // Pieces 1 to 8 are recorded as fully played, leaving only piece 0, so finishing it
        // completes the jigsaw.
        for (int piece = 1; piece < 9; piece++) {
            StagePlayer.saveRecords(eventRecord(piece, 3));
        }
        MainActivity main = StagePlayer.startAfterAFinishedStage();
        EventFragment event = openEventScreen(main);
        JigsawView jigsaw = StagePlayer.await("the jigsaw", event::getCurrentJigsawView);
        StagePlayer.await("eight pieces done", () -> jigsaw.getCompleteItemCount() == 8);
        // One hint is held before any reward.
        assertEquals(1, hints());

        EventFinishFragment finish = playPiece(main, event, 0);
        // Meanwhile the game stores the jigsaw's award in event.db and marks the jigsaw done.
        StagePlayer.await("the award stored", () -> awards(main).size() == 1);
        // The award key joins event id 1 and jigsaw position 0.
        assertEquals("1_0", awards(main).get(0).eventIdJigsawPosition);
        // Position 1 means puzzle2 is now the activated jigsaw.
        StagePlayer.await("the next jigsaw activated", () ->
                EventManager.INSTANCE.findActivatedEvent(main).getActivatedJigsawPosition(main) == 1);
        finish.eventButton.performClick();

        EventRewardDialog reward = StagePlayer.await("the reward dialog", () ->
                (EventRewardDialog) main.getSupportFragmentManager().findFragmentByTag("event_reward"));
        // The reward dialog and the event screen are expected together. The dialog is closed only
        // after the screen's next-jigsaw state is checked.
        EventFragment back = awaitEventScreen(main);
        // The event screen shows the next jigsaw, with its Play button and its own rewards row.
        StagePlayer.await("the next jigsaw shown", () -> back.eventPager.getCurrentItem() == 1);
        // Ten more idle rounds let the pager settle on page 1 before its views are read.
        StagePlayer.idle(10);
        assertEquals("puzzle2", back.getCurrentJigsawView().getJigsaw().getKey());
        assertEquals(View.VISIBLE, back.btnPlay.getVisibility());
        assertEquals(View.INVISIBLE, back.btnNext.getVisibility());
        assertEquals("x2", back.tvHint.getText().toString());
        // The 3 hints from puzzle1's reward plus the 1 already held give 4.
        StagePlayer.await("the jigsaw's 3 hints added to the one held", () -> hints() == 4);
        reward.getView().findViewById(R.id.btn_ok).performClick();
        StagePlayer.await("the reward dialog closed", () ->
                main.getSupportFragmentManager().findFragmentByTag("event_reward") == null);

        // The records change again (an older result of a piece arrives): nothing is granted twice.
        StagePlayer.saveRecords(eventRecord(5, 3));
        StagePlayer.idle(20);
        back.ivBack.performClick();
        StagePlayer.awaitHome(main);
        openEventScreen(main);
        StagePlayer.idle(20);
        // No new reward dialog, still one award row and still 4 hints show the grant happened
        // once.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("event_reward"));
        assertEquals(1, awards(main).size());
        assertEquals(4, hints());
    }

    @Test
    public void cellsFollowTheirPiecesRecordsAndATapOffersWhatThePieceAllows() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("event_misc_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("PREF_KEY_SHOWN_TUTORIAL", true).commit();
        // Piece 0 is fully played (3 of 3) and piece 4 is started (1 of 3).
        StagePlayer.saveRecords(eventRecord(0, 3), eventRecord(4, 1));
        MainActivity main = StagePlayer.startAfterAFinishedStage();
        EventFragment event = openEventScreen(main);
        JigsawView jigsaw = StagePlayer.await("the jigsaw", event::getCurrentJigsawView);
        StagePlayer.await("the pieces' progress", () -> jigsaw.getCompleteItemCount() == 1);
        assertEquals(100f, jigsaw.getProgressAt(0, 0), 0f);
        // Piece 4 on a 3-wide grid is row 1, column 1. One of three stages gives 100 / 3, about
        // 33.33.
        assertEquals(100f / 3, jigsaw.getProgressAt(1, 1), 0.01f);
        assertEquals(0f, jigsaw.getProgressAt(0, 2), 0f);
        assertEquals(1, jigsaw.getSelectedPosition());

        // A done piece is not played again; a started one offers continue or restart.
        tapCell(jigsaw, 0, 0);
        // Tapping a done cell shows no action bar and leaves the event screen in place.
        assertEquals(View.GONE, event.clBottomAction.getVisibility());
        assertTrue(StagePlayer.content(main) instanceof EventFragment);
        tapCell(jigsaw, 1, 1);
        // A started cell shows the continue-or-restart bar, and Cancel hides it again.
        assertEquals(View.VISIBLE, event.clBottomAction.getVisibility());
        event.tvCancel.performClick();
        assertEquals(View.GONE, event.clBottomAction.getVisibility());

        // A new piece starts at once, with the stages of its own puzzle level.
        tapCell(jigsaw, 0, 2);
        PlaygroundFragment playground = StagePlayer.awaitPlayground(main);
        assertEquals(GameType.EVENT, playground.getGameType());
        // These values fix how piece 2 maps to a puzzle key and its starting stage index.
        assertEquals("puzzle1_3", playground.stageModel.puzzleKey);
        assertEquals(1, playground.stageModel.stageIndex);
    }

    static void tapCell(JigsawView jigsaw, int row, int column) {
        // Taps the cell's centre, half a cell past its column and row edges. For example, row 1,
        // column 1 is at 1.5 × cellWidth, 1.5 × cellHeight.
        StagePlayer.tap(jigsaw, (column + 0.5f) * jigsaw.cellWidth, (row + 0.5f) * jigsaw.cellHeight);
        StagePlayer.idle(5);
    }

    static EventFragment openEventScreen(MainActivity main) {
        // Accepts the entrance only once it exists and is visible, so the click below reaches a
        // shown view.
        View entrance = StagePlayer.await("the event entrance", () -> {
            View v = main.findViewById(R.id.event_entrance_view);
            return v != null && v.getVisibility() == View.VISIBLE ? v : null;
        });
        entrance.performClick();
        return awaitEventScreen(main);
    }

    static EventFragment awaitEventScreen(FragmentActivity main) {
        // Accepts the content fragment only once it is an EventFragment with a created view, so
        // callers can read its views at once.
        return StagePlayer.await("the event screen", () -> {
            Fragment f = StagePlayer.content(main);
            return f instanceof EventFragment && f.getView() != null ? (EventFragment) f : null;
        });
    }

    /** The hints the player holds, as the game stores them. */
    static int hints() {
        // Falls back to 1 when no count is stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getInt("PREF_KEY_HINT_REMAIN", 1);
    }

    static List<EventAwardInfo> awards(MainActivity main) {
        try {
            // Runs the DAO query through StagePlayer.query and wraps any exception in an
            // AssertionError, so the helper can be called inside await lambdas.
            return StagePlayer.query(() -> MyAppDataBase.getInstance(main).eventAwardDao().getAllAwards());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Play on the selected piece, then its three stages; returns the last event finish screen. */
    static EventFinishFragment playPiece(MainActivity main, EventFragment event, int piece) {
        // Idles first so the selected piece and the Play button are current before the click.
        StagePlayer.idle(10);
        event.btnPlay.performClick();
        for (int stage = 1; stage <= 3; stage++) {
            // playStage plays one stage and returns the screen shown afterwards, which here must
            // be the event finish screen.
            Fragment shown = StagePlayer.playStage(main);
            assertTrue(shown instanceof EventFinishFragment);
            EventFinishFragment finish = (EventFinishFragment) shown;
            // The title is the unfinished description filled with stages done so far and 3. For
            // example, after stage 1 it is filled with 1 and 3.
            assertEquals(main.getString(R.string.daily_challenges_unfinished_description, stage, 3),
                    finish.titleText.getText().toString());
            // Copied to an effectively final local because the lambda below cannot capture the
            // changing loop variable.
            int done = stage;
            // The game records the piece's progress meanwhile (a user reads the finish screen).
            StagePlayer.await("the piece's progress recorded", () -> {
                List<Pair<Triple<String, Integer, Integer>, Float>> progress =
                        EventManager.INSTANCE.rewardQueue.getValue();
                // Expects an entry for event 1, jigsaw 0 and this piece with progress done × 100 /
                // 3, for example about 66.67 after stage 2.
                return progress != null && progress.contains(new Pair<>(new Triple<>("1", 0, piece), done * 100f / 3));
            });
            // Only the third stage's finish screen shows the event button. Earlier ones show
            // Continue, which starts the next stage.
            if (stage == 3) {
                assertEquals(View.VISIBLE, finish.eventButton.getVisibility());
                return finish;
            }
            assertEquals(View.VISIBLE, finish.continueButton.getVisibility());
            finish.continueButton.performClick();
        }
        // The loop returns on stage 3, so this throw is never reached.
        throw new AssertionError("unreachable");
    }

    /** A record of piece (0-based, row-major) of the event's jigsaw with stages of 3 finished. */
    static GameRecordInfo eventRecord(int piece, int stages) {
        // Passes stages and 3 as the stages done and the total, flags completion only when stages
        // is 3, and stamps the current time. getEventGameTypeInfo ties the record to event 1,
        // jigsaw 0 and the given piece at easy difficulty.
        return new GameRecordInfo(0, stages, 3, GameType.EVENT.getValue(), System.currentTimeMillis(),
                GameRecord.Companion.getEventGameTypeInfo("1", 0, piece, ItemDifficulty.EASY), stages == 3);
    }
}
