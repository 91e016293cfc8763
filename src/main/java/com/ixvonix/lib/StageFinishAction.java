/*
 * Callback that PlaygroundTouchHandler gives to the burst timer after a found spot. It refreshes
 * the stage counts and, if the stage is now finished, opens the finish screen, possibly behind an
 * interstitial. The fragment's isLoading flag works as a one-shot latch, so a finished stage is
 * handled once even if the action runs again. The ad location, event suffix and analytics type all
 * come from the ordinal of the fragment's game type.
 */
package com.ixvonix.lib;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.model.StageData;

public final class StageFinishAction extends Lambda implements Function0 {
    public final PlaygroundFragment fragment;

    public StageFinishAction(PlaygroundFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        StageViewModel stageViewModel = fragment.stageModel;
        if (stageViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stageModel");
            throw null;
        }

        // Counts are refreshed on every call, before the finish check.
        stageViewModel.refreshCounts();
        PlaygroundFragment playgroundFragment = fragment;
        // The rest is skipped once an earlier call has set isLoading.
        if (!playgroundFragment.isLoading) {
            StageViewModel stageViewModel1 = playgroundFragment.stageModel;
            if (stageViewModel1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stageModel");
                throw null;
            }

            StageData stageData1 = (StageData) stageViewModel1.getStageData().getValue();
            // Missing stage data counts as not finished.
            boolean finish = stageData1 != null && stageData1.isStageFinish();

            if (finish) {
                playgroundFragment = fragment;
                // Set before anything opens, so a second call stops at the isLoading check.
                playgroundFragment.isLoading = true;
                OpenFinishScreenAction screenAction = new OpenFinishScreenAction(playgroundFragment);

                FragmentActivity activity = playgroundFragment.getActivity();
                MainActivity contextActivity;
                if (activity instanceof MainActivity) {
                    contextActivity = (MainActivity) activity;
                } else {
                    contextActivity = null;
                }

                // When the host is not a MainActivity, nothing opens here, yet isLoading stays
                // true.
                if (contextActivity != null) {

                    Enum gameType = playgroundFragment.getGameType();
                    String adLocation;
                    // Ordinal 1 maps to the daily strings, 2 to the event strings and any other
                    // value to the defaults; for example, ordinal 2 gives ad_event,
                    // _EventEnterGame and event.
                    switch (gameType.ordinal()) {
                        case 1:
                            adLocation = "ad_daily_card";
                            break;
                        case 2:
                            adLocation = "ad_event";
                            break;
                        default:
                            adLocation = "ad_enter_detail";
                            break;
                    }

                    gameType = playgroundFragment.getGameType();

                    String gameTypeSuffix;
                    switch (gameType.ordinal()) {
                        case 1:
                            gameTypeSuffix = "_DailyEnterGame";
                            break;
                        case 2:
                            gameTypeSuffix = "_EventEnterGame";
                            break;
                        default:
                            gameTypeSuffix = "_EnterGame";
                            break;
                    }

                    gameType = playgroundFragment.getGameType();

                    String adTypeForAnalytics;
                    switch (gameType.ordinal()) {
                        case 1:
                            adTypeForAnalytics = "daily";
                            break;
                        case 2:
                            adTypeForAnalytics = "event";
                            break;
                        default:
                            adTypeForAnalytics = "basis";
                            break;
                    }

                    // The finish screen opens directly when ads are disabled, when the placement
                    // rules refuse this location, or when the enter interstitial is not ready.
                    // Otherwise the interstitial is shown, and the screen action goes to
                    // EnterAdCallback along with the activity and the analytics type.
                    if (AdConfig.enabled) {
                        Context applicationContext = contextActivity.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "mainActivity.applicationContext");
                        if (AdPlacementRules.shouldShowAd(adLocation, true, applicationContext)) {
                            if (contextActivity.isAdReady("enter")) {
                                contextActivity.showInterstitialWithEvent("enter", gameTypeSuffix, new EnterAdCallback(contextActivity, screenAction, adTypeForAnalytics));
                                // The showing is recorded for this location and logged as
                                // InterAd_Show with the analytics type.
                                AdPlacementRules.recordAdShown(adLocation);
                                CommonUtils.logEventWithParam("type", adTypeForAnalytics, Analytics.holder, "InterAd_Show");
                            } else {
                                screenAction.invoke();
                            }

                            // Logged whenever the rules allow an ad, ready or not; for example,
                            // ordinal 1 gives Inter_DailyEnterGame_Request.
                            Analytics.AnalyticsLoggerHolder.logEventDefault(Analytics.holder, "Inter" + gameTypeSuffix + "_Request", null, 2);
                        } else {
                            screenAction.invoke();
                        }
                    } else {
                        screenAction.invoke();
                    }
                }

                // Dismissed on every finish path; dismissAllowingStateLoss also works after the
                // fragment's state has been saved.
                DialogFragment adLocationDialog = fragment.adLocations;
                if (adLocationDialog != null) {
                    adLocationDialog.dismissAllowingStateLoss();
                }
            }
        }

        // Returns Unit as Function0 requires; callers get no value.
        return Unit.INSTANCE;
    }
}
