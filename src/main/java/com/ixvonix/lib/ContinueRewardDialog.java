/*
 * Drives a game-over dialog that offers three choices: continue by watching a rewarded ad,
 * continue by spending coins, or restart. onViewCreated binds the views, wires the three buttons,
 * observes the activity-scoped coin count, starts loading a continue ad and logs the window event.
 * AdManager.isMaxAdSource("continue") picks the ad source: "max" goes through AdPlacementManager,
 * while "admob" goes through AdManager with the lazily built continue location list. adType
 * records the chosen source for the reward callback's analytics. Two 7-second CountDownTimers poll
 * until an ad is ready, one showing through AdPlacementManager and one through AdManager; each
 * toasts a failure if time runs out and hides the loading view when it stops. RewardVideoCallback
 * turns ad events into analytics, sets rewardGranted, informs the ContinueListener, and dismisses
 * the dialog on reward.
 */
package com.ixvonix.lib;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.view.LoadingView;

import java.util.List;

public final class ContinueRewardDialog extends BaseDialogFragment {
    public static final ContinueRewardDialog Companion = null;

    /**
     * Built on first access by ContinueLocationProvider and reused after that.
     */
    public final Lazy continueLocations$delegate = LazyKt.lazy(ContinueLocationProvider.instance);


    /**
     * Runs 7000 ms in total with a tick every 700 ms, so readiness is checked about ten times
     * before onFinish decides.
     */
    public final ContinueAdTimer adWaitTimer = new ContinueAdTimer(7000, 700);
    public final FallbackAdTimer fallbackTimer = new FallbackAdTimer(7000, 700);

    /**
     * Defaults to "admob". loadRewardAd overwrites it with the source it loads from, and the
     * reward callback adds it to each event it logs.
     */
    public String adType = "admob";

    public final RewardVideoCallback rewardCallback = new RewardVideoCallback();

    /**
     * Set in onRewarded, then read and cleared in onAdClosed. The close event therefore reports
     * whether this ad paid out, and the next ad starts from false.
     */
    public boolean rewardGranted;

    public ConstraintLayout containerLayout;

    public ConstraintLayout continueAdLayout;

    public ConstraintLayout continueCoinLayout;

    public AppCompatButton restartButton;

    public CoinModel coinViewModel;

    public LoadingView loadingView;

    public AppCompatTextView coinCountText;

    /**
     * May stay null; onRewarded checks it before calling.
     */
    public ContinueListener listener;

    public List getContinueLocations() {
        return (List) continueLocations$delegate.getValue();
    }

    public int getStage() {
        Bundle args = getArguments();
        int defaultValue = 0;
        // A missing arguments bundle and a missing EXTRA_STAGE key both give stage 0, because
        // Bundle.getInt defaults to 0.
        return args == null ? defaultValue : args.getInt("EXTRA_STAGE");
    }

    public boolean isAdReady() {
        FragmentActivity baseModel = getActivity();

        // Without an attached activity, no ad is reported ready.
        if (baseModel == null) {
            return false;
        }

        // The max source is queried by placement name; the admob source checks the continue
        // location list.
        return AdManager.isMaxAdSource("continue")
                ? AdPlacementManager.INSTANCE.isAdReady("continue")
                : AdManager.hasReadyAd(baseModel, getContinueLocations());
    }

    public void loadRewardAd() {
        FragmentActivity baseModel;

        baseModel = getActivity();

        // With no activity nothing loads, and adType keeps its previous value.
        if (baseModel == null) {
            return;
        }

        // adType is set before loading, so later analytics name the source that was actually used.
        if (AdManager.isMaxAdSource("continue")) {
            adType = "max";
            AdPlacementManager.INSTANCE.loadAd(
                    baseModel,
                    "continue",
                    false,
                    true
            );
            return;
        }

        adType = "admob";

        AdManager.preloadAd(baseModel, "continue",
                getContinueLocations());
    }

