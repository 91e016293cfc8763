/*
 * Drives the settings dialog on the home screen under Robolectric, starting each test from
 * StagePlayer.reset() and StagePlayer.startGame(). openSettings clicks the settings button and
 * polls until the dialog fragment tagged "settings" has a view. rate goes on from there to the
 * rate-us dialog, touches one star and submits. A five-star rating opens the store page, and a low
 * rating starts FeedbackActivity. tick scrolls the feedback list to a reason's row and clicks it,
 * so the tests can check the submit button's state, the mail that is composed and the reward
 * preference.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings dialog's sound switch, rate us, and the feedback it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void freshStart() {
        // Static databases, stage caches and event state would otherwise carry over from an
        // earlier test in the same run.
        StagePlayer.reset();
    }

    @Test
    public void soundSwitchChangesItsPreference() throws Exception {
        MainActivity main = StagePlayer.startGame();
        SettingsDialogFragment settings = openSettings(main);
        SharedPreferences prefs = main.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        // With no stored preference the sounds start on; getCreatedFromResId tells which drawable
        // resource the switch shows.
        assertEquals(R.drawable.switch_on, shadowOf(settings.switchSounds.getDrawable()).getCreatedFromResId());

        settings.switchSounds.performClick();
        // The default here is true, so only an explicitly stored false passes, not a missing key.
        assertFalse(prefs.getBoolean("PREF_KEY_SETTINGS_SOUNDS", true));
        assertEquals(R.drawable.switch_off, shadowOf(settings.switchSounds.getDrawable()).getCreatedFromResId());
        // The sound icon beside the switch follows the same state as the switch.
        assertEquals(R.drawable.ic_sound_off, shadowOf(settings.ivSounds.getDrawable()).getCreatedFromResId());
        settings.switchSounds.performClick();
        // The default is now false, so this proves the second click stored true rather than
        // removing the key.
        assertTrue(prefs.getBoolean("PREF_KEY_SETTINGS_SOUNDS", false));
        assertEquals(R.drawable.switch_on, shadowOf(settings.switchSounds.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fiveStarsOpenTheStoreTwoStarsOpenFeedbackWhoseReasonsGoIntoTheMail() throws Exception {
        MainActivity main = StagePlayer.startGame();
        SharedPreferences prefs = main.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);

        rate(main, 5);
        // getNextStartedActivity pops the oldest started intent, so each call sees the next one.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertNotNull("no store page opened", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        // Only the five-star path is checked to record that the player has rated.
        assertTrue(prefs.getBoolean("PREF_HAS_RATE", false));

        // rate dismissed the settings dialog at its end, so openSettings can open a new one here.
        rate(main, 2);
        Intent feedbackIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull("no feedback opened", feedbackIntent);
        assertEquals(FeedbackActivity.class.getName(), feedbackIntent.getComponent().getClassName());

        // Robolectric does not launch started activities itself, so the feedback screen is built
        // from the captured intent.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, feedbackIntent).setup().get();
        StagePlayer.idle();
        assertFalse(feedback.submitButton.isEnabled());
        feedback.submitButton.performClick();
        // Even a direct click, which bypasses the disabled state of a touch, must start nothing
        // while no reason is chosen.
        assertNull("submit with no reason chosen started something", shadowOf(feedback).getNextStartedActivity());

        tick(feedback, R.string.feedback_too_difficult);
        // "Others" is the reason that makes submit compose a mail, as the third test shows by
        // leaving it out.
        tick(feedback, R.string.feedback_others);
        assertTrue(feedback.submitButton.isEnabled());
        feedback.submitButton.performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertNotNull("no e-mail composed", mail);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Each chosen reason appears in the body as a "- " line ending in a newline.
        assertTrue(body, body.contains("- " + main.getString(R.string.feedback_too_difficult) + "\n"));
        assertTrue(body, body.contains("- " + main.getString(R.string.feedback_others) + "\n"));
        // A reason that was never ticked must not reach the body.
        assertFalse(body, body.contains(main.getString(R.string.feedback_too_many_ads)));
    }

    /**
     * Feedback: reasons chosen without "Others" (the one reason that asks for words of one's own)
     * are thanked for and rewarded once, and compose no mail.
     */
    @Test
    public void reasonsWithoutOthersAreThankedWithoutAMail() {
        // Built without an intent, unlike the first test, so the feedback screen stands on its
        // own.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        SharedPreferences prefs = feedback.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        tick(feedback, R.string.feedback_too_few_levels);
        tick(feedback, R.string.feedback_too_many_ads);
        feedback.submitButton.performClick();
        assertEquals(feedback.getString(R.string.feedback_submit_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("pref_feedback_rewarded", false));
        // Without "Others" the screen only thanks and rewards, and starts no mail.
        assertNull(shadowOf(feedback).getNextStartedActivity());

        // Ticking an already chosen row unticks it: two chosen minus one leaves one, so submit
        // stays enabled.
        tick(feedback, R.string.feedback_too_many_ads);
        assertTrue(feedback.submitButton.isEnabled());
        tick(feedback, R.string.feedback_too_few_levels);
        // Unticking the last one leaves zero chosen, and submit is disabled again.
        assertFalse("nothing chosen any more", feedback.submitButton.isEnabled());
    }

    /**
     * The fragment appears only after the main looper runs its transaction, so the helper polls
     * for it instead of reading it straight after the click.
     */
    static SettingsDialogFragment openSettings(MainActivity main) {
        main.findViewById(R.id.btn_settings).performClick();
        return StagePlayer.await("the settings dialog", () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("settings");
            return f instanceof SettingsDialogFragment && f.getView() != null ? (SettingsDialogFragment) f : null;
        });
    }

    /** Settings, rate us, a finger on the given star, submit. */
    static void rate(MainActivity main, int stars) {
        // Each call opens a fresh settings dialog, which this method dismisses again at its end.
        SettingsDialogFragment settings = openSettings(main);
        settings.tvRateUs.performClick();
        // Polls until the singleton's dialog is showing, then returns its star container.
        View rateUs = StagePlayer.await("the rate-us dialog", () -> {
            android.app.Dialog dialog = RateUsDialog.INSTANCE.dialog;
            return dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.rate_us_stars_container) : null;
        });
        ViewGroup container = (ViewGroup) rateUs;
        // Star n is child n - 1; for example, 5 stars taps child 4. The helper waits for a width
        // above zero, because before layout the star's bounds are all zero.
        View star = StagePlayer.await("the stars laid out", () -> {
            View s = container.getChildAt(stars - 1);
            return s != null && s.getWidth() > 0 ? s : null;
        });
        // getLeft and getTop are relative to the container, so the centre is in the container's
        // own coordinates; for example, left 120 and width 40 give x 140.
        float x = star.getLeft() + star.getWidth() / 2f;
        float y = star.getTop() + star.getHeight() / 2f;
        // A down/up touch is sent rather than a click, so the star row sees a touch position.
        StagePlayer.tap(container, x, y);
        View submit = RateUsDialog.INSTANCE.dialog.findViewById(R.id.submit);
        // Submit must already be enabled, which shows the touch picked a star.
        assertTrue(submit.isEnabled());
        submit.performClick();
        StagePlayer.idle();
        // Dismissing settings lets the next openSettings find a new fragment under the same tag.
        settings.dismiss();
        StagePlayer.idle();
    }

    /** Ticks the feedback row of the given reason. */
    static void tick(FeedbackActivity feedback, int reason) {
        // The option is found by its string resource; get() throws if no option matches the
        // reason.
        int position = FeedbackActivity.feedbackOptions.indexOf(
                FeedbackActivity.feedbackOptions.stream().filter(o -> o.stringRes == reason).findFirst().get());
        RecyclerView list = feedback.itemList;
        View row = StagePlayer.await("feedback row " + position, () -> {
            // Rows that are off screen have no view holder, so each poll scrolls to the row again
            // until one is bound.
            list.scrollToPosition(position);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
        row.performClick();
    }
}
