/*
 * Dialog shown when play time runs out, offering either a rewarded video for bonus seconds or a
 * restart. onViewCreated binds the views, wires the click listeners and starts a pulsing timer
 * animation. It then attaches to the activity's PlaygroundViewModel and asks the chosen ad source
 * to load a rewarded ad. The two count-down timers poll every 700 ms, for up to 7 s, for a ready
 * ad and show it, hiding the loading view either way. The shared adCallback logs every ad event.
 * onRewarded sets rewardGranted, and onAdClosed reads that flag to notify the callback and dismiss
 * the dialog.
 */
package com.ixvonix.lib;

import kotlin.LazyKt;
import androidx.fragment.app.FragmentActivity;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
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
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.view.LoadingView;

import java.util.List;

public final class TimesUpDialog extends BaseDialogFragment {

  public static final TimesUpDialog NULL_INSTANCE = null;
  public static final TimesUpDialog companion = null;

  /**
   * Receives onContinueRewarded after a rewarded ad closes with its reward granted. When it is
   * null, the dialog is still dismissed and the close is still logged.
   */
  public TimesUpCallback callback;
  /** Told when the player picks restart. */
  public Listener listener;

  /**
   * View references are assigned only in onViewCreated. Until then they are null, and each access
   * below throws an uninitialized-property error on null.
   */
  public ConstraintLayout containerLayout;
  public ConstraintLayout continueAdLayout;
  public AppCompatButton restartButton;
  public AppCompatTextView continueAdText;
  public AppCompatTextView timerTipsText;
  public AppCompatImageView timerImage;

  /**
   * Built on the first getTimerAnimation call, so a single animator is created per dialog instance
   * and reused.
   */
  public final Lazy timerAnimationLazy = LazyKt.lazy(new TimerAnimationLambda());

  /**
   * The ad location list is fetched once, on the first getAdLocations call, and reused for both
   * readiness checks and showing.
   */
  public final Lazy adLocationLazy = LazyKt.lazy(AdLocationSupplier.INSTANCE);

  /**
   * Shown by showLoading and hidden by hideLoading. Both throw if they run before onViewCreated
   * binds this view.
   */
  public LoadingView loadingView;
  public PlaygroundViewModel playgroundViewModel;

  /**
   * Set by onRewarded and consumed in onAdClosed. Clearing it there means a later close with no
   * reward is not treated as rewarded.
   */
  public boolean rewardGranted;

  // Builds the pulsing timer animation on first use.
  final class TimerAnimationLambda extends Lambda implements Function0 {
    TimerAnimationLambda() {
      super(0);
    }

