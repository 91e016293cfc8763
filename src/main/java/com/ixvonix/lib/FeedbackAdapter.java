/*
 * Shows each FeedbackOption in items as a full-width checkbox row built in code, with 12 dp
 * padding on every side. Which options are ticked is kept in checkedItems, not in the rows, so a
 * recycled checkbox is set again from that set at every bind. Each tick or untick updates the set
 * and then passes the whole set to onFeedbackCheckListener. getItemCount follows the size of
 * items, so the owner fills items before the list is shown.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.FeedbackActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The feedback reasons as checkable rows. The ticked ones are kept in checkedItems, and each change
 * is reported to onFeedbackCheckListener.
 */
public final class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.OptionViewHolder> {
    public final FeedbackActivity activity;
    /**
     * Positions given to onBindViewHolder index straight into this list.
     */
    public List<FeedbackOption> items = new ArrayList<>();
    /**
     * FeedbackOption does not override equals or hashCode, so membership here is by instance: a
     * tick survives rebinding only while items keeps the same option objects.
     */
    public final HashSet<FeedbackOption> checkedItems = new HashSet<>();
    public SelectionListener onFeedbackCheckListener;

    public FeedbackAdapter(FeedbackActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        AppCompatCheckBox checkBox = new AppCompatCheckBox(parent.getContext());
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp converted to pixels and rounded to a whole pixel count, used for all four sides.
        int padding = AppInfoUtils.roundToPx(AppInfoUtils.dpToPx(12.0f));
        checkBox.setPadding(padding, padding, padding, padding);
        return new OptionViewHolder(checkBox);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final FeedbackOption option = this.items.get(position);
        AppCompatCheckBox checkBox = holder.checkBox;
        // The listener is dropped first, so restoring the state of a recycled row reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(this.activity.getString(option.stringRes));
        // Restores the tick from the set, because a recycled row may still show the previous
        // option's state.
        checkBox.setChecked(this.checkedItems.contains(option));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedItems.add(option);
                } else {
                    checkedItems.remove(option);
                }
                // The listener is read when the tick changes, so a listener set after binding
                // still gets the change. It receives the live set, not a copy.
                SelectionListener listener = onFeedbackCheckListener;
                if (listener != null) {
                    listener.onSelectionChanged(checkedItems);
                }
            }
        });
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatCheckBox checkBox;

        public OptionViewHolder(AppCompatCheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }

    public interface SelectionListener {
        void onSelectionChanged(HashSet<FeedbackOption> checkedSet);
    }
}
