package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * "Continue by watching an ad" on the continue dialog and on the time's-up dialog: a ready
 * rewarded ad for the "continue" placement shows at once; otherwise one is requested and the
 * dialog's poll timer shows it as soon as it is ready (behind the loading view), or gives up after
 * 7 s. The reward reaches the dialog's ad callback, which continues the level.
 */
public final class ContinueAdClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final ContinueRewardDialog continueDialog;
    public final TimesUpDialog timesUpDialog;

    public ContinueAdClickListener(FragmentActivity activity, ContinueRewardDialog dialog) {
        this.activity = activity;
        this.continueDialog = dialog;
        this.timesUpDialog = null;
    }

    public ContinueAdClickListener(FragmentActivity activity, TimesUpDialog dialog) {
        this.activity = activity;
        this.continueDialog = null;
        this.timesUpDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean max = AdManager.isMaxAdSource("continue");
        if (this.continueDialog != null) {
            ContinueRewardDialog dialog = this.continueDialog;
            if (dialog.isAdReady()) {
                if (max) {
                    AdPlacementManager.INSTANCE.showAd("continue", true, dialog.rewardCallback);
                } else {
                    AdManager.showAd(this.activity, "continue", dialog.getContinueLocations(), dialog.rewardCallback);
                }
                AdPlacementRules.recordAdShown("ad_continue");
            } else {
                dialog.loadRewardAd();
                if (max) {
                    dialog.fallbackTimer.start();
                } else {
                    dialog.adWaitTimer.start();
                }
                dialog.showLoading();
            }
            return;
        }
        TimesUpDialog dialog = this.timesUpDialog;
        if (dialog.canShowRewardAd()) {
            if (max) {
                AdPlacementManager.INSTANCE.showAd("continue", true, dialog.adCallback);
            } else {
                AdManager.showAd(this.activity, "continue", dialog.getAdLocations(), dialog.adCallback);
            }
            AdPlacementRules.recordAdShown("ad_continue");
        } else {
            dialog.requestRewardAd();
            if (max) {
                dialog.fallbackAdTimer.start();
            } else {
                dialog.adTimer.start();
            }
            dialog.showLoading();
        }
    }
}