    @Override
    public Object invoke() {
      // Keyframes 1.0, 1.1, 1.0, 1.1, 1.0 make four segments over 1000 ms. With the linear
      // interpolator each rise or fall takes 250 ms, giving two pulses.
      ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 1.1F, 1.0F, 1.1F, 1.0F);
      TimesUpDialog timesUpDialog = TimesUpDialog.this;
      // Plays a single time per start call, after the 1000 ms start delay set below.
      animator.setRepeatCount(0);
      animator.setDuration(1000L);
      animator.setInterpolator(new LinearInterpolator());
      animator.addUpdateListener(new TimerScaleListener(timesUpDialog));
      animator.addListener(new TimerAnimationListener(timesUpDialog));
      animator.setStartDelay(1000L);
      return animator;
    }
  }

  /**
   * Polls 7000 ms in total with a tick every 700 ms, roughly ten checks, for an ad from
   * canShowRewardAd's source. It shows the ad through AdManager.
   */
  public final CountDownTimer adTimer = new CountDownTimer(7000L, 700L) {
    // Hides the loading view and stops the timer, so no later tick or finish can show a second ad.
    public final void hideAndCancel() {
      hideLoading(TimesUpDialog.this);
      cancel();
    }

    @Override public void onFinish() {
      FragmentActivity activity = getActivity();
      // Detached fragment: return without hiding the loading view or cancelling the timer.
      if (activity == null) return;
      // Not resumed: stop polling instead of showing an ad while the dialog is not in the
      // foreground.
      if (!isResumed()) { hideAndCancel(); return; }
      TimesUpDialog dialog = TimesUpDialog.this;
      // Last check at the 7 s mark. If an ad is ready it is shown; otherwise the player gets a
      // failure toast and an "Ad is not ready" error is logged. Polling ends either way.
      if (dialog.canShowRewardAd()) {
        AdManager.showAd(activity, "continue", getAdLocations(), adCallback);
        AdPlacementRules.recordAdShown("ad_continue");
        Analytics.logger.logEventDefault(Analytics.logger, "RewardVideo_Continue_show", null, 2);
      } else {
        ToastCompat.makeText(getActivity(),
                com.free.finddifference.spot.differences.game.R.string.toast_message_reward_fail, 0).show();
        AnalyticsLogger.logSingleParam("type", "Ad is not ready", Analytics.logger, "ErrorMessage_onCreate");
      }
      hideAndCancel();
    }
    // A tick that finds a ready ad shows it and cancels the timer, so onFinish runs only when no
    // tick has shown an ad.
    @Override public void onTick(long millisUntilFinished) {
      FragmentActivity activity = getActivity();
      // On a tick, a missing activity just skips this check and leaves the timer running.
      if (activity == null) return;
      if (!isResumed()) { hideAndCancel(); return; }
      TimesUpDialog dialog = TimesUpDialog.this;
      if (dialog.canShowRewardAd()) {
        AdManager.showAd(activity, "continue", getAdLocations(), adCallback);
        AdPlacementRules.recordAdShown("ad_continue");
        Analytics.logger.logEventDefault(Analytics.logger, "RewardVideo_Continue_show", null, 2);
        hideAndCancel();
      }
    }
  };

  /**
   * Same 7 s, 700 ms polling as adTimer, but both the readiness check and the show go through
   * AdPlacementManager for the "continue" placement.
   */
  public final CountDownTimer fallbackAdTimer = new CountDownTimer(7000L, 700L) {
    public final void hideAndCancel() {
      hideLoading(TimesUpDialog.this);
      cancel();
    }

    @Override public void onFinish() {
      Context context = getActivity();
      if (context == null) return;
      if (!isResumed()) { hideAndCancel(); return; }
      AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
      if (placementManager.isAdReady("continue")) {
        placementManager.showAd("continue", true, adCallback);
        AdPlacementRules.recordAdShown("ad_continue");
        Analytics.logger.logEventDefault(Analytics.logger, "RewardVideo_Continue_show", null, 2);
      } else {
        // The toast text is resolved through the context's resources here, while adTimer passes
        // the resource id.
        ToastCompat.makeText(context,
                context.getResources()
                .getText(com.free.finddifference.spot.differences.game.R.string.toast_message_reward_fail),
                0).show();
        AnalyticsLogger.logSingleParam("type", "Ad is not ready", Analytics.logger, "ErrorMessage_onCreate");
      }
      hideAndCancel();
    }
    // No activity check here. A detached fragment is not resumed, so that case ends in
    // hideAndCancel.
    @Override public void onTick(long millisUntilFinished) {
      if (!isResumed()) { hideAndCancel(); return; }
      AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
      if (placementManager.isAdReady("continue")) {
        placementManager.showAd("continue", true, adCallback);
        AdPlacementRules.recordAdShown("ad_continue");
        Analytics.logger.logEventDefault(Analytics.logger, "RewardVideo_Continue_show", null, 2);
        hideAndCancel();
      }
    }
  };

  /**
   * Takes the dialog explicitly and is called from the timers and from adCallback. It throws if an
   * event arrives before onViewCreated has bound the loading view.
   */
  public static final void hideLoading(TimesUpDialog timesUpDialog) {
    ViewGroup loading = timesUpDialog.loadingView;
    if (loading == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loading");
      // Never reached: the call above always throws. This line only ends the path for the
      // compiler.
      throw null;
    }
    loading.setVisibility(View.GONE);
  }

  /**
   * Label for the ad source, sent as adType with every ad event. It starts as "admob", and
   * requestRewardAd sets it to "max" or "admob".
   */
  public String adNetwork = "admob";
  /**
   * Passed to both timers' showAd calls. Apart from logging, its only job is the reward hand-off:
   * onRewarded must set the flag before onAdClosed reads it.
   */
  public final RewardAdLoader.AdListener2 adCallback = new RewardAdLoader.AdListener2() {
    @Override public void onAdClicked() {
      AnalyticsLogger.logSingleParam("type", "getseconds", Analytics.logger, "RewardAd_Click");
    }

    // Every close hides the loading view. A rewarded close clears the flag, notifies the callback,
    // dismisses and logs. dismissAllowingStateLoss lets the dismiss go through even if the
    // activity has already saved its state. A close with no reward only logs, leaving the dialog
    // open.
    @Override public void onAdClosed() {
      hideLoading(TimesUpDialog.this);
      if (TimesUpDialog.this.rewardGranted) {
        TimesUpDialog.this.rewardGranted = false;
        if (callback != null) {
          callback.onContinueRewarded();
        }
        dismissAllowingStateLoss();
        Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.logger;
        Bundle bundle = new Bundle();
        bundle.putString("adType", TimesUpDialog.this.adNetwork);
        analyticsLoggerHolder.logEvent("RV_Continue_Close_Rewarded", bundle);
      } else {
        Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.logger;
        Bundle bundle = new Bundle();
        bundle.putString("adType", TimesUpDialog.this.adNetwork);
        analyticsLoggerHolder.logEvent("RV_Continue_Close_No_Rewarded", bundle);
      }
    }

    // Load outcomes share the RV_Continue_Request event, told apart by result "fail" here and
    // "success" in onAdLoaded.
    @Override public void onAdLoadFailed(String error) {
      Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.logger;
      Bundle bundle = new Bundle();
      bundle.putString("result", "fail");
      bundle.putString("adType", TimesUpDialog.this.adNetwork);
      analyticsLoggerHolder.logEvent("RV_Continue_Request", bundle);
    }

    // Logs the same RV_Continue_Show and RewardAd_Show pair as onAdDisplayed and onAdPresented.
    @Override public void onAdShown() {
      Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.logger;
      Bundle bundle = new Bundle();
      bundle.putString("adType", TimesUpDialog.this.adNetwork);
      analyticsLoggerHolder.logEvent("RV_Continue_Show", bundle);
      Bundle typeBundle = new Bundle();
      typeBundle.putString("type", "getseconds");
      analyticsLoggerHolder.logEvent("RewardAd_Show", typeBundle);
    }

    @Override public void onAdLoaded(Object data) {
      Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.logger;
      Bundle bundle = new Bundle();
      bundle.putString("result", "success");
      bundle.putString("adType", TimesUpDialog.this.adNetwork);
      analyticsLoggerHolder.logEvent("RV_Continue_Request", bundle);
    }

    @Override public void onAdDisplayed() {
      Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.logger;
      Bundle bundle = new Bundle();
      bundle.putString("adType", TimesUpDialog.this.adNetwork);
      analyticsLoggerHolder.logEvent("RV_Continue_Show", bundle);
      Bundle typeBundle = new Bundle();
      typeBundle.putString("type", "getseconds");
      analyticsLoggerHolder.logEvent("RewardAd_Show", typeBundle);
    }

    // Only marks the reward. The callback and dismissal wait for onAdClosed.
    @Override public void onRewarded(int amount, String itemName) {
      TimesUpDialog.this.rewardGranted = true;
      Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.logger;
      Bundle bundle = new Bundle();
      bundle.putString("adType", TimesUpDialog.this.adNetwork);
      analyticsLoggerHolder.logEvent("RV_Continue_Success", bundle);
    }

    @Override public void onAdPresented() {
      Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.logger;
      Bundle bundle = new Bundle();
      bundle.putString("adType", TimesUpDialog.this.adNetwork);
      analyticsLoggerHolder.logEvent("RV_Continue_Show", bundle);
      Bundle typeBundle = new Bundle();
      typeBundle.putString("type", "getseconds");
      analyticsLoggerHolder.logEvent("RewardAd_Show", typeBundle);
    }
  };

  /**
   * onContinueRewarded is invoked from adCallback.onAdClosed when a rewarded ad closes.
   */
  public interface TimesUpCallback {
    void onContinueRewarded();

    void onDismissed();
  }

  public interface Listener {
    void onRestart();
  }

  /**
   * Gives the base class the cl_container view, the same view onViewCreated stores as
   * containerLayout.
   */
  @Override public ViewGroup findContainer(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    return (ViewGroup) view.findViewById(com.free.finddifference.spot.differences.game.R.id.cl_container);
  }

  public final List<AdWrapper> getAdLocations() {
    return (List) this.adLocationLazy.getValue();
  }

  /**
   * Returns the EXTRA_LEVEL_KEY argument. With no arguments or no such key it returns "", so the
   * analytics bundle never gets null.
   */
  public final String getLevelKey() {
    Bundle arguments = getArguments();
    String levelKey = "";
    if (arguments != null) {
      String key = arguments.getString("EXTRA_LEVEL_KEY");
      if (key != null) {
        levelKey = key;
      }
    }
    return levelKey;
  }

  public final ValueAnimator getTimerAnimation() {
    Object value = timerAnimationLazy.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "<get-timerAnimation>(...)");
    return (ValueAnimator) value;
  }

  /**
   * Returns false when detached. For a MAX-sourced "continue" placement it asks
   * AdPlacementManager; otherwise AdManager checks the lazily loaded ad locations.
   */
  public final boolean canShowRewardAd() {
    FragmentActivity activity = getActivity();
    if (activity == null) return false;
    if (AdManager.isMaxAdSource("continue")) {
      return AdPlacementManager.INSTANCE.isAdReady("continue");
    }
    return AdManager.hasReadyAd(activity, getAdLocations());
  }

  /**
   * Loads from the same source that canShowRewardAd checks and records which one in adNetwork for
   * later events. When detached it does nothing, not even the request log.
   */
  public final void requestRewardAd() {
    FragmentActivity activity = getActivity();
    if (activity == null) return;
    if (AdManager.isMaxAdSource("continue")) {
      adNetwork = "max";
      AdPlacementManager.INSTANCE.loadAd(activity, "continue", false, true);
    } else {
      adNetwork = "admob";
      AdManager.preloadAd(activity, "continue", getAdLocations());
    }
    AnalyticsLogger.logSingleParam("type", "getseconds", Analytics.logger, "RewardAd_Request");
  }

  /**
   * Returns early when the view is already visible, so repeated calls change nothing. It throws if
   * called before onViewCreated binds the view.
   */
  public final void showLoading() {
    ViewGroup loading = this.loadingView;
    if (loading == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loading");
      throw null;
    }
    if ((loading.getVisibility() == View.VISIBLE)) return;
    ViewGroup loadingToShow = this.loadingView;
    if (loadingToShow == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loading");
      throw null;
    }
    loadingToShow.setVisibility(View.VISIBLE);
  }

  /**
   * The window is set up before inflation. requestFeature has to be called before the window's
   * content is added, and here it drops the title bar.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    Dialog dialog = this.getDialog();
    if (null != dialog) {
      Window window = dialog.getWindow();
      if (null != window) {
        // Opaque black whose alpha is then set to 80 out of 255, about 31 percent, giving a dimmed
        // backdrop.
        ColorDrawable colorDrawable = new ColorDrawable(0xFF000000);
        colorDrawable.setAlpha(80);
        window.setBackgroundDrawable(colorDrawable);
        window.requestFeature(Window.FEATURE_NO_TITLE);
      }
    }
    View view = inflater.inflate(com.free.finddifference.spot.differences.game.R.layout.dialog_times_up, container,
            false);
    Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layout.dialog_times_up, container, false)");
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    FragmentActivity activity = this.getActivity();
    // Views are bound only while an activity is attached. On a first call without one, the
    // containerLayout check below throws.
    if (null != activity) {
      View clContainer = view.findViewById(com.free.finddifference.spot.differences.game.R.id.cl_container);
      Intrinsics.checkNotNullExpressionValue(clContainer, "view.findViewById(R.id.cl_container)");
      this.containerLayout = (ConstraintLayout) clContainer;

      View btnContinueAdVar = view.findViewById(com.free.finddifference.spot.differences.game.R.id.cl_btn_continue_ad);
      Intrinsics.checkNotNullExpressionValue(btnContinueAdVar, "view.findViewById(R.id.cl_btn_continue_ad)");
      this.continueAdLayout = (ConstraintLayout) btnContinueAdVar;

      View tvContinueAdVar = view.findViewById(com.free.finddifference.spot.differences.game.R.id.tv_continue_ad);
      Intrinsics.checkNotNullExpressionValue(tvContinueAdVar, "view.findViewById(R.id.tv_continue_ad)");
      this.continueAdText = (AppCompatTextView) tvContinueAdVar;

      View btnRestartVar = view.findViewById(com.free.finddifference.spot.differences.game.R.id.btn_restart);
      Intrinsics.checkNotNullExpressionValue(btnRestartVar, "view.findViewById(R.id.btn_restart)");
      this.restartButton = (AppCompatButton) btnRestartVar;

      View loadingVar = view.findViewById(com.free.finddifference.spot.differences.game.R.id.loading);
      Intrinsics.checkNotNullExpressionValue(loadingVar, "view.findViewById(R.id.loading)");
      this.loadingView = (LoadingView) loadingVar;

      View ivTimerVar = view.findViewById(com.free.finddifference.spot.differences.game.R.id.iv_timer);
      Intrinsics.checkNotNullExpressionValue(ivTimerVar, "view.findViewById(R.id.iv_timer)");
      this.timerImage = (AppCompatImageView) ivTimerVar;

      View tvTimerTipsVar = view.findViewById(com.free.finddifference.spot.differences.game.R.id.tv_timer_tips);
      Intrinsics.checkNotNullExpressionValue(tvTimerTipsVar, "view.findViewById(R.id.tv_timer_tips)");
      this.timerTipsText = (AppCompatTextView) tvTimerTipsVar;

      ConstraintLayout clBtnContinueAd = this.continueAdLayout;
      if (clBtnContinueAd == null) {
        Intrinsics.throwUninitializedPropertyAccessException("btnContinueAd");
        throw null;
      }
      // ContinueAdClickListener gets both the activity and this dialog.
      clBtnContinueAd.setOnClickListener(new ContinueAdClickListener(activity, this));

      TextView tvContinueAd = this.continueAdText;
      if (tvContinueAd == null) {
        Intrinsics.throwUninitializedPropertyAccessException("tvContinueAd");
        throw null;
      }
      // The label shows whole bonus seconds: integer division, so 15500 ms becomes 15.
      tvContinueAd.setText(getString(com.free.finddifference.spot.differences.game.R.string.get_seconds,
              Long.valueOf(PlayTimer.INSTANCE.getBonusTimeMillis() / 1000)));

      Button btnRestart = this.restartButton;
      if (btnRestart == null) {
        Intrinsics.throwUninitializedPropertyAccessException("btnRestart");
        throw null;
      }
      btnRestart.setOnClickListener(new TimeUpRestartListener(this));

      final ImageView imageView = timerImage;
      if (imageView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ivTimer");
        throw null;
      }
      imageView.setOnClickListener(new TimerClickListener(this));

      // Starts the lazily built pulse, which first waits its 1000 ms start delay.
      getTimerAnimation().start();

    }
    ConstraintLayout constraintLayout = this.containerLayout;
    if (constraintLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("clContainer");
      throw null;
    }
    // Queued on the view's message queue, so ContainerPostRunnable runs after onViewCreated
    // returns.
    constraintLayout.post(new ContainerPostRunnable(this));
    FragmentActivity activity2 = getActivity();
    if (null != activity2) {
      Application application = activity2.getApplication();
      Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
      PlaygroundViewModelFactory factory = new PlaygroundViewModelFactory(application);
      // Shared with anything else in this activity that asks for PlaygroundViewModel.
      Object model = new ViewModelProvider(activity2, factory).get(PlaygroundViewModel.class);
      {
        Intrinsics.checkNotNullExpressionValue(model,
                "ViewModelProvider(parentActivity, PlaygroundViewModelFactory(parentActivity.application))[PlaygroundViewModel::class.java]");
        PlaygroundViewModel playgroundViewModelVar = (PlaygroundViewModel) model;
        this.playgroundViewModel = playgroundViewModelVar;
        // Bound to the view lifecycle, so updates stop once the dialog's view is destroyed.
        playgroundViewModelVar.liveState.observe(getViewLifecycleOwner(), new PlaygroundStateObserver(this));
      }
    }
    // Loading starts on every view creation, before any continue tap, so a polling timer can find
    // the ad ready on its first tick.
    requestRewardAd();
    Analytics.AnalyticsLoggerHolder analyticsLoggerHolder = Analytics.logger;
    Bundle levelBundle = new Bundle();
    levelBundle.putString("level_key", getLevelKey());
    // The level key is "" when the dialog was created without EXTRA_LEVEL_KEY.
    analyticsLoggerHolder.logEvent("TimeUpWindow_onCreate", levelBundle);
  }
}
