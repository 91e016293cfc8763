package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.fragment.FinishFragment;
import com.norsalix.art.model.GameType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's buttons and entrances, and its stage label after a finished stage. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void freshStart() {
        StagePlayer.reset();
    }

    @Test
    public void eachHomeButtonOpensItsScreenAndTheLabelFollowsTheFinishedStage() throws Exception {
        MainActivity main = StagePlayer.startGame();
        HomeFragment home = StagePlayer.awaitHome(main);
        assertEquals(main.getString(R.string.stage, 1), home.tvStage.getText().toString());

        home.btnEnterGame.performClick();
        Fragment finish = StagePlayer.playStage(main);
        assertTrue("not the finish screen: " + finish, finish instanceof FinishFragment);
        ((FinishFragment) finish).btnHome.performClick();
        home = StagePlayer.awaitHome(main);
        assertEquals(main.getString(R.string.stage, 2), home.tvStage.getText().toString());
        // The next stage's preview comes from the server's list.
        HomeFragment shown = home;
        StagePlayer.await("the next stage's preview", () -> shown.lottieLoading.getVisibility() == View.GONE);

        assertDialog(main, home.btnSettings, "settings", SettingsDialogFragment.class);
        assertDialog(main, home.ivOpenStore, "store", StoreActivity.class);
        assertDialog(main, home.ivShop, "store", StoreActivity.class);
        assertDialog(main, home.btnRank, "achievement", AchievementDialog.class);
        assertScreen(main, home.btnAwards, AwardsFragment.class);
        assertScreen(main, home.btnDaily, DailyFragment.class);
        assertScreen(main, StagePlayer.awaitHome(main).eventEntranceView, EventFragment.class);
        // The daily entrance goes through the calendar straight into today's challenge.
        PlaygroundFragment daily = (PlaygroundFragment) assertScreen(main, StagePlayer.awaitHome(main).dailyEntranceView, PlaygroundFragment.class);
        assertEquals(GameType.DAILY_CHALLENGES, daily.getGameType());
        // The preview starts the next stage, as the start button did the first.
        StagePlayer.awaitHome(main).ivPreview.performClick();
        PlaygroundFragment next = StagePlayer.awaitPlayground(main);
        assertEquals(GameType.NORMAL, next.getGameType());
        assertEquals(main.getString(R.string.stage, 2), next.tvStage.getText().toString());
    }

    /** Taps the button, finds the dialog it opens, then closes it again. */
    static void assertDialog(FragmentActivity activity, View button, String tag, Class<? extends DialogFragment> type) {
        assertTrue(tag + " button not shown", button.isShown());
        button.performClick();
        DialogFragment dialog = StagePlayer.await(type.getSimpleName(), () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null ? (DialogFragment) f : null;
        });
        assertTrue(type.isInstance(dialog));
        assertTrue(dialog.getDialog().isShowing());
        dialog.dismiss();
        StagePlayer.await("the dialog closed", () -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    /**
     * Taps the entry and finds the screen it opens in the content container; unless it is the
     * playground, goes back home (Back).
     */
    static Fragment assertScreen(FragmentActivity activity, View entry, Class<? extends Fragment> type) {
        StagePlayer.await(type.getSimpleName() + "'s entry shown", entry::isShown);
        entry.performClick();
        Fragment shown = StagePlayer.await(type.getSimpleName(), () -> {
            Fragment f = StagePlayer.content(activity);
            return type.isInstance(f) && f.getView() != null ? f : null;
        });
        if (type != PlaygroundFragment.class) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            // As the playground's own way home does (BaseGameFragment.goHome).
            activity.getSupportFragmentManager().popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        StagePlayer.awaitHome(activity);
        return shown;
    }
}
