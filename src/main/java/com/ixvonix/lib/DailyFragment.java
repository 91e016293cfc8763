/*
 * Shows a swipeable pager of month calendars for daily challenges, styled from the shared
 * CalendarSettings singleton, and sends play and day picks to that singleton's listener.
 * onViewCreated binds the views and builds a CalendarAdapter over CalendarSettings.rangeList. It
 * opens either the month named in the arguments or the latest month in the list with unfinished
 * days, judged from progress entries keyed "year_month_day" with a percent value. It then either
 * starts today's challenge once, when the start flag is set, or shows a tutorial dialog on the
 * first visit, and finally calls the listener's onReset.
 */
package com.ixvonix.lib;

import com.free.finddifference.spot.differences.game.R;
import androidx.core.content.ContextCompat;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class DailyFragment extends Fragment {

    public static final DailyFragment Companion = null;

    public static final String EXTRA_CHECK_START_GAME = "EXTRA_CHECK_START_GAME";

    public static final String EXTRA_TARGET_MONTH = "EXTRA_TARGET_MONTH";

    public static final String EXTRA_TARGET_YEAR = "EXTRA_TARGET_YEAR";

    // When set, the next tutorial check is skipped once.
    public static boolean skipTutorialCheck;

    public View bottomView;
    public CalendarAdapter calendarPagerAdapter;
    public AppCompatImageView ivBack;
    public ConstraintLayout clContainer;
    public AppCompatButton btnPlay;
    public ViewPager2 calendarPager;

    static {
        String simpleName = DailyFragment.class.getSimpleName();
    }

    /**
     * The arguments carry only the auto-start flag; the target month keys are absent, so page
     * selection uses the progress-based choice unless rangeList contains the pair (0, 0).
     */
    public static final DailyFragment newInstance(boolean launchPlay) {
        DailyFragment fragment = new DailyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_CHECK_START_GAME, launchPlay);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Packs the date into a Triple and hands it to the shared listener's onPlayClicked, or does
     * nothing when no listener is set. The month is 1-based here, because callers in this class
     * add one to Calendar's month.
     */
    public final void onDayPicked(int year, int month, int day) {
        CalendarSettings.CalendarListener listener = CalendarSettings.instance.listener;
        if (listener != null) {
            listener.onPlayClicked(new Triple<>(year, month, day));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_daily, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Redraws the visible month page on every start. It expects onViewCreated to have set the
        // adapter and pager, and onViewCreated skips that when there is no activity.
        RecyclerView.Adapter<?> adapter = this.calendarPagerAdapter;
        ViewPager2 viewPager2 = this.calendarPager;
        adapter.notifyItemChanged(viewPager2.getCurrentItem());
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        // Every view lookup and styling step needs the activity; without it no view field is
        // assigned.
        if (activity != null) {
            View containerView = view.findViewById(R.id.cl_container);
            this.clContainer = (ConstraintLayout) containerView;
            View backView = view.findViewById(R.id.iv_back);
            this.ivBack = (AppCompatImageView) backView;
            View playView = view.findViewById(R.id.btn_play);
            this.btnPlay = (AppCompatButton) playView;
            View pagerView = view.findViewById(R.id.daily_calendar_pager);
            this.calendarPager = (ViewPager2) pagerView;
            View bottomBackground = view.findViewById(R.id.bottom_bg);
            this.bottomView = bottomBackground;
            CalendarSettings manager = CalendarSettings.instance;
            ConstraintLayout constraintLayout = this.clContainer;
            // The container background, bottom bar tint, back icon and play button background all
            // come from resource ids held in the CalendarSettings singleton.
            constraintLayout.setBackgroundResource(manager.paddingLeft);
            View bottom = this.bottomView;
            bottom.setBackgroundTintList(ContextCompat.getColorStateList(activity, manager.dotSize));
            int backIconRes = manager.cellHeight;
            AppCompatImageView backButton = this.ivBack;
            // A back icon id of 0 hides the back button.
            backButton.setVisibility(backIconRes != 0 ? View.VISIBLE : View.GONE);
            backButton.setImageResource(backIconRes);
            backButton.setOnClickListener(new BackClickListener(activity));
            ViewPager2 viewPager2 = this.calendarPager;
            // 0 is ViewPager2's horizontal orientation, so months swipe sideways.
            viewPager2.setOrientation(0);
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            CalendarAdapter calendarAdapter = new CalendarAdapter(activity, viewLifecycleOwner);
            viewPager2.setAdapter(calendarAdapter);
            // The adapter and the page selection below use the same rangeList, so a page index is
            // a position in that list of (year, month) pairs.
            List<Pair<Integer, Integer>> list = manager.rangeList;
            calendarAdapter.days = list;
            calendarAdapter.listener = new CalendarNavigationListener(this);
            List<Pair<Integer, Integer>> months = manager.rangeList;
            Bundle arguments = getArguments();
            // Bundle.getInt returns 0 for a missing key, so both values are non-null whenever
            // arguments exist; a target is used only if its (year, month) pair is found in
            // rangeList.
            Integer targetYear = arguments == null ? null : Integer.valueOf(arguments.getInt(EXTRA_TARGET_YEAR));
            Bundle arguments2 = getArguments();
            Integer targetMonth = arguments2 == null ? null : Integer.valueOf(arguments2.getInt(EXTRA_TARGET_MONTH));
            selectPage:
            {
                int targetIndex;
                if (targetYear != null && targetMonth != null
                        && (targetIndex = months.indexOf(new Pair<>(targetYear, targetMonth))) != -1) {
                    this.calendarPager.setCurrentItem(targetIndex, false);
                } else {
                    List<Pair<String, Float>> progressList = manager.firstSeries.getValue();
                    if (progressList != null) {
                        // Open the newest month that still has unfinished days.
                        Calendar today = Calendar.getInstance();
                        // Walks rangeList backwards from its end, and index counts steps from the
                        // end, so the page is size - 1 - index. With 5 months, index 0 is page 4
                        // and index 2 is page 2.
                        Iterator iterator = CollectionsKt.reversed(months).iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Pair monthPair = (Pair) item;
                            int year = ((Number) monthPair.getFirst()).intValue();
                            int month = ((Number) monthPair.getSecond()).intValue();
                            Calendar monthStart = Calendar.getInstance();
                            // Calendar months are 0-based, so the stored 1-based month is lowered
                            // by one; setting day 1 lets getActualMaximum give the month's length.
                            monthStart.set(year, month - 1, 1);
                            // For the current month only the days up to today count as due; for
                            // any other month every day does, so a 30-day month needs 30 finished
                            // entries.
                            int daysToCheck = today.get(1) == monthStart.get(1) && today.get(2) == monthStart.get(2)
                                    ? today.get(5) : monthStart.getActualMaximum(5);
                            int completedDays;
                            if (progressList.isEmpty()) {
                                completedDays = 0;
                            } else {
                                Iterator<Pair<String, Float>> progressIterator = progressList.iterator();
                                completedDays = 0;
                                while (progressIterator.hasNext()) {
                                    Pair progress = progressIterator.next();
                                    // A day counts as finished when its key starts with
                                    // "year_month_" and its value is at least 100. The trailing
                                    // underscore keeps month 1 from matching the keys of month 11.
                                    if (StringsKt.startsWith((String) progress.getFirst(), year + "_" + month + "_", false)
                                            && ((Number) progress.getSecond()).floatValue() >= 100.0f && ++completedDays < 0) {
                                        CollectionsKt.throwCountOverflow();
                                        throw null;
                                    }
                                }
                            }
                            // The first month from the end with fewer finished days than due days
                            // is opened; if every month is complete, the loop ends and the last
                            // page is shown.
                            if (completedDays < daysToCheck) {
                                this.calendarPager.setCurrentItem(months.size() - 1 - index, false);
                                break selectPage;
                            }
                            index = nextIndex;
                        }
                        this.calendarPager.setCurrentItem(months.size() - 1, false);
                    } else {
                        // Without progress data the last page of rangeList is shown.
                        this.calendarPager.setCurrentItem(months.size() - 1, false);
                    }
                }
            }
            // Assigned only after page selection; onStart reads it.
            this.calendarPagerAdapter = calendarAdapter;
            AppCompatButton appCompatButton = this.btnPlay;
            appCompatButton.setBackgroundResource(CalendarSettings.instance.cellWidth);
            AppCompatButton playButton = this.btnPlay;
            playButton.setOnClickListener(new CalendarPageClickListener(this));
        }
        Bundle arguments3 = getArguments();
        // Auto-start runs at most once per fragment: the flag is removed from the arguments, so a
        // recreated view does not launch the game again.
        if (arguments3 != null && arguments3.getBoolean(EXTRA_CHECK_START_GAME)) {
            Bundle arguments4 = getArguments();
            if (arguments4 != null) {
                arguments4.remove(EXTRA_CHECK_START_GAME);
            }
            // Today's key is built as "year_month_day" with a 1-based month and matched exactly; a
            // missing entry or null value counts as 0 percent.
            List<Pair<String, Float>> progressList = CalendarSettings.instance.firstSeries.getValue();
            if (progressList != null) {
                Calendar instance = Calendar.getInstance();
                int year = instance.get(1);
                int month = instance.get(2) + 1;
                int day = instance.get(5);
                Iterator<Pair<String, Float>> iterator = progressList.iterator();
                Pair<String, Float> todayProgress;
                while (true) {
                    if (!iterator.hasNext()) {
                        todayProgress = null;
                        break;
                    }
                    todayProgress = iterator.next();
                    if ((year + "_" + month + "_" + day).equals(todayProgress.getFirst())) {
                        break;
                    }
                }
                float percent = 0.0f;
                if (todayProgress != null) {
                    Float value = (Float) todayProgress.getSecond();
                    if (value != null) {
                        percent = value.floatValue();
                    }
                }
                // Today's challenge starts only below 100 percent; with no progress data nothing
                // starts.
                if (percent < 100.0f) {
                    onDayPicked(year, month, day);
                }
            }
        } else {
            FragmentActivity parentActivity = getActivity();
            if (parentActivity != null) {
                // The skip flag suppresses exactly one tutorial check and is cleared when it is
                // used.
                if (skipTutorialCheck) {
                    skipTutorialCheck = false;
                } else {
                    Context applicationContext = parentActivity.getApplicationContext();
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("daily_challenges_misc_prefs", 0);
                    boolean shownTutorial = sharedPreferences.getBoolean("PREF_KEY_SHOWN_TUTORIAL", false);
                    // The tutorial appears while the preference is false and cannot be dismissed
                    // by cancelling.
                    if (!shownTutorial) {
                        TutorialDialog tutorialDialog = new TutorialDialog();
                        tutorialDialog.setCancelable(false);
                        FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                        tutorialDialog.show(supportFragmentManager, "daily_challenges_tutorial");
                    }
                }
            }
        }
        // onReset runs after either branch, on every view creation, even when there is no
        // activity.
        CalendarSettings.CalendarListener listener = CalendarSettings.instance.listener;
        if (listener != null) {
            listener.onReset();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getActivity() == null) {
        }
    }
}
