/*
 * Handles a tap on the hint button of a PlaygroundFragment: while no tutorial is running, it
 * either shows a hint and charges for it or shows a rewarded ad, and then logs the tap. A hint is
 * allowed for premium users, for holders of reward hints, or from currentIndex 10 on. Holders of
 * reward hints or the purchase pay one reward hint, which is skipped while the purchase or
 * hintAvailable is set, and everyone else pays 10 coins. Fragment properties that are still unset
 * end the tap with an exception from Intrinsics.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import com.norsalix.art.model.StageInfo;
import com.norsalix.art.view.PlaygroundTaskView;

public final class HintClickListener implements View.OnClickListener {
    /**
     * Fragment whose view models, task views and counters the handler reads and updates.
     */
    public final PlaygroundFragment fragment;

    @Override
    public final void onClick(View view) {
        PlaygroundFragment fragment = this.fragment;
        int i = PlaygroundFragment.ZERO;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A positive tutorialProgress makes the tap do nothing at all, including the logging.
        if (fragment.tutorialProgress <= 0) {
            HintRewardViewModel hintRewardViewModel = fragment.hintRewardViewModel;
            boolean hasRewardHint = false;
            if (hintRewardViewModel != null) {
                Integer num = (Integer) hintRewardViewModel.hintCount.getValue();
                // A missing count counts as 0, so hasRewardHint is true only when at least one
                // reward hint is stored.
                if ((num != null ? num.intValue() : 0) > 0) {
                    hasRewardHint = true;
                }
                BillingViewModel billingViewModel = fragment.billingViewModel;
                if (billingViewModel != null) {
                    // Example: a non-premium user with no reward hints at currentIndex 9 gets the
                    // rewarded ad, while at 10 the same user gets the hint and pays coins.
                    if (billingViewModel.isPremium() || hasRewardHint || fragment.currentIndex >= 10) {
                        StageViewModel stageViewModel = fragment.stageModel;
                        if (stageViewModel != null) {
                            // If the stage has no hint, nothing is zoomed or charged, but the idle
                            // timer reset and the logging below still run.
                            if (stageViewModel.hasHint()) {
                                PlaygroundTaskView playgroundTaskView = fragment.taskView1;
                                if (playgroundTaskView != null) {
                                    // Both task views are zoomed before any charge is made; an
                                    // unset taskView2 throws after taskView1 has already zoomed.
                                    playgroundTaskView.zoomToFit();
                                    PlaygroundTaskView playgroundTaskView2 = fragment.taskView2;
                                    if (playgroundTaskView2 != null) {
                                        playgroundTaskView2.zoomToFit();
                                        // Purchase first, as the hint button shows it: an owner of
                                        // unlimited hints pays neither a reward hint nor coins.
                                        if (hasRewardHint || billingViewModel.isPurchased()) {
                                            HintRewardViewModel hintRewardViewModel2 = fragment.hintRewardViewModel;
                                            if (hintRewardViewModel2 != null) {
                                                Boolean bool = (Boolean) hintRewardViewModel2.hintAvailable.getValue();
                                                boolean available = billingViewModel.isPurchased() || (bool != null ? bool.booleanValue() : false);
                                                // The reward count drops only while neither the purchase
                                                // nor hintAvailable is set, and never below 0.
                                                if (!available) {
                                                    Integer num2 = (Integer) hintRewardViewModel2.hintCount.getValue();
                                                    int intValue = num2 != null ? num2.intValue() : 0;
                                                    if (intValue > 0) {
                                                        // Example: with a count of 3, no purchase and
                                                        // hintAvailable false, the count becomes 2.
                                                        hintRewardViewModel2.setHintCount(intValue - 1);
                                                    }
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                                                throw null;
                                            }
                                        } else {
                                            // Reached by premium users and by users at
                                            // currentIndex 10 or more who hold neither reward
                                            // hints nor the purchase.
                                            CoinModel coinModel = fragment.coinModel;
                                            if (coinModel != null) {
                                                coinModel.addCoins(-10);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("coinModel");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("taskView2");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("taskView1");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("stageModel");
                            throw null;
                        }
                    } else {
                        // A denied tap shows the rewarded ad with the placement "hint" instead,
                        // and no hint is shown.
                        fragment.showRewardedAd("hint");
                    }
                    // Runs after both the hint path and the ad path, so every handled tap resets
                    // the idle timer and is logged.
                    fragment.resetIdleTimer();
                    Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.logger;
                    Bundle bundle = new Bundle();
                    // AdRemoteConfig is created on first use and kept in its static instance
                    // field.
                    if (AdRemoteConfig.instance == null) {
                        AdRemoteConfig.instance = new AdRemoteConfig();
                    }
                    AdRemoteConfig adRemoteConfig = AdRemoteConfig.instance;
                    Intrinsics.checkNotNull(adRemoteConfig);
                    bundle.putString("list_key", adRemoteConfig.getUsersShowListKey());
                    StageInfo stageInfo = fragment.guideStage;
                    String levelId;
                    // The level key falls back to an empty string when guideStage or its id is
                    // null.
                    bundle.putString("level_key", (stageInfo == null || (levelId = stageInfo.getId()) == null) ? "" : levelId);
                    bundle.putInt("stage", fragment.stageNumber);
                    // For a stageNumber of 7 this gives "level_7".
                    bundle.putString("level_num", Intrinsics.stringPlus("level_", Integer.valueOf(fragment.stageNumber)));
                    analyticsLoggerHolder.logEvent("GameActivity_Hint_onClick", bundle);
                    // A second event, logged without a bundle, is picked by the game type ordinal:
                    // 0 gives Basis, 1 gives Daily and 2 gives Event, and any other ordinal logs
                    // nothing more.
                    int ordinal = fragment.getGameType().ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                Analytics.AnalyticsLoggerHolder.logEvent$default(analyticsLoggerHolder, "EventGameActivity_Hint_onClick", null, 2);
                                return;
                            }
                            return;
                        }
                        Analytics.AnalyticsLoggerHolder.logEvent$default(analyticsLoggerHolder, "DailyGameActivity_Hint_onClick", null, 2);
                        return;
                    }
                    Analytics.AnalyticsLoggerHolder.logEvent$default(analyticsLoggerHolder, "BasisGameActivity_Hint_onClick", null, 2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
            throw null;
        }
    }

    public HintClickListener(PlaygroundFragment playgroundFragment) {
        this.fragment = playgroundFragment;
    }
}
