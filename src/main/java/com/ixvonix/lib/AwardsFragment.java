/*
 * Shows the awards screen: wires the back arrow and lays the trophies out in a three-column grid
 * through an AwardAdapter. The adapter's progress list is fed from CalendarSettings.firstSeries,
 * and each new value redraws the whole grid.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.finddifference.spot.differences.game.R;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * The monthly awards: one trophy per calendar month (three to a shelf), owned when every day of
 * that month has been finished. The daily progress comes from CalendarSettings.firstSeries; a
 * trophy opens the calendar on its month.
 */
public final class AwardsFragment extends Fragment {
    public RecyclerView awardList;
    public AwardAdapter awardAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_awards, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Without an attached activity, neither the back listener nor the adapter can be built, so
        // the screen stays empty.
        if (activity == null) {
            return;
        }
        AppCompatImageView backView = view.findViewById(R.id.iv_back);
        backView.setOnClickListener(new BackClickListener(activity));
        this.awardList = view.findViewById(R.id.rv_awards);
        this.awardList.setLayoutManager(new GridLayoutManager(activity, 3));
        this.awardAdapter = new AwardAdapter(activity);
        this.awardList.setAdapter(this.awardAdapter);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, even
        // while the fragment itself stays on the back stack.
        CalendarSettings.instance.firstSeries.observe(getViewLifecycleOwner(), progress -> {
            List<Pair<String, Float>> list = progress;
            // A null value becomes an empty list, so the adapter is never handed null.
            awardAdapter.progressList = list != null ? list : CollectionsKt.emptyList();
            awardAdapter.notifyDataSetChanged();
        });
    }
}
