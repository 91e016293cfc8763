package com.ixvonix.lib;

import android.view.View;

/**
 * "Continue with coins" on the continue dialog: with at least 10 coins they are spent and the
 * level goes on (the miss count starts over); with fewer nothing happens.
 */
public final class ContinueCoinClickListener implements View.OnClickListener {
    public static final int CONTINUE_PRICE = 10;
    public final ContinueRewardDialog dialog;

    public ContinueCoinClickListener(ContinueRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ContinueRewardDialog dialog = this.dialog;
        CoinModel coinModel = dialog.coinViewModel;
        if (coinModel == null || coinModel.getCoins() < CONTINUE_PRICE) {
            return;
        }
        coinModel.addCoins(-CONTINUE_PRICE);
        ContinueRewardDialog.ContinueListener listener = dialog.listener;
        if (listener != null) {
            listener.onRewardGranted();
        }
        dialog.dismissAllowingStateLoss();
    }
}
