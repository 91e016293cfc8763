/*
 * Robolectric tests that drive the real screens to check achievement badges. Finishing the fifth
 * stage brings up the badge dialog and its hint reward. Claiming it, plainly or doubled, adds
 * hints and records the claim. The rank list shows each badge's progress, claim button and claimed
 * mark, and the home screen's red dot follows the unclaimed badges. Each test seeds finished
 * stages, clicks through views and polls with StagePlayer.await until a fragment or value appears.
 * awaitBadge, awaitRank and row find dialogs by fragment tag and rows by adapter position.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.fragment.FinishFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An achievement completed by finishing stages, its claim, and the rank screen's list. */
@RunWith(RobolectricTestRunner.class)
public class AchievementTest {

    @Before
    public void freshStart() {
        // Runs before every test, so each one seeds its own finished stages from a fresh start.
        StagePlayer.reset();
    }

    @Test
    public void finishingTheFifthStageOffersItsBadgeWhoseClaimAddsTheHintsAndTheRankListShowsIt() throws Exception {
        // With four stages seeded, the stage played next is the fifth, the one the first badge
        // needs. The returned preferences are read later for the claimed set.
        SharedPreferences prefs = StagePlayer.finishedStages(4);
        MainActivity main = StagePlayer.startGame();
        main.findViewById(R.id.btn_enter_game).performClick();
        FinishFragment finish = (FinishFragment) StagePlayer.playStage(main);
        assertEquals(main.getString(R.string.stage, 5), finish.tvStage.getText().toString());

        AchievementFinishDialog badge = awaitBadge(main);
        Achievement first = AchievementManager.achievements.get(0);
        // The first achievement is the stage-5 badge, so its hintReward is what the dialog should
        // display.
        assertEquals(5, first.stage);
        assertEquals(main.getString(R.string.level_n_completed, 5), badge.tvComplete.getText().toString());
        assertEquals("+" + first.hintReward, badge.tvHintCount.getText().toString());
        // Hints are read just before the claim, so the later check measures only the reward.
        int hints = finish.hintRewardModel.getHints();
        badge.tvClaim.performClick();
        assertEquals(hints + first.hintReward, finish.hintRewardModel.getHints());
        // The dialog closes after the claim; the stored claim is checked only once the tag no
        // longer finds it.
        StagePlayer.await("the dialog closed", () -> main.getSupportFragmentManager().findFragmentByTag("achievement_finish") == null);
        assertTrue(prefs.getStringSet("PREF_KEY_ACHIEVEMENT_CLAIMED_SET", null).contains(first.claimKey));

        finish.btnHome.performClick();
        HomeFragment home = StagePlayer.awaitHome(main);
        home.btnRank.performClick();
        AchievementDialog rank = awaitRank(main);
        AchievementAdapter.AchievementViewHolder row1 = row(rank, 0);
        assertEquals(main.getString(first.titleRes), row1.levelText.getText().toString());
        // With five stages done, the first badge reads 5/5 at 100, shows as claimed and has its
        // button disabled. The second badge, for ten stages, reads 5/10, which is 50, and is
        // neither claimed nor claimable yet.
        assertEquals("5/5", row1.completeText.getText().toString());
        assertEquals(100, row1.progressBar.getProgress());
        assertEquals(View.VISIBLE, row1.claimedIcon.getVisibility());
        assertFalse(row1.buttonLayout.isEnabled());
        AchievementAdapter.AchievementViewHolder row2 = row(rank, 1);
        assertEquals("5/10", row2.completeText.getText().toString());
        assertEquals(50, row2.progressBar.getProgress());
        assertEquals(View.GONE, row2.claimedIcon.getVisibility());
        assertFalse(row2.buttonLayout.isEnabled());
    }

    /** The badge's "watch an ad: double reward" pays twice its hints, as the dialog shows. */
    @Test
    public void theBadgesDoubleRewardPaysTwiceItsHints() throws Exception {
        StagePlayer.finishedStages(4);
        MainActivity main = StagePlayer.startGame();
        main.findViewById(R.id.btn_enter_game).performClick();
        FinishFragment finish = (FinishFragment) StagePlayer.playStage(main);
        AchievementFinishDialog badge = awaitBadge(main);
        int hints = finish.hintRewardModel.getHints();
        // The reward is checked only after the dialog has gone and the looper has idled further,
        // because the doubled payout arrives after the click.
        badge.clDoubleReward.performClick();
        StagePlayer.await("the dialog closed", () -> main.getSupportFragmentManager().findFragmentByTag("achievement_finish") == null);
        StagePlayer.idle(5);
        // Twice the first badge's reward on top. For example, 10 hints before and a reward of 3
        // give 16.
        assertEquals(hints + 2 * AchievementManager.achievements.get(0).hintReward, finish.hintRewardModel.getHints());
    }

