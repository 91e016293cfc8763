package com.ixvonix.lib;

import android.widget.TextView;

/**
 * Event handler for showing the updated coin count
 */
public final class CoinCountObserver implements ValueObserver {

    public final PlaygroundFragment owner;

    public CoinCountObserver(PlaygroundFragment owner) {
        this.owner = owner;
    }

    /**
     * Expects an Integer. A null value fails the not-null check before any field of the owner
     * changes.
     */
    @Override
    public final void onChanged(Object value) {
        PlaygroundFragment owner = this.owner;
        Integer count = (Integer) value;
        int zero = PlaygroundFragment.ZERO;

        Intrinsics.checkNotNullExpressionValue(count, "count");
        // The index is stored before the view check, so it is kept even if that check throws.
        owner.currentIndex = count;
        TextView tvCoinCount = owner.tvCoinCount;
        // Throws if the fragment has not bound this view yet.
        if (tvCoinCount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCoinCount");
            throw null;
        }
        tvCoinCount.setText(String.valueOf(count));
        owner.updateHintUi();
    }
}
