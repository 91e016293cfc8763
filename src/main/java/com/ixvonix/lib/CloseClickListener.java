package com.ixvonix.lib;

import android.view.View;

/**
 * A close icon: the achievement screen's header reports it to its listener; the store dismisses
 * itself.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final AchievementAdapter.AchievementListener listener;
    public final StoreActivity store;

    public CloseClickListener(AchievementAdapter.AchievementListener listener) {
        this.listener = listener;
        this.store = null;
    }

    public CloseClickListener(StoreActivity store) {
        this.listener = null;
        this.store = store;
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            this.listener.onCloseClick();
        }
        if (this.store != null) {
            this.store.dismissAllowingStateLoss();
        }
    }
}