    /**
     * Returns null until the fragment under achievement_finish exists and has its view, so await
     * keeps polling.
     */
    static AchievementFinishDialog awaitBadge(FragmentActivity main) {
        return StagePlayer.await("the achievement dialog", () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("achievement_finish");
            return f != null && f.getView() != null ? (AchievementFinishDialog) f : null;
        });
    }

    /**
     * The rank screen: a badge can be claimed once its stages are finished, once; the rank dot
     * shows while a reached badge is unclaimed. A finish off a badge's stage offers no badge.
     */
    @Test
    public void reachedBadgesAreClaimedOnceFromTheRankScreenAndTheDotFollows() throws Exception {
        // Ten finished stages reach the first two badges, for 5 and 10 stages, but not the third,
        // for 20, as the rows below check.
        StagePlayer.finishedStages(10);
        MainActivity main = StagePlayer.startGame();
        HomeFragment home = StagePlayer.awaitHome(main);
        // Reached but unclaimed badges show the rank dot as soon as the home screen appears.
        assertEquals(View.VISIBLE, home.rankRedDot.getVisibility());
        home.btnRank.performClick();
        AchievementDialog rank = awaitRank(main);
        HintRewardViewModel hints = StoreTest.hintModel(main);
        int before = hints.getHints();

        assertTrue(row(rank, 0).buttonLayout.isEnabled());
        assertTrue(row(rank, 1).buttonLayout.isEnabled());
        assertFalse("20 stages not reached", row(rank, 2).buttonLayout.isEnabled());
        assertEquals("10/20", row(rank, 2).completeText.getText().toString());

        row(rank, 0).buttonLayout.performClick();
        StagePlayer.idle();
        assertEquals(before + AchievementManager.achievements.get(0).hintReward, hints.getHints());
        assertFalse(row(rank, 0).buttonLayout.isEnabled());
        assertEquals(View.VISIBLE, row(rank, 0).claimedIcon.getVisibility());
        // The dot stays after the first claim because the second reached badge is still unclaimed.
        // It goes only once both are claimed.
        assertEquals(View.VISIBLE, home.rankRedDot.getVisibility());
        row(rank, 1).buttonLayout.performClick();
        StagePlayer.idle();
        int afterBoth = before + AchievementManager.achievements.get(0).hintReward + AchievementManager.achievements.get(1).hintReward;
        assertEquals(afterBoth, hints.getHints());
        assertEquals(View.GONE, home.rankRedDot.getVisibility());
        // Claimed already, or not reached: nothing more.
        assertFalse(AchievementManager.claim(main, AchievementManager.achievements.get(0)));
        assertFalse(AchievementManager.claim(main, AchievementManager.achievements.get(2)));
        assertEquals(afterBoth, hints.getHints());
        // Two stored rows match the two successful claims; the refused claims above added none.
        Integer stored = StagePlayer.query(() -> com.norsalix.art.database.MyAppDataBase.getInstance().achievementDao().getAll().size());
        assertEquals(Integer.valueOf(2), stored);
    }

    static AchievementDialog awaitRank(FragmentActivity activity) {
        return StagePlayer.await("the achievement list", () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("achievement");
            // The instanceof check also turns away a fragment of another type under the same tag,
            // giving null and another poll.
            return f instanceof AchievementDialog && f.getView() != null ? (AchievementDialog) f : null;
        });
    }

    /** The list row of the badge at the given index (row 0 is the header). */
    static AchievementAdapter.AchievementViewHolder row(AchievementDialog rank, int index) {
        return StagePlayer.await("row " + index, () -> {
            // Adapter position 0 is the header, so badge i sits at position i + 1. Scrolling first
            // binds the row, because findViewHolderForAdapterPosition returns null for rows that
            // are not laid out.
            rank.recyclerView.scrollToPosition(index + 1);
            return (AchievementAdapter.AchievementViewHolder) rank.recyclerView.findViewHolderForAdapterPosition(index + 1);
        });
    }
}