    public void showLoading() {
        // Leaves the loading view alone when it is already showing.
        if (loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the dialog explicitly and is called from both timers and the reward callback. It
     * relies on loadingView having been bound in onViewCreated.
     */
    public static final void hideLoading(ContinueRewardDialog baseModel) {
        baseModel.loadingView.setVisibility(View.GONE);
    }

    @Override
    public ViewGroup findContainer(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Gives the cl_container group of the inflated view to the base class.
        return (ViewGroup) view.findViewById(R.id.cl_container);
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Window window;
        Dialog dialog = this.getDialog();
        // Window setup runs only when the fragment has a dialog with a window.
        if (dialog != null
                && (window = dialog.getWindow()) != null
        ) {
            // Opaque black (0xFF000000) at alpha 80 out of 255 gives a translucent dim behind the
            // dialog.
            ColorDrawable cd = new ColorDrawable(-16777216);
            cd.setAlpha(80);
            window.setBackgroundDrawable(cd);
            // Feature 1 is Window.FEATURE_NO_TITLE. requestFeature has to run before the dialog's
            // content view is set.
            window.requestFeature(1);
        }

        View view = inflater.inflate(R.layout.dialog_warning, container, false);
        Intrinsics.checkNotNullExpressionValue(
                view,
                "inflater.inflate(R.layout.dialog_warning, container, false)"
        );
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(
                view,
                "view"
        );
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity baseModel = getActivity();


        // Views are bound and buttons wired only when an activity is attached. The ad button's
        // listener receives that activity.
        if (baseModel != null) {
            View findViewById = view.findViewById(R.id.cl_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.cl_container)");
            containerLayout = (ConstraintLayout) findViewById;


            View findViewById2 = view.findViewById(R.id.cl_btn_continue_ad);
            Intrinsics.checkNotNullExpressionValue(
                    findViewById2,
                    "view.findViewById(R.id.cl_btn_continue_ad)"
            );
            continueAdLayout = (ConstraintLayout) findViewById2;


            View findViewById3 = view.findViewById(R.id.cl_btn_continue_coin);
            Intrinsics.checkNotNullExpressionValue(
                    findViewById3,
                    "view.findViewById(R.id.cl_btn_continue_coin)"
            );
            continueCoinLayout = (ConstraintLayout) findViewById3;


            View findViewById4 = view.findViewById(R.id.btn_restart);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.btn_restart)");
            restartButton = (AppCompatButton) findViewById4;



            View findViewById5 = view.findViewById(R.id.loading);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.loading)");
            loadingView = (LoadingView) findViewById5;



            View findViewById6 = view.findViewById(R.id.tv_coin_count);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.tv_coin_count)");
            coinCountText = (AppCompatTextView) findViewById6;


            ViewGroup viewGroup = continueAdLayout;

            if (viewGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnContinueAd");
                throw null;
            }

            viewGroup.setOnClickListener(new ContinueAdClickListener(baseModel, this));


            ViewGroup viewGroup2 = continueCoinLayout;

            if (viewGroup2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnContinueCoin");
                throw null;
            }

            viewGroup2.setOnClickListener(new ContinueCoinClickListener(this));


            Button button = restartButton;

            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnRestart");
                throw null;
            }

