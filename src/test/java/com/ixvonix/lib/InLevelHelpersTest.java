/*
 * Tests for features inside a running level: the continue dialog after three misses, hints paid by
 * held hints, coins, a rewarded ad or an unlimited-hints purchase, the countdown and its time's-up
 * dialog, pausing with the sound switch, and leaving through back. Each test starts from
 * StagePlayer.reset(), launches MainActivity, presses the home screen's start button and then
 * works the PlaygroundFragment's views. Results are read from the fragment's models, from dialogs
 * found by tag in the support fragment manager, and from the "misc_prefs" preferences. startStage
 * must commit its preferences before the game starts, because the test expects the game to read
 * them at launch.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.FakeBillingStore;
import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.StageData;
import com.norsalix.art.model.StageMark;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * In a level, hints, the countdown and time's up, the continue dialog on the third
 * miss, pause, and leaving through back.
 */
@RunWith(RobolectricTestRunner.class)
public class InLevelHelpersTest {

    /**
     * Runs before every test, so no test depends on what an earlier one left behind in
     * StagePlayer's shared state.
     */
    @Before
    public void freshStart() {
        StagePlayer.reset();
    }

    @Test
    public void thirdMissOffersContinueByCoinsAndBackLeavesForHome() throws Exception {
        MainActivity main = StagePlayer.startGame();
        StagePlayer.awaitHome(main).btnEnterGame.performClick();
        PlaygroundFragment playground = StagePlayer.awaitPlayground(main);
        // The coin count is taken before the misses, so the later assertion measures only what the
        // coin continue cost.
        int coins = playground.coinModel.getCoins();

        Fragment warning = missThrice(main, playground);
        assertTrue(warning instanceof ContinueRewardDialog);

        // The coin button on the continue dialog, which is found by its view id.
        warning.getView().findViewById(R.id.cl_btn_continue_coin).performClick();
        // Dismissing a fragment is not applied at once, so the test waits for the "warning" tag to
        // go before it reads the coins.
        StagePlayer.await("the continue dialog to close", () -> main.getSupportFragmentManager().findFragmentByTag("warning") == null);
        // The coin continue takes 10 coins. jigsawIndex, which PlaygroundTest sees rise to 1 after
        // a single miss, is back at 0, so the misses were forgiven.
        assertEquals(coins - 10, playground.coinModel.getCoins());
        assertEquals(0, playground.jigsawIndex);

        // The back button does not leave at once: it opens a confirmation tagged "exit_confirm",
        // and only its exit button goes home.
        playground.btnBack.performClick();
        Fragment exit = StagePlayer.await("the exit dialog", () -> main.getSupportFragmentManager().findFragmentByTag("exit_confirm"));
        exit.getView().findViewById(R.id.btn_exit).performClick();
        StagePlayer.awaitHome(main);
        // Once home is shown, the confirmation must be gone as well, not left on top of the home
        // screen.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("exit_confirm"));
    }

    @Test
    public void thirdMissContinuesByAnAdThatLoadsAfterThePress() throws Exception {
        MainActivity main = StagePlayer.startGame();
        StagePlayer.awaitHome(main).btnEnterGame.performClick();
        PlaygroundFragment playground = StagePlayer.awaitPlayground(main);
        // Taken before the misses, so it can show that the ad continue costs no coins.
        int coins = playground.coinModel.getCoins();
        Fragment warning = missThrice(main, playground);

        // No continue ad loaded yet: the press asks for one and the dialog's timer shows it.
        AdPlacementManager.continueRewardedAd = null;
        warning.getView().findViewById(R.id.cl_btn_continue_ad).performClick();
        StagePlayer.await("the continue dialog to close", () -> main.getSupportFragmentManager().findFragmentByTag("warning") == null);
        // Continuing by ad leaves the coins as they were, and it clears the miss count just as the
        // coin continue does.
        assertEquals(coins, playground.coinModel.getCoins());
        assertEquals(0, playground.jigsawIndex);
        // Identity, not type: the same PlaygroundFragment instance is still the content, so the
        // level carries on and no new playground replaced it.
        assertTrue(StagePlayer.content(main) == playground);
    }

