/*
 * Shows a completion dialog for the achievement whose stage matches the EXTRA_STAGE argument, with
 * its icon, its hint reward, the next badge to reach and a looping animator driving the light
 * image. It also keeps a rewarded hint ad requested. When AdManager reports the max source for
 * "hint", it goes through AdPlacementManager; otherwise it goes through AdManager with the lazily
 * fetched hint locations, and adNetwork records which one. Either countdown timer polls for a
 * ready ad and shows it with rewardListener, whose close handler reports double the hint reward to
 * the HintRewardCallback and dismisses the dialog. Analytics events are logged at each ad stage.
 */
package com.ixvonix.lib;

import kotlin.LazyKt;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.free.finddifference.spot.differences.game.R;

import java.util.List;

public final class AchievementFinishDialog extends BaseDialogFragment {
    /**
     * Resolved on the first getValue by AdLocationHintSupplier and cached by the lazy wrapper, so
     * the repository lookup runs at most once per dialog instance.
     */
    public final kotlin.Lazy hintAdLocations = LazyKt.lazy(AdLocationHintSupplier.INSTANCE);
    /**
     * Tags every ad analytics bundle. It stays "admob" until requestHintAd picks a source, then
     * holds the network of the most recent request.
     */
    public String adNetwork = "admob";
    /**
     * onRewarded grants a timer item and sets rewardGranted; onClosed then reports the doubled
     * hint reward to listener, which grants it, and dismisses the dialog.
     */
    public final AdListeners.Adapter rewardListener = new AdListeners.Adapter() {
        // Starts as "hint". It is both the type tested in onRewarded and the type handed to the
        // callback in onClosed.
        public String type = "hint";
        public int count;

        @Override
        public void onRewarded(int amount, String name) {
            rewardGranted = true;
            String rewardType = type;
            // The hints, doubled, are granted through listener in onClosed, so the player gets what
            // the dialog shows. Any type other than "timer" grants nothing here but still logs a
            // success event.
            if ("timer".equals(rewardType)) {
                PlayTimerManager.addTimer(1);
            }
            Bundle bundle = new Bundle();
            bundle.putString("adType", adNetwork);
            Analytics.Companion.logEvent("RV_Hint_Success", bundle);
        }

        @Override
        public void onAdShowed() {
            Analytics.Companion analytics = Analytics.Companion;
            Bundle bundle = new Bundle();
            bundle.putString("adType", adNetwork);
            analytics.logEvent("RV_Hint_Show", bundle);
            Bundle typeBundle = new Bundle();
            typeBundle.putString("type", "honor");
            analytics.logEvent("RewardAd_Show", typeBundle);
        }

        @Override
        public void onVideoPaused() {
            // Logs exactly the events onAdShowed logs, as does onVideoResumed below.
            Analytics.Companion analytics = Analytics.Companion;
            Bundle bundle = new Bundle();
            bundle.putString("adType", adNetwork);
            analytics.logEvent("RV_Hint_Show", bundle);
            Bundle typeBundle = new Bundle();
            typeBundle.putString("type", "honor");
            analytics.logEvent("RewardAd_Show", typeBundle);
        }

        @Override
        public void onVideoResumed() {
            Analytics.Companion analytics = Analytics.Companion;
            Bundle bundle = new Bundle();
            bundle.putString("adType", adNetwork);
            analytics.logEvent("RV_Hint_Show", bundle);
            Bundle typeBundle = new Bundle();
            typeBundle.putString("type", "honor");
            analytics.logEvent("RewardAd_Show", typeBundle);
        }

        @Override
        public void onClosed() {
            // Runs before either branch, so a fresh ad starts loading whether or not the reward
            // came through.
            requestHintAd();
            if (rewardGranted) {
                // Cleared before the callback, so a later close with no new onRewarded cannot
                // grant a second time.
                rewardGranted = false;
                HintRewardCallback callback = listener;
                if (callback != null) {
                    // Example: a hintReward of 5 sends a count of 10. If onViewCreated matched no
                    // achievement, lastHintReward stays at its default 0 and the count is 0.
                    callback.onHintRewarded(type, lastHintReward * 2);
                }
                // Dismissed even when listener is null. The state-loss variant avoids an exception
                // if the close arrives after the host has saved its state.
                dismissAllowingStateLoss();
                Bundle bundle = new Bundle();
                bundle.putString("adType", adNetwork);
                Analytics.Companion.logEvent("RV_Hint_Close_Rewarded", bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("adType", adNetwork);
                Analytics.Companion.logEvent("RV_Hint_Close_No_Rewarded", bundle);
            }
        }

        @Override
        public void onAdClicked() {
            Bundle bundle = new Bundle();
            bundle.putString("type", "honor");
            Analytics.Companion.logEvent("RewardAd_Click", bundle);
        }

        // Load results arrive here and in onAdSuccess as the same RV_Hint_Request event, told
        // apart by its result value.
        @Override
        public void onAdFailed(String tag) {
            Bundle bundle = new Bundle();
            bundle.putString("result", "fail");
            bundle.putString("adType", adNetwork);
            Analytics.Companion.logEvent("RV_Hint_Request", bundle);
        }

        @Override
        public void onAdSuccess(Object tag) {
            Bundle bundle = new Bundle();
            bundle.putString("result", "success");
            bundle.putString("adType", adNetwork);
            Analytics.Companion.logEvent("RV_Hint_Request", bundle);
        }
    };

    /**
     * Returns the cl_container view from the layout inflated in onCreateView. The cast throws if
     * that id belongs to something other than a ViewGroup.
     */
    @Override
    public ViewGroup findContainer(View view) {
        return (ViewGroup) view.findViewById(R.id.cl_container);
    }

    /**
     * Set in onRewarded and read then cleared in onClosed of rewardListener, so a grant depends on
     * onRewarded arriving before onClosed.
     */
    public boolean rewardGranted;
    public PlaygroundViewModel playgroundModel;
    public HintRewardViewModel hintRewardViewModel;
    /**
     * Hint count of the matched achievement, kept so onClosed can double it later.
     */
    public int lastHintReward;

    @SuppressWarnings("unchecked")
    public final List<AdWrapper> getAdLocations() {
        // Unchecked cast, because the supplier returns the repository result as a plain Object.
        return (List<AdWrapper>) hintAdLocations.getValue();
    }

    /**
     * False without an activity. Otherwise it asks the same source that requestHintAd loads from,
     * so readiness and loading agree.
     */
    public final boolean isHintAdReady() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return AdManager.isMaxAdSource("hint")
                ? AdPlacementManager.INSTANCE.isAdReady("hint")
                : AdManager.hasReadyAd(activity, getAdLocations());
    }