            button.setOnClickListener(new RestartClickListener(this));
        }


        // Outside the activity check, an attached activity is still needed here, because
        // containerLayout is bound only inside that check.
        ViewGroup viewGroup3 = containerLayout;

        if (viewGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clContainer");
            throw null;
        }

        // Queued on the container's UI thread queue instead of running during view creation.
        viewGroup3.post(new ContainerPostRunnable(this));


        final FragmentActivity parentActivity = getActivity();
        if (parentActivity != null) {
            Class<CoinModel> coinModelClass = CoinModel.class;


            final Application application = parentActivity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
            CoinViewModelFactory factory = new CoinViewModelFactory(application);
            // The ViewModel is scoped to the activity, so the same CoinModel is shared by
            // everything using that activity's ViewModelProvider. The factory receives the
            // Application.
            Object viewModel = new ViewModelProvider(parentActivity, factory).get(CoinModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(parentActivity, CoinViewModelFactory(parentActivity.application))[CoinViewModel::class.java]");

            CoinModel coinModel = (CoinModel) viewModel;

            coinViewModel = coinModel;

            // Observing with the view lifecycle owner ties coin updates to this dialog's view and
            // stops them when the view is destroyed.
            coinModel.coinCount.observe(getViewLifecycleOwner(), new CoinCountObserver(this));
        }

        // Loading starts as soon as the view is created, so the ad can load while the dialog is on
        // screen.
        loadRewardAd();
        Analytics.AnalyticsLoggerHolder analytics = Analytics.logger;
        Bundle elementValues = new Bundle();
        elementValues.putInt("stage", getStage());
        // Example: stage 12 logs "stage" = 12 and "level_num" = "level_12".
        elementValues.putString("level_num", Intrinsics.stringPlus(
                "level_", getStage()
        ));
        analytics.logEvent("GameOverWindow_onCreate", elementValues);
    }

    /**
     * Poll timer for the "max" path. It shows the ad on the first tick where it is ready, then
     * stops. It passes rewardCallback so reward events reach this dialog.
     */
    public final class FallbackAdTimer extends CountDownTimer {
        /**
         * Outer dialog, assigned in the instance initializer that runs right after the superclass
         * constructor.
         */
        private final ContinueRewardDialog dialog;

        public FallbackAdTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Once the dialog is no longer resumed, polling stops and the loading view is hidden;
            // no ad is shown.
            if (!this.dialog.isResumed()) {
                stopLoading();
                return;
            }


            AdPlacementManager adManagerKt =
                    AdPlacementManager.INSTANCE;

            // The cancel inside stopLoading also prevents onFinish from running, so the ad is
            // shown once.
            if (adManagerKt.isAdReady("continue")) {
                adManagerKt.showAd(
                        "continue", true, this.dialog.rewardCallback
                );
                AdPlacementRules adPlacementRules = AdPlacementRules.INSTANCE;
                // Records the showing under "ad_continue" in AdPlacementRules.
                AdPlacementRules.recordAdShown("ad_continue");
                Analytics.logger.logEventDefault(Analytics.logger, "RewardVideo_Continue_show", null, 2);
                stopLoading();
            }
        }

        {
            this.dialog = ContinueRewardDialog.this;
        }

        /**
         * Common exit path: hides the loading view and cancels the countdown.
         */
        private void stopLoading() {
            ContinueRewardDialog.hideLoading(this.dialog);
            cancel();
        }

        @Override
        public void onFinish() {
            Context baseModel = this.dialog.getActivity();
            // With no activity, the timer ends without hiding the loading view.
            if (baseModel == null) {
                return;
            }

            if (!this.dialog.isResumed()) {
                stopLoading();
                return;
            }


            AdPlacementManager adManagerKt =
                    AdPlacementManager.INSTANCE;

            // Final check at 7 s: show the ad if it is ready, otherwise toast the reward failure
            // and log an "Ad is not ready" error event.
            if (adManagerKt.isAdReady("continue")) {
                adManagerKt.showAd(
                        "continue", true, this.dialog.rewardCallback
                );
                AdPlacementRules adPlacementRules = AdPlacementRules.INSTANCE;
                AdPlacementRules.recordAdShown("ad_continue");
                Analytics.logger.logEventDefault(
                        Analytics.logger, "RewardVideo_Continue_show", null, 2
                );
            } else {
                ToastCompat.makeText(
                        baseModel,
                        baseModel.getResources().getText(R.string.toast_message_reward_fail),
                        0
                ).show();
                AnalyticsLogger.logEventWithParam("type", "Ad is not ready", Analytics.logger, "ErrorMessage_onCreate");
            }

            // Runs after either outcome, so the loading view is hidden whether or not an ad was
            // shown.
            stopLoading();
        }
    }

    /**
     * Receives rewarded-ad events for both sources and turns them into analytics events and the
     * continue outcome.
     */
    public final class RewardVideoCallback extends AdController.AdListener2 {
        private final ContinueRewardDialog dialog;

        {
            this.dialog = ContinueRewardDialog.this;
        }

        @Override
        public void onAdShown() {
            Analytics.AnalyticsLoggerHolder analytics = Analytics.logger;
            Bundle elementValues = new Bundle();
            elementValues.putString("adType", this.dialog.adType);
            analytics.logEvent("RV_Continue_Show", elementValues);
        }

        @Override
        public void onAdClosed() {
            // Closing always hides the loading view first.
            ContinueRewardDialog.hideLoading(this.dialog);

            // rewardGranted was set by onRewarded for this ad. Clearing it here stops the next
            // close from counting as rewarded.
            if (this.dialog.rewardGranted) {
                this.dialog.rewardGranted = false;
                Analytics.AnalyticsLoggerHolder analytics = Analytics.logger;
                Bundle elementValues = new Bundle();
                elementValues.putString("adType", this.dialog.adType);
                analytics.logEvent("RV_Continue_Close_Rewarded", elementValues);
                return;
            }
            Analytics.AnalyticsLoggerHolder analytics2 = Analytics.logger;
            Bundle elementValues2 = new Bundle();
            elementValues2.putString("adType", this.dialog.adType);
            analytics2.logEvent("RV_Continue_Close_No_Rewarded", elementValues2);
        }

        @Override
        public void onAdFailed(String adSource) {
            Analytics.AnalyticsLoggerHolder analytics = Analytics.logger;
            Bundle elementValues = new Bundle();
            ContinueRewardDialog baseModel = this.dialog;
            elementValues.putString("result", "fail");
            elementValues.putString("adType", baseModel
                    .adType);
            analytics.logEvent("RV_Continue_Request", elementValues);
        }

        @Override
        public void onRewarded(int count, String type) {
            // The flag is set before the dialog is dismissed, so a later onAdClosed logs a
            // rewarded close.
            this.dialog.rewardGranted = true;
            ContinueListener listener = this.dialog.listener;
            if (listener != null) {
                listener.onRewardGranted();
            }
            // dismissAllowingStateLoss does not throw when the host's state has already been
            // saved, which can happen while a full-screen ad is in front.
            this.dialog.dismissAllowingStateLoss();
            Analytics.AnalyticsLoggerHolder analytics = Analytics.logger;
            Bundle elementValues = new Bundle();
            elementValues.putString("adType", this.dialog.adType);
            analytics.logEvent("RV_Continue_Success", elementValues);
        }

        @Override
        public void onAdLoaded(Object ad) {
            Analytics.AnalyticsLoggerHolder analytics = Analytics.logger;
            Bundle elementValues = new Bundle();
            ContinueRewardDialog helperTextViewBuilder = this.dialog;
            elementValues.putString("result", "success");
            elementValues.putString("adType", helperTextViewBuilder
                    .adType);
            analytics.logEvent("RV_Continue_Request", elementValues);
        }
    }





    /**
     * Timer for the AdManager path. Each tick checks isAdReady and, once an ad is ready, shows it
     * through AdManager with the continue locations and rewardCallback, then stops.
     */
    public final class ContinueAdTimer extends CountDownTimer {
        private final ContinueRewardDialog dialog;

        public ContinueAdTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            FragmentActivity it = this.dialog.getActivity();
            // With no activity, this tick is skipped and the countdown keeps running.
            if (it == null) {
                return;
            }

            if (!this.dialog.isResumed()) {
                stopLoading();
                return;
            }


            ContinueRewardDialog owner = this.dialog;
            // Shown on the first ready tick; stopLoading then cancels the timer, so neither later
            // ticks nor onFinish show it again.
            if (owner.isAdReady()) {
                AdManager.showAd(
                        it, "continue",
                        this.dialog.getContinueLocations(), this.dialog.rewardCallback
                );
                AdPlacementRules adPlacementRules = AdPlacementRules.INSTANCE;
                AdPlacementRules.recordAdShown("ad_continue");
                Analytics.logger.logEventDefault(
                        Analytics.logger,
                        "RewardVideo_Continue_show", null,
                        2
                );
                stopLoading();
                return;
            }
        }

        {
            this.dialog = ContinueRewardDialog.this;
        }

        @Override
        public void onFinish() {
            FragmentActivity it = this.dialog.getActivity();
            if (it == null) {
                return;
            }
            if (!this.dialog.isResumed()) {
                stopLoading();
                return;
            }

            ContinueRewardDialog owner = this.dialog;
            // Final check at 7 s: show the ad if it is ready, otherwise toast the failure and log
            // the error event.
            if (owner.isAdReady()) {
                AdManager.showAd(
                        it,
                        "continue",
                        this.dialog.getContinueLocations(), this.dialog.rewardCallback
                );
                AdPlacementRules.INSTANCE.recordAdShown("ad_continue");
                Analytics.logger.logEventDefault(
                        Analytics.logger,
                        "RewardVideo_Continue_show",
                        null,
                        2
                );
            } else {
                ToastCompat.makeText(
                        this.dialog.getActivity(),
                        R.string.toast_message_reward_fail, 0
                ).show();
                AnalyticsLogger.logEventWithParam("type", "Ad is not ready", Analytics.logger, "ErrorMessage_onCreate");
            }

            // Runs after either outcome, hiding the loading view.
            stopLoading();
        }

        private void stopLoading() {
            ContinueRewardDialog.hideLoading(this.dialog);
            cancel();
        }
    }

    /**
     * Callbacks to the dialog's host. onRewardGranted is called from onRewarded before the dialog
     * dismisses itself.
     */
    public interface ContinueListener {
        void onRewardGranted();

        void onClosed();
    }
}