    @Test
    public void hintRevealsAMarkForAHintLeftThenForCoins() throws Exception {
        // An empty editor, so the only preference written is startStage's stage 2, and the hint
        // and coin counts are whatever a fresh game holds.
        PlaygroundFragment playground = startStage(prefs().edit());
        // Held so the checks below can compare the views' StageData by identity and count the
        // marks found in this exact object.
        StageData data = playground.stageModel.getStageData().getValue();
        assertEquals("1", playground.tvHintCount.getText().toString());
        // One hint held, but none spent yet, so no mark carries the hint flag.
        assertEquals(0, PlaygroundTest.hinted(playground));

        // One hint left: a mark not yet found is shown on both pictures, the count goes to 0.
        playground.btnHint.performClick();
        StagePlayer.idle();
        StageMark hinted = hintedMark(playground);
        assertFalse(hinted.getFound());
        // Both task views hold this very StageData, so the hint flag set on one mark shows on both
        // pictures.
        assertTrue(playground.taskView1.stageData == data && playground.taskView2.stageData == data);
        assertEquals(0, playground.hintRewardViewModel.getHints());
        // The default of -1 means a missing key would fail the check instead of passing as 0.
        assertEquals(0, prefs().getInt("PREF_KEY_HINT_REMAIN", -1));
        // The free hint left the coins at 30, which the coin-paid hint below brings down to 20.
        assertEquals(30, playground.coinModel.getCoins());
        // No hints left but 30 coins: the button offers the hint for coins.
        assertEquals(View.INVISIBLE, playground.tvHintCount.getVisibility());
        assertEquals(View.VISIBLE, playground.clHintResumeCoin.getVisibility());

        // The hinted mark is found first, so the next hint has to pick another mark; hintedMark
        // fails if two marks are hinted at once.
        StagePlayer.tapMark(playground, hinted);
        StagePlayer.await("the hinted mark found", () -> data.getFoundCount() == 1);
        playground.btnHint.performClick();
        StagePlayer.idle();
        StageMark next = hintedMark(playground);
        assertTrue(next != hinted && !next.getFound());
        // With no hints held, the hint costs coins: 30 - 10 = 20. The held hint count stays at 0.
        assertEquals(20, playground.coinModel.getCoins());
        assertEquals(0, playground.hintRewardViewModel.getHints());
    }

    @Test
    public void withNoHintsNorCoinsTheRewardedAdAddsAHint() throws Exception {
        // The hint button offers the rewarded ad (AdPlacementManager's "hint" placement).
        PlaygroundFragment playground = startStage(prefs().edit()
                .putInt("PREF_KEY_HINT_REMAIN", 0).putInt("PREF_KEY_COIN_REMAIN", 0));
        // With 0 hints and 0 coins, neither a held hint nor the coin price applies, so the button
        // shows the watch-ad label instead of the coin offer.
        assertEquals(View.VISIBLE, playground.tvHintWatchAd.getVisibility());
        assertEquals(View.INVISIBLE, playground.clHintResumeCoin.getVisibility());
        assertEquals(0, playground.hintRewardViewModel.getHints());

        playground.btnHint.performClick();
        // The ad's reward adds one to the held hints. It does not reveal a mark, which is why the
        // hinted count below is still 0.
        StagePlayer.await("the rewarded hint", () -> playground.hintRewardViewModel.getHints() == 1);
        // The wait ends only once the ad's loading overlay has gone, so the label checks after it
        // see the settled screen.
        StagePlayer.await("the loading overlay to go", () -> playground.loading.getVisibility() == View.GONE);
        assertEquals(0, PlaygroundTest.hinted(playground));
        assertEquals("1", playground.tvHintCount.getText().toString());
        assertEquals(View.VISIBLE, playground.tvHintCount.getVisibility());
        assertEquals(View.INVISIBLE, playground.tvHintWatchAd.getVisibility());
        assertEquals(0, playground.coinModel.getCoins());
    }

