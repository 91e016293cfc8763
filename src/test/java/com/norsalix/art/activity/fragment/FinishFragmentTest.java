package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.free.finddifference.spot.differences.game.R;
import com.ixvonix.lib.Achievement;
import com.ixvonix.lib.AchievementManager;
import com.ixvonix.lib.HomeFragment;
import com.ixvonix.lib.PlaygroundFragment;
import com.ixvonix.lib.StagePlayer;
import com.norsalix.art.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** A finished stage's finish screen, its level band and gift, Next and Home. */
@RunWith(RobolectricTestRunner.class)
public class FinishFragmentTest {

    @Before
    public void freshStart() {
        StagePlayer.reset();
    }

    @Test
    public void finishedStageShowsItsFinishScreenThenNextPlaysTheNextAndHomeGoesHome() throws Exception {
        MainActivity main = StagePlayer.startGame();
        main.findViewById(R.id.btn_enter_game).performClick();

        FinishFragment finish = (FinishFragment) StagePlayer.playStage(main);
        assertEquals(main.getString(R.string.stage, 1), finish.tvStage.getText().toString());
        assertEquals("30", finish.tvCoinCount.getText().toString());
        // No badge belongs to stage 1.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("achievement_finish"));
        SharedPreferences prefs = main.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        assertEquals(2, prefs.getInt("PREF_KEY_STAGE", 0));
        assertEquals(2, prefs.getInt("PREF_KEY_MAX_STAGE", 0));
        assertTrue(prefs.getBoolean("PREF_KEY_FINISH_ANY_STAGE", false));
        // Once the "complete" animation has played: the first band (Lv 5, 10, 20) with stage 1 of
        // 20 done, and the gift of its first milestone, shown when tapped.
        showWindow(main, true);
        StagePlayer.await("the level band", () -> finish.finishedLevel.getVisibility() == View.VISIBLE);
        showWindow(main, false);
        assertEquals("Lv 5", finish.tvLv1.getText().toString());
        assertEquals("Lv 20", finish.tvLv3.getText().toString());
        assertEquals(100, finish.finishedLevel.getProgress());
        assertEquals(2000, finish.finishedLevel.getMax());
        assertEquals(View.GONE, finish.tvShowGift.getVisibility());
        finish.ivGift.performClick();
        assertEquals(View.VISIBLE, finish.tvShowGift.getVisibility());
        assertEquals(String.valueOf(AchievementManager.achievements.get(0).hintReward), finish.tvShowGift.getText().toString());

        finish.btnNext.performClick();
        PlaygroundFragment next = StagePlayer.awaitPlayground(main);
        assertEquals(main.getString(R.string.stage, 2), next.tvStage.getText().toString());
        FinishFragment second = (FinishFragment) StagePlayer.playStage(main);
        assertEquals(main.getString(R.string.stage, 2), second.tvStage.getText().toString());
        assertEquals(3, prefs.getInt("PREF_KEY_STAGE", 0));

        second.btnHome.performClick();
        HomeFragment home = StagePlayer.awaitHome(main);
        StagePlayer.await("the next stage on the home screen",
                () -> main.getString(R.string.stage, 3).equals(home.tvStage.getText().toString()));
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * The gift under a milestone shows what the badge of that stage pays: after stage 6
     * the gift lies under "Lv 10", whose badge pays 2 hints.
     */
    @Test
    public void theGiftOfAMilestoneShowsWhatItsBadgePays() throws Exception {
        StagePlayer.finishedStages(5);
        MainActivity main = StagePlayer.startGame();
        main.findViewById(R.id.btn_enter_game).performClick();
        FinishFragment finish = (FinishFragment) StagePlayer.playStage(main);
        assertEquals(main.getString(R.string.stage, 6), finish.tvStage.getText().toString());
        showWindow(main, true);
        StagePlayer.await("the level band", () -> finish.finishedLevel.getVisibility() == View.VISIBLE);
        showWindow(main, false);
        assertEquals("Lv 10", finish.tvLv2.getText().toString());
        finish.ivGift.performClick();
        Achievement badge = AchievementManager.achievements.get(1);
        assertEquals(10, badge.stage);
        assertEquals(String.valueOf(badge.hintReward), finish.tvShowGift.getText().toString());
    }

    /** Past stage 125 the bands are 75 wide: stage 200 ends the band 125 to 200, full. */
    @Test
    public void theLastStageOfABandPast125FillsThatBand() throws Exception {
        StagePlayer.finishedStages(199);
        MainActivity main = StagePlayer.startGame();
        // The server stand-in holds a few stages only, so stage 200's finish screen is opened as a
        // level's end opens it (OpenFinishScreenAction).
        FinishFragment finish = new FinishFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_STAGE", 200);
        args.putString("EXTRA_STAGE_ID", "");
        finish.setArguments(args);
        main.getSupportFragmentManager().beginTransaction()
                .replace(com.applovin.sdk.R.id.content, finish).addToBackStack(null).commit();
        showWindow(main, true);
        StagePlayer.await("the level band", () -> finish.finishedLevel != null && finish.finishedLevel.getVisibility() == View.VISIBLE);
        showWindow(main, false);
        assertEquals("Lv 200", finish.tvLv3.getText().toString());
        assertEquals(finish.finishedLevel.getMax(), finish.finishedLevel.getProgress());
    }

    /**
     * Robolectric reports an activity's window as gone, so Lottie never plays: the window is shown
     * while the animation plays (not longer: drawing every frame of the playground is slow here).
     */
    static void showWindow(Activity activity, boolean shown) throws Exception {
        Object root = activity.getWindow().getDecorView().getParent();
        Method visible = root.getClass().getDeclaredMethod("dispatchAppVisibility", boolean.class);
        visible.setAccessible(true);
        visible.invoke(root, shown);
    }
}
