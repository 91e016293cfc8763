/*
 * Robolectric tests that play the daily challenge through the real screens. They cover today's
 * calendar page, three stages to the daily finish screen, and then the calendar's day progress and
 * the monthly awards shelf with its trophy images. Progress is either played or seeded as
 * GameRecordInfo rows built by dailyRecord. It is read back from CalendarView, from
 * CalendarSettings' progress series and from the award list's view holders. Every wait goes
 * through StagePlayer.await with a supplier that returns null until the screen or value is ready.
 * showMonth, awaitPage and awardOf add the paging and scrolling needed to bind a month or trophy
 * before it is read.
 */
package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.GameType;
import com.norsalix.art.view.DailyChallengesEntranceView;
import com.torvavel.challenges.view.CalendarView;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The daily calendar, playing a day through the daily finish, and the monthly awards. */
@RunWith(RobolectricTestRunner.class)
public class DailyChallengeTest {

    @Before
    public void freshStart() {
        StagePlayer.reset();
    }

    @Test
    public void todaysChallengePlayedToItsEndShowsInTheCalendarAndTheAwards() throws Exception {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the 1 to 12 month that the calendar
        // pages and award list use.
        int month = now.get(Calendar.MONTH) + 1;
        int today = now.get(Calendar.DAY_OF_MONTH);
        // The month's day count, for example 30 for April, is the denominator of both progress
        // texts.
        int monthDays = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        MainActivity main = StagePlayer.startGame();

        main.findViewById(R.id.btn_daily).performClick();
        DailyFragment calendar = awaitCalendar(main);
        CalendarView page = awaitPage(calendar);
        assertEquals(new Pair<>(year, month), page.getYearMonth());
        assertEquals(today, page.getSelectedDay());
        // The calendar's tutorial appears on this first visit; two clicks on its next button step
        // through it, and later it is checked to be gone.
        TutorialDialog tutorial = StagePlayer.await("the calendar's tutorial", () ->
                (TutorialDialog) main.getSupportFragmentManager().findFragmentByTag("daily_challenges_tutorial"));
        tutorial.btnNext.performClick();
        tutorial.btnNext.performClick();

        calendar.btnPlay.performClick();
        for (int stage = 1; stage <= 3; stage++) {
            Fragment shown = StagePlayer.playStage(main);
            assertTrue(shown instanceof DailyFinishFragment);
            DailyFinishFragment finish = (DailyFinishFragment) shown;
            // Stage n of 3 is recorded as n * 100 / 3 percent, for example about 66.67 after the
            // second.
            awaitRecorded(now, stage);
            String finished = "level_num=" + stage;
            // The analytics event is read back from Robolectric's captured log under tag FA,
            // matched by event name and this stage's level_num.
            assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(log ->
                    log.msg.contains("name=DailyFinishActivity_onCreate") && log.msg.contains(finished)));
            // Stages 1 and 2 show the unfinished title, n of 3, and a next-stage button that opens
            // the following stage. The third shows the finish title and the collect button, whose
            // click returns to the calendar.
            if (stage < 3) {
                assertEquals(View.VISIBLE, finish.tvUnfinishedTitle.getVisibility());
                assertEquals(main.getString(R.string.daily_challenges_unfinished_description, stage, 3),
                        finish.tvUnfinishedTitle.getText().toString());
                finish.btnNextStage.performClick();
                PlaygroundFragment next = StagePlayer.awaitPlayground(main);
                assertEquals(main.getString(R.string.stage, stage + 1), next.tvStage.getText().toString());
            } else {
                assertEquals(View.VISIBLE, finish.ivFinishTitle.getVisibility());
                assertEquals(View.VISIBLE, finish.btnCollect.getVisibility());
                finish.btnCollect.performClick();
            }
        }