    @Test
    public void countdownAtZeroOpensTimesUpAndRestartStartsTheStageAgain() throws Exception {
        // A 5-second countdown, short enough to run out while the test waits.
        PlaygroundFragment playground = startStage(countdown(prefs().edit(), "5"));
        MainActivity main = (MainActivity) playground.requireActivity();
        StageData data = playground.stageModel.getStageData().getValue();
        assertEquals(View.VISIBLE, playground.countdownTimeView.getVisibility());
        assertEquals(View.VISIBLE, playground.btnTimer.getVisibility());

        // One mark is found first, so the restart can be seen to clear the found count.
        StagePlayer.tapMark(playground, data.getMarkList().get(0));
        StagePlayer.await("a mark found", () -> data.getFoundCount() == 1);
        Fragment timesUp = StagePlayer.await("time's up", () -> main.getSupportFragmentManager().findFragmentByTag("times_up"));
        assertTrue(timesUp instanceof TimesUpDialog);
        // At time's up the clock reads zero and the game model stops running.
        assertEquals("00:00", playground.countdownTimeView.timeText.getText().toString());
        assertFalse(playground.playgroundModel.isGameRunning());

        timesUp.getView().findViewById(R.id.btn_restart).performClick();
        StagePlayer.await("time's up to close", () -> main.getSupportFragmentManager().findFragmentByTag("times_up") == null);
        // The restart clears the found marks and the progress bar, and runs the game again in the
        // same playground.
        assertEquals(0, data.getFoundCount());
        assertEquals(0, playground.findProgressView.getProgress());
        assertTrue(playground.playgroundModel.isGameRunning());
        // The timer starts from the full 5 seconds again. A remaining time just above 4000 ms
        // reads "00:04", so the label shows whole seconds left.
        assertTrue(PlayTimerManager.playTimer().remainingTime > 4000);
        assertEquals("00:04", playground.countdownTimeView.timeText.getText().toString());
        assertTrue(StagePlayer.content(main) == playground);
    }

    @Test
    public void pauseSwitchesSoundOffInThePreferencesAndTheMusicStops() throws Exception {
        // The playground's music, which the host plays once it knows the file.
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Robolectric's ShadowMediaPlayer needs media info registered for a data source before a
        // player can use it. Here the music resource gets a 60,000 ms length and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.playground_bgm),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // A 100-second countdown, so time's up cannot open and get in the way of the pause window.
        PlaygroundFragment playground = startStage(countdown(prefs().edit(), "100"));
        MainActivity main = (MainActivity) playground.requireActivity();
        // The music plays once the level has started, which the switch below turns off and on.
        assertTrue(playground.bgmPlayer.mediaPlayer.isPlaying());

        playground.ivPause.performClick();
        PauseWindow pause = (PauseWindow) StagePlayer.await("the pause window", () -> main.getSupportFragmentManager().findFragmentByTag("pause"));
        StagePlayer.idle();
        // Opening the pause window stops the game model.
        assertFalse(playground.playgroundModel.isGameRunning());
        pause.soundsSwitch.performClick();
        StagePlayer.idle();
        // Each getBoolean default is the opposite of the value expected, so a key the switch never
        // wrote fails the check.
        assertFalse(prefs().getBoolean("PREF_KEY_SETTINGS_SOUNDS", true));
        // Switching sound off does more than pause the player: it leaves bgmPlayer with no
        // MediaPlayer at all, and a new one plays once sound is on again.
        assertNull(playground.bgmPlayer.mediaPlayer);

        // Switched on again, the music plays again.
        pause.soundsSwitch.performClick();
        StagePlayer.idle();
        assertTrue(prefs().getBoolean("PREF_KEY_SETTINGS_SOUNDS", false));
        assertTrue(playground.bgmPlayer.mediaPlayer.isPlaying());

        pause.getView().findViewById(R.id.btn_continue).performClick();
        StagePlayer.await("the pause window to close", () -> main.getSupportFragmentManager().findFragmentByTag("pause") == null);
        // Continue closes the window and runs the game again.
        assertTrue(playground.playgroundModel.isGameRunning());
    }

    static SharedPreferences prefs() {
        // The same "misc_prefs" file the game uses, opened in mode 0, which is
        // Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0);
    }

    /** Turns the countdown on, the game's own way (a forced remote-config value), at that many seconds. */
    static SharedPreferences.Editor countdown(SharedPreferences.Editor prefs, String seconds) {
        // Returns the caller's editor, so the values reach the same commit as startStage's stage
        // number.
        return prefs.putString("prefFirebaseForceValue_game_countdown_enable", "on")
                .putString("prefFirebaseForceValue_game_countdown_seconds", seconds);
    }

