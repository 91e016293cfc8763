package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.free.finddifference.spot.differences.game.R;
import com.grid.event.view.DotProgressView;

/**
 * A tutorial dialog: pages of tutorial items with dots; the button turns the page, and on the
 * last page closes the dialog and records PREF_KEY_SHOWN_TUTORIAL in its preferences file so the
 * tutorial shows only once. The daily and event tutorials give the items, colours and file.
 */
public abstract class TutorialPagerDialog extends DialogFragment {
    public ViewPager2 tutorialPager;
    public DotProgressView dotProgressView;
    public AppCompatButton btnNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View container = view.findViewById(R.id.cl_container);
        if (container != null && backgroundRes() != 0) {
            container.setBackgroundResource(backgroundRes());
        }
        this.tutorialPager = view.findViewById(R.id.tutorial_pager);
        this.dotProgressView = view.findViewById(R.id.dot_progress_view);
        this.btnNext = view.findViewById(R.id.btn_next);
        final RecyclerView.Adapter<?> adapter = newAdapter();
        this.tutorialPager.setAdapter(adapter);
        final int count = adapter.getItemCount();
        if (tintRes() != 0) {
            this.dotProgressView.setTintList(tintRes());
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
                context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE)
                        .edit().putBoolean("PREF_KEY_SHOWN_TUTORIAL", true).apply();
                dismiss();
            }
        });
    }

    /** The dialog's background drawable, 0 for the layout's own. */
    protected abstract int backgroundRes();

    /** The dots' colour list, 0 for the default. */
    protected abstract int tintRes();

    /** The pages' adapter, holding the tutorial items. */
    protected abstract RecyclerView.Adapter<?> newAdapter();

    /** The preferences file that records the tutorial as shown. */
    protected abstract String prefsName();
}
