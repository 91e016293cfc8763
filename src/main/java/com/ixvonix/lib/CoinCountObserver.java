/*
 * Shows a changed coin count on whichever screen built the observer. Each constructor sets exactly
 * one of owner or screen, and onChanged writes the count as text into that screen's counter view.
 * For the playground it also stores the count in the fragment and then refreshes its hint UI.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

/**
 * Event handler for showing the updated coin count
 */
public final class CoinCountObserver implements ValueObserver {

    public final PlaygroundFragment owner;
    /** The screen showing the count when it is not the playground (home, finish, continue dialog). */
    public final Object screen;

    public CoinCountObserver(PlaygroundFragment owner) {
        this.owner = owner;
        this.screen = null;
    }

    public CoinCountObserver(HomeFragment homeFragment) {
        this.owner = null;
        this.screen = homeFragment;
    }

    public CoinCountObserver(com.norsalix.art.activity.fragment.FinishFragment finishFragment) {
        this.owner = null;
        this.screen = finishFragment;
    }

    public CoinCountObserver(ContinueRewardDialog dialog) {
        this.owner = null;
        this.screen = dialog;
    }

    @Override
    public final void onChanged(Object value) {
        PlaygroundFragment owner = this.owner;
        // The value must be an Integer. A null one fails the check below before any view is
        // touched.
        Integer count = (Integer) value;
        int zero = PlaygroundFragment.ZERO;

        Intrinsics.checkNotNullExpressionValue(count, "count");
        if (owner == null) {
            // Other screens only show the count.
            TextView countView;
            // Any screen that is neither home nor the continue dialog is taken to be the finish
            // screen, and the cast fails for other types.
            if (screen instanceof HomeFragment) {
                countView = ((HomeFragment) screen).tvCoinCount;
            } else if (screen instanceof ContinueRewardDialog) {
                countView = ((ContinueRewardDialog) screen).coinCountText;
            } else {
                countView = ((com.norsalix.art.activity.fragment.FinishFragment) screen).tvCoinCount;
            }
            countView.setText(String.valueOf(count));
            return;
        }
        owner.currentIndex = count;
        TextView tvCoinCount = owner.tvCoinCount;
        // Throws an uninitialized-property error if the playground's counter view was never bound.
        if (tvCoinCount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCoinCount");
            throw null;
        }
        tvCoinCount.setText(String.valueOf(count));
        owner.updateHintUi();
    }
}