        calendar = awaitCalendar(main);
        CalendarView back = showMonth(calendar, year, month);
        // Today's cell reaches 100 only after the finish is recorded and the page is rebound, so
        // it is polled. The extra idle lets the page's progress text catch up.
        StagePlayer.await("today's progress in the calendar", () -> back.getDayProgress(today) == 100f);
        StagePlayer.idle(20);
        View pageView = (View) back.getParent();
        // One completed day out of the month's days, for example 1 of 31.
        assertEquals(main.getString(R.string.complete_progress, 1, monthDays),
                ((TextView) pageView.findViewById(R.id.tv_progress)).getText().toString());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("daily_challenges_tutorial"));

        calendar.ivBack.performClick();
        StagePlayer.awaitHome(main);
        main.findViewById(R.id.btn_awards).performClick();
        AwardAdapter.AwardViewHolder item = awardOf(awaitAwards(main), year, month);
        assertEquals(main.getString(R.string.award_complete_progress, 1, monthDays),
                item.progressText.getText().toString());
        // The award bar counts completed days, so one finished day gives 1.
        assertEquals(1, item.progressBar.getProgress());
        // With only one day done, the month's trophy shows its not-owned image.
        assertEquals(notOwnedTrophy(month), shadowOf(item.trophyView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachDayKeepsItsBestProgressAndResumesAtItsNextStage() throws Exception {
        Calendar now = Calendar.getInstance();
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MONTH, -1);
        earlier.set(Calendar.DAY_OF_MONTH, 5);
        // Today is seeded twice, at 1 and at 2 stages, and the 5th of last month is seeded
        // complete. The entrance then shows today's best, 2 of 3, which is 200 / 3, about 66.67.
        StagePlayer.saveRecords(dailyRecord(now, 1), dailyRecord(now, 2), dailyRecord(earlier, 3));
        MainActivity main = StagePlayer.startAfterAFinishedStage();
        DailyChallengesEntranceView entrance = StagePlayer.await("the daily entrance", () -> {
            DailyChallengesEntranceView v = main.findViewById(R.id.daily_entrance_view);
            // The entrance fills in its progress after it appears, so the wait also requires a
            // non-zero value.
            return v != null && v.getVisibility() == View.VISIBLE && v.progress > 0 ? v : null;
        });
        assertEquals(200f / 3, entrance.progress, 0.01f);

        // The entrance opens the calendar, which starts today's challenge at its third stage.
        entrance.performClick();
        PlaygroundFragment playground = StagePlayer.awaitPlayground(main);
        // Today stood at 2 of 3, so the challenge resumes at its third stage.
        assertEquals(main.getString(R.string.stage, 3), playground.tvStage.getText().toString());
        DailyFinishFragment finish = (DailyFinishFragment) StagePlayer.playStage(main);
        assertEquals(View.VISIBLE, finish.ivFinishTitle.getVisibility());
        // Now 3 of 3 is recorded, which is 100.
        awaitRecorded(now, 3);
        finish.btnCollect.performClick();

        DailyFragment calendar = awaitCalendar(main);
        CalendarView thisMonth = showMonth(calendar, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        StagePlayer.await("today complete", () ->
                thisMonth.getDayProgress(now.get(Calendar.DAY_OF_MONTH)) == 100f);
        CalendarView lastMonth =
                showMonth(calendar, earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH) + 1);
        // The seeded complete day reads 100, and the unseeded 6th next to it reads 0.
        assertEquals(100f, lastMonth.getDayProgress(5), 0f);
        assertEquals(0f, lastMonth.getDayProgress(6), 0f);
        calendar.ivBack.performClick();
        // Once today is done, the home entrance's action text changes to the completed string.
        StagePlayer.await("today shown as completed at the entrance", () -> {
            DailyChallengesEntranceView home = main.findViewById(R.id.daily_entrance_view);
            return home != null && main.getString(R.string.completed).contentEquals(home.actionText.getText());
        });
    }

    @Test
    public void aMonthsTrophyIsOwnedOnceAllItsDaysArePlayed() throws Exception {
        Calendar day = Calendar.getInstance();
        day.set(2022, Calendar.FEBRUARY, 1);
        // All 28 days of February 2022 are seeded complete, along with 1 March, so February's
        // trophy is owned and March's is not.
        for (int d = 1; d <= 28; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            StagePlayer.saveRecords(dailyRecord(day, 3));
        }
        day.set(2022, Calendar.MARCH, 1);
        StagePlayer.saveRecords(dailyRecord(day, 3));
        MainActivity main = StagePlayer.startGame();
        main.findViewById(R.id.btn_awards).performClick();
        AwardsFragment awards = awaitAwards(main);
        AwardAdapter.AwardViewHolder february = awardOf(awards, 2022, 2);
        assertEquals("28/28", february.progressText.getText().toString());
        assertEquals(R.drawable.img_trophy_owned_2,
                shadowOf(february.trophyView.getDrawable()).getCreatedFromResId());
        AwardAdapter.AwardViewHolder march = awardOf(awards, 2022, 3);
        // One seeded day out of March's 31 gives 1/31.
        assertEquals("1/31", march.progressText.getText().toString());
        assertEquals(R.drawable.img_award_trophy_not_owned_3,
                shadowOf(march.trophyView.getDrawable()).getCreatedFromResId());

        // A trophy opens the calendar on its month, where the owned trophy shows too.
        february.itemView.performClick();
        // Clicking the trophy opens the calendar directly on February 2022, with no paging needed.
        CalendarView page = awaitPage(awaitCalendar(main));
        assertEquals(new Pair<>(2022, 2), page.getYearMonth());
        View pageView = (View) page.getParent();
        assertEquals("28/28", ((TextView) pageView.findViewById(R.id.tv_progress)).getText().toString());
        ImageView top = pageView.findViewById(R.id.iv_top_image);
        assertEquals(R.drawable.img_trophy_owned_2, shadowOf(top.getDrawable()).getCreatedFromResId());
    }

    /** The blank cell after the shelf's last month (February 2022) opens nothing. */
    @Test
    public void aBlankCellOfTheAwardsShelfOpensNothing() throws Exception {
        MainActivity main = StagePlayer.startGame();
        main.findViewById(R.id.btn_awards).performClick();
        AwardsFragment awards = awaitAwards(main);
        // The shelf ends with a blank cell keyed (-1, -1), so it is the last index, size - 1.
        int blank = awards.awardAdapter.awardMonths.size() - 1;
        assertEquals(new Pair<>(-1, -1), awards.awardAdapter.awardMonths.get(blank));
        awards.awardList.scrollToPosition(blank);
        RecyclerView.ViewHolder cell = StagePlayer.await("the blank cell",
                () -> awards.awardList.findViewHolderForAdapterPosition(blank));
        cell.itemView.performClick();
        // After a few idle passes the awards screen is still the content, which shows the click
        // opened nothing.
        StagePlayer.idle(5);
        assertTrue(StagePlayer.content(main) instanceof AwardsFragment);
    }

    /** Waits until the game has recorded the day's progress (a user reads the finish screen). */
    static void awaitRecorded(Calendar day, int stages) {
        // This key is not zero-padded, for example 2022_2_5, which is the form the progress series
        // holds.
        String key = day.get(Calendar.YEAR) + "_" + (day.get(Calendar.MONTH) + 1) + "_"
                + day.get(Calendar.DAY_OF_MONTH);
        StagePlayer.await("the day's progress recorded", () -> {
            List<Pair<String, Float>> progress = CalendarSettings.instance.firstSeries.getValue();
            // Pair equality needs both the day key and the exact float stages * 100f / 3 to match.
            return progress != null && progress.contains(new Pair<>(key, stages * 100f / 3));
        });
    }

    /** A daily record as the game saves it: the day as "yyyy_MM_dd", stages of 3 finished. */
    static GameRecordInfo dailyRecord(Calendar day, int stages) {
        // Zero-padded yyyy_MM_dd, for example 2022_02_05; Locale.US keeps the digits ASCII
        // whatever the default locale is.
        String key = String.format(Locale.US, "%04d_%02d_%02d",
                day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        // The last argument is true only when all 3 stages are finished.
        return new GameRecordInfo(0, stages, 3, GameType.DAILY_CHALLENGES.getValue(), System.currentTimeMillis(),
                key, stages == 3);
    }

    static AwardAdapter.AwardViewHolder awardOf(AwardsFragment awards, int year, int month) {
        // The shelf lists (year, month) pairs, so a month's adapter position is its index in that
        // list.
        int position = awards.awardAdapter.awardMonths.indexOf(new Pair<>(year, month));
        awards.awardList.scrollToPosition(position);
        return StagePlayer.await("the trophy of " + year + "-" + month, () -> {
            AwardAdapter.AwardViewHolder holder =
                    (AwardAdapter.AwardViewHolder) awards.awardList.findViewHolderForAdapterPosition(position);
            // A holder at that position may still be bound to another month, so its year and month
            // are compared as well.
            return holder != null && holder.year == year && holder.month == month ? holder : null;
        });
    }

    /** Turns the calendar's pages with its arrows until it shows the month. */
    static CalendarView showMonth(DailyFragment calendar, int year, int month) {
        // At most three page turns are tried before the test fails.
        for (int i = 0; i < 3; i++) {
            CalendarView page = awaitPage(calendar);
            Pair<Integer, Integer> shown = page.getYearMonth();
            // The month difference spans years. For example, showing 2023-1 while wanting 2022-12
            // gives -12 + 12 - 1 = -1, a turn to the left.
            int diff = (year - shown.getFirst()) * 12 + month - shown.getSecond();
            if (diff == 0) {
                return page;
            }
            View pageView = (View) page.getParent();
            // A negative difference clicks the left arrow, toward earlier months; a positive one
            // clicks the right arrow.
            pageView.findViewById(diff < 0 ? R.id.iv_to_left : R.id.iv_to_right).performClick();
            StagePlayer.idle(10);
        }
        throw new AssertionError("the calendar did not turn to " + year + "-" + month);
    }

    static DailyFragment awaitCalendar(FragmentActivity activity) {
        return StagePlayer.await("the calendar", () -> {
            Fragment f = StagePlayer.content(activity);
            return f instanceof DailyFragment && f.getView() != null ? (DailyFragment) f : null;
        });
    }

    static AwardsFragment awaitAwards(FragmentActivity activity) {
        return StagePlayer.await("the awards screen", () -> {
            Fragment f = StagePlayer.content(activity);
            return f instanceof AwardsFragment && f.getView() != null ? (AwardsFragment) f : null;
        });
    }

    /** The month page the calendar shows, once it is bound. */
    static CalendarView awaitPage(DailyFragment calendar) {
        return StagePlayer.await("the calendar's month page", () -> {
            // The pager's first child is the RecyclerView holding its pages, and the current
            // page's holder is looked up by the pager's current item.
            RecyclerView pages = (RecyclerView) calendar.calendarPager.getChildAt(0);
            RecyclerView.ViewHolder holder =
                    pages.findViewHolderForAdapterPosition(calendar.calendarPager.getCurrentItem());
            CalendarView view = holder == null ? null : holder.itemView.findViewById(R.id.calendar_view);
            // A selected day of -1 means the page is not bound yet, and null keeps await polling.
            return view != null && view.getSelectedDay() != -1 ? view : null;
        });
    }

    static int notOwnedTrophy(int month) {
        // Index month - 1 picks the month's not-owned trophy; October and November both map to the
        // plain img_award_trophy_not_owned image.
        int[] byMonth = {R.drawable.img_award_trophy_not_owned_1, R.drawable.img_award_trophy_not_owned_2,
                R.drawable.img_award_trophy_not_owned_3, R.drawable.img_award_trophy_not_owned_4,
                R.drawable.img_award_trophy_not_owned_5, R.drawable.img_award_trophy_not_owned_6,
                R.drawable.img_award_trophy_not_owned_7, R.drawable.img_award_trophy_not_owned_8,
                R.drawable.img_award_trophy_not_owned_9, R.drawable.img_award_trophy_not_owned,
                R.drawable.img_award_trophy_not_owned, R.drawable.img_award_trophy_not_owned_12};
        return byMonth[month - 1];
    }
}