    /** With the tutorial behind the player (stage 2 reached), starts the stage from the home screen. */
    /** An owner of unlimited hints pays neither a held hint nor coins for a hint. */
    @Test
    public void unlimitedHintsCostNeitherHintsNorCoins() throws Exception {
        // A bought unlimited-hints item is placed in the fake billing store before the game
        // starts, so the game finds it when it queries purchases.
        FakeBillingStore.addPurchaseForTest("inapp", StoreTest.purchase(SkuUtils.SKU_UNLIMITED_HINTS, "t24-hints", 0));
        // The finally block forgets the purchase, so later tests do not start out owning unlimited
        // hints.
        try {
            // 13 hints and 5 coins are values that can be told apart, so any hint or coin spent
            // would show up in the checks.
            PlaygroundFragment playground = startStage(prefs().edit()
                    .putInt("PREF_KEY_HINT_REMAIN", 13).putInt("PREF_KEY_COIN_REMAIN", 5));
            // Boolean.TRUE.equals is false while the LiveData still holds null, so the wait lasts
            // until billing has answered.
            StagePlayer.await("the unlimited hints", () -> Boolean.TRUE.equals(BillingStates.hasUnlimitedHints.getValue()));
            playground.btnHint.performClick();
            StagePlayer.idle();
            StageMark hinted = hintedMark(playground);
            // The hint was shown, yet the held count stays at 13.
            assertEquals(13, playground.hintRewardViewModel.getHints());

            // With no hints held and 5 coins, the next hint is free too.
            playground.hintRewardViewModel.setHintCount(0);
            StagePlayer.tapMark(playground, hinted);
            StagePlayer.await("the hinted mark found", () -> hinted.getFound());
            playground.btnHint.performClick();
            StagePlayer.idle();
            assertTrue(hintedMark(playground) != hinted);
            // The coins stay at 5 in both the model and the stored preference, so this hint was
            // free.
            assertEquals(5, playground.coinModel.getCoins());
            assertEquals(5, prefs().getInt("PREF_KEY_COIN_REMAIN", -1));
            assertEquals(0, playground.hintRewardViewModel.getHints());
        } finally {
            StagePlayer.forgetPurchases();
        }
    }

    /**
     * Reaches a level past the tutorial by storing stage 2; PlaygroundTest shows stage 1 is the
     * tutorial.
     */
    static PlaygroundFragment startStage(SharedPreferences.Editor prefs) throws Exception {
        // commit() returns false if the write failed, and the stage must be on disk before
        // startGame reads it. Any values the caller chained onto the editor are written in this
        // same commit.
        assertTrue(prefs.putInt("PREF_KEY_STAGE", 2).commit());
        MainActivity main = StagePlayer.startGame();
        StagePlayer.awaitHome(main).btnEnterGame.performClick();
        PlaygroundFragment playground = StagePlayer.awaitPlayground(main);
        // The wait for stage data is checked at 330, so the tests can read the marks at once.
        StagePlayer.idle();
        assertNotNull(playground.stageModel.getStageData().getValue());
        return playground;
    }

    /** Three taps beside every mark; returns the dialog the third miss opens. */
    static Fragment missThrice(MainActivity main, PlaygroundFragment playground) {
        // Each tap lands at (1, 1) in the first picture, which PlaygroundTest treats as a tap
        // outside every mark. The third miss opens the "warning" dialog.
        for (int miss = 0; miss < 3; miss++) {
            StagePlayer.tap(playground.taskView1, 1, 1);
            StagePlayer.idle(4);
        }
        return StagePlayer.await("the continue dialog", () -> main.getSupportFragmentManager().findFragmentByTag("warning"));
    }

    /**
     * Returns the one mark with its hint flag set, and fails on none or on two, so a hint can
     * never land on more than one mark.
     */
    static StageMark hintedMark(PlaygroundFragment playground) {
        StageMark hinted = null;
        for (StageMark mark : playground.stageModel.getStageData().getValue().getMarkList()) {
            if (mark.getHint()) {
                assertNull("a second mark hinted", hinted);
                hinted = mark;
            }
        }
        assertNotNull("no mark hinted", hinted);
        return hinted;
    }
}
