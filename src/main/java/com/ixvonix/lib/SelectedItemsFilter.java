package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps the feedback reasons the player has ticked in the adapter.
 */
public final class SelectedItemsFilter<T> extends Lambda<Boolean> implements Function1<T, Boolean> {
    public final FeedbackAdapter adapter;

    public SelectedItemsFilter(FeedbackAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public Boolean invoke(T item) {
        return Boolean.valueOf(this.adapter.checkedItems.contains(item));
    }
}
