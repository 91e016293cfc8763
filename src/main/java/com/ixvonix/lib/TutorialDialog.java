package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.free.finddifference.spot.differences.game.R;
import com.grid.event.view.DotProgressView;

import java.util.ArrayList;

/**
 * The daily challenge tutorial: pages of CalendarSettings.markers with dots; the button turns
 * the page, and on the last page closes the dialog and records PREF_KEY_SHOWN_TUTORIAL in
 * "daily_challenges_misc_prefs" so the calendar shows it only once.
 */
public final class TutorialDialog extends DialogFragment {
    public ViewPager2 tutorialPager;
    public DotProgressView dotProgressView;
    public AppCompatButton btnNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_daily_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CalendarSettings settings = CalendarSettings.instance;
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View container = view.findViewById(R.id.cl_container);
        if (container != null && settings.dotRadius != 0) {
            container.setBackgroundResource(settings.dotRadius);
        }
        this.tutorialPager = view.findViewById(R.id.tutorial_pager);
        this.dotProgressView = view.findViewById(R.id.dot_progress_view);
        this.btnNext = view.findViewById(R.id.btn_next);
        final TutorialPagerAdapter adapter = new TutorialPagerAdapter(requireContext());
        adapter.items = new ArrayList<TutorialItem>(settings.markers);
        this.tutorialPager.setAdapter(adapter);
        final int count = adapter.getItemCount();
        if (settings.dotColor != 0) {
            this.dotProgressView.setTintList(settings.dotColor);
        }
        this.dotProgressView.setProgress(0, count);
        this.tutorialPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                dotProgressView.setProgress(position, count);
            }
        });
        this.btnNext.setOnClickListener(v -> {
            int next = tutorialPager.getCurrentItem() + 1;
            if (next < count) {
                tutorialPager.setCurrentItem(next, true);
            } else {
                Context context = requireContext().getApplicationContext();
                context.getSharedPreferences("daily_challenges_misc_prefs", Context.MODE_PRIVATE)
                        .edit().putBoolean("PREF_KEY_SHOWN_TUTORIAL", true).apply();
                dismiss();
            }
        });
    }
}