    public final void requestHintAd() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (AdManager.isMaxAdSource("hint")) {
            // Recorded before loading, so events from this request carry the matching network.
            adNetwork = "max";
            // Load call that leaves the third argument at its default value
            AdPlacementManager.INSTANCE.loadAd(activity, "hint", false, true);
        } else {
            adNetwork = "admob";
            AdManager.preloadAd(activity, "hint", getAdLocations());
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "honor");
        // Logged for both sources, with no network field.
        Analytics.Companion.logEvent("RewardAd_Request", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_achievement_finish, container, false);
    }

    public Achievement stage;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views, texts and click listeners are set up only while attached to an activity; the
        // animator and the ad request below run regardless.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
            ivIcon = (AppCompatImageView) view.findViewById(R.id.iv_icon);
            ivLight = (AppCompatImageView) view.findViewById(R.id.iv_light);
            tvComplete = (AppCompatTextView) view.findViewById(R.id.tv_complete);
            tvHintCount = (AppCompatTextView) view.findViewById(R.id.tv_hint_count);
            clDoubleReward = (ConstraintLayout) view.findViewById(R.id.cl_double_reward);
            tvClaim = (AppCompatTextView) view.findViewById(R.id.tv_claim);
            tvNext = (AppCompatTextView) view.findViewById(R.id.tv_next);
            ivClose = (AppCompatImageView) view.findViewById(R.id.iv_close);
            // Posted, so it runs later on the main thread, after onViewCreated has returned.
            tvTitle.post(new TitleTextRunnable(this, activity));

            // Achievement for the stage passed in the arguments
            Achievement current = null;
            // Matches the stage exactly, and with no arguments the stage compared is 0. Example:
            // EXTRA_STAGE 20 with stages 10, 20, 50 picks the 20 entry.
            for (Achievement achievement : AchievementManager.achievements) {
                Bundle arguments = getArguments();
                if (achievement.stage == (arguments == null ? 0 : arguments.getInt("EXTRA_STAGE"))) {
                    current = achievement;
                    break;
                }
            }
            stage = current;
            if (current != null) {
                ivIcon.setImageResource(current.icon);
                tvComplete.setText(getString(R.string.level_n_completed, Integer.valueOf(current.stage)));
                tvHintCount.setText("+" + current.hintReward);
                lastHintReward = current.hintReward;
                Bundle bundle = new Bundle();
                Achievement shown = stage;
                // shown is the achievement just assigned to stage, which is non-null inside this
                // branch.
                bundle.putString("type", shown == null ? null : shown.key);
                Analytics.Companion.logEvent("HonorAnimation_onCreate", bundle);
            }

            // First achievement above the passed stage
            Achievement next = null;
            // Takes the first entry in list order whose stage exceeds the argument. That is the
            // nearest one only if the list is sorted by ascending stage: with 10, 20, 50 and stage
            // 20 it picks 50.
            for (Achievement achievement : AchievementManager.achievements) {
                Bundle arguments = getArguments();
                if (achievement.stage > (arguments == null ? 0 : arguments.getInt("EXTRA_STAGE"))) {
                    next = achievement;
                    break;
                }
            }
            if (next != null) {
                tvNext.setVisibility(View.VISIBLE);
                String text = activity.getResources().getString(R.string.next_badge, Integer.valueOf(next.stage));
                // The two-argument fromHtml exists from API 24; older devices use the
                // single-argument form.
                tvNext.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                        : Html.fromHtml(text));
            } else {
                // No higher stage is left, so the next-badge line is removed from the layout.
                tvNext.setVisibility(View.GONE);
            }

            // Close and claim get the same listener type and so act alike; the double-reward area
            // has its own.
            ivClose.setOnClickListener(new HonorClaimClickListener(this));
            tvClaim.setOnClickListener(new HonorClaimClickListener(this));
            clDoubleReward.setOnClickListener(new DoubleRewardClickListener(this));
        }

        // Reused if it still exists. onDestroyView nulls it, so each new view gets a fresh one
        // that sweeps 0 to 1 every 6000 ms at constant speed, repeating forever, feeding
        // LightRotationListener.
        if (animator == null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setDuration(6000L);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new LightRotationListener(this));
            animator = valueAnimator;
        }
        ValueAnimator currentAnimator = animator;
        if (currentAnimator != null) {
            currentAnimator.start();
        }

        Activity parentActivity = getActivity();
        if (parentActivity != null) {
            // Same lookup as ViewModelProvider(this, factory)[PlaygroundViewModel::class.java]
            Application application = parentActivity.getApplication();
            // Scoped to this fragment, so the same instance returns while the fragment lives. Both
            // lookups are skipped without an activity, which leaves the fields null.
            playgroundModel = new ViewModelProvider(this, new PlaygroundViewModelFactory(application)).get(PlaygroundViewModel.class);

            // Same lookup as ViewModelProvider(this, factory)[HintRewardViewModel::class.java]
            Application hintApplication = parentActivity.getApplication();
            hintRewardViewModel = new ViewModelProvider(this, new HintRewardViewModelFactory(hintApplication)).get(HintRewardViewModel.class);
        }
        // Starts loading as soon as the view exists, so an ad may already be ready when a timer
        // first polls.
        requestHintAd();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled and dropped together with the view. An infinite animator left running would
        // keep updating views of a destroyed layout and keep this dialog reachable.
        ValueAnimator currentAnimator = animator;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        animator = null;
    }

    public ValueAnimator animator;

    public interface HintRewardCallback {
        /** Called when the rewarded ad closes after the reward was granted */
        void onHintRewarded(String type, int count);
    }

    /**
     * Receives the doubled hint grant. When it is null, no grant is reported, but the dialog still
     * closes.
     */
    public HintRewardCallback listener;

    public AppCompatTextView tvTitle;
    public AppCompatImageView ivIcon;
    public AppCompatImageView ivLight;
    public AppCompatTextView tvComplete;
    public AppCompatTextView tvHintCount;
    public ConstraintLayout clDoubleReward;
    public AppCompatTextView tvClaim;
    public AppCompatTextView tvNext;
    public AppCompatImageView ivClose;

    /**
     * Polls every 700 ms for up to 7000 ms, about ten ticks. A tick shows the ad as soon as
     * isHintAdReady is true and stops the timer. onFinish makes one last check and shows a failure
     * toast if the ad is still not ready.
     */
    public final CountDownTimer hintAdTimer = new CountDownTimer(7000L, 700L) {
        @Override
        public void onFinish() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Stops without showing once the dialog is no longer resumed, so no ad is launched
            // from a paused or departed dialog.
            if (!isResumed()) {
                cancelTimer();
                return;
            }
            if (isHintAdReady()) {
                AdManager.showAd(activity, "hint", getAdLocations(), rewardListener);
                AdPlacementRules.recordAdShown("ad_hint");
                Analytics.Companion.logEventDefault(Analytics.Companion, "RewardVideo_Hint_show", null, 2);
            } else {
                ToastCompat.makeText(getActivity(), R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putString("type", "Ad is not ready");
                Analytics.Companion.logEvent("ErrorMessage_onCreate", bundle);
            }
            cancelTimer();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (!isResumed()) {
                cancelTimer();
                return;
            }
            if (isHintAdReady()) {
                AdManager.showAd(activity, "hint", getAdLocations(), rewardListener);
                AdPlacementRules.recordAdShown("ad_hint");
                Analytics.Companion.logEventDefault(Analytics.Companion, "RewardVideo_Hint_show", null, 2);
                // Cancelled right after showing, so later ticks and onFinish cannot show a second
                // ad.
                cancelTimer();
            }
        }

        public final void cancelTimer() {
            cancel();
        }
    };

    /**
     * Same 7000 ms window with 700 ms ticks, but asks AdPlacementManager directly.
     */
    public final CountDownTimer hintAdRetryTimer = new CountDownTimer(7000L, 700L) {
        @Override
        public void onFinish() {
            // Typed as Context because it is only needed for the toast and its string resource.
            Context activity = getActivity();
            if (activity == null) {
                return;
            }
            if (!isResumed()) {
                cancelTimer();
                return;
            }
            AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
            if (placementManager.isAdReady("hint")) {
                // Shown with the same rewardListener, so the reward and close path through
                // onClosed is the same as for hintAdTimer.
                placementManager.showAd("hint", true, rewardListener);
                AdPlacementRules.recordAdShown("ad_hint");
                Analytics.Companion.logEventDefault(Analytics.Companion, "RewardVideo_Hint_show", null, 2);
            } else {
                ToastCompat.makeText(activity, activity.getResources().getText(R.string.toast_message_reward_fail), Toast.LENGTH_SHORT).show();
                Bundle bundle = new Bundle();
                bundle.putString("type", "Ad is not ready");
                Analytics.Companion.logEvent("ErrorMessage_onCreate", bundle);
            }
            cancelTimer();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Readiness here comes only from AdPlacementManager, whichever source isHintAdReady
            // would pick.
            if (!isResumed()) {
                cancelTimer();
                return;
            }
            AdPlacementManager placementManager = AdPlacementManager.INSTANCE;
            if (placementManager.isAdReady("hint")) {
                placementManager.showAd("hint", true, rewardListener);
                AdPlacementRules.recordAdShown("ad_hint");
                Analytics.Companion.logEventDefault(Analytics.Companion, "RewardVideo_Hint_show", null, 2);
                cancelTimer();
            }
        }

        public final void cancelTimer() {
            cancel();
        }
    };

    public static final AchievementFinishDialog Companion = null;
}
