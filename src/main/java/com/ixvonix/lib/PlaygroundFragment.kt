/*
 * Runs one round of a spot-the-difference playfield. onViewCreated binds the two picture views and
 * toolbar buttons, picks a start stage from the game type in the arguments, and observes LiveData
 * on the playground, stage, hint-reward, coin and billing view models, which then drive the UI.
 * Hint and timer rewards come from rewarded video through the shared rewardAdListener;
 * showRewardedAd either shows a ready ad or loads one and polls with a 7-second countdown while a
 * loading view is up. Lifecycle callbacks pause and resume music and the play timer, arm a
 * 30-second idle runnable, and cancel animators, countdowns and sounds when the view goes away.
 * Tutorial state for the first normal stage lives in tutorialProgress and in flags stored in the
 * "misc_prefs" preferences.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.free.finddifference.spot.differences.game.R
import com.grid.event.model.ItemDifficulty
import com.norsalix.art.activity.MainActivity
import com.norsalix.art.model.GameRecord
import com.norsalix.art.model.GameType
import com.norsalix.art.model.StageInfo
import com.norsalix.art.view.CountdownTimeView
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.PlaygroundFindProgressView
import com.norsalix.art.view.PlaygroundTaskView
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Most properties are lateinit views and view models assigned inside onViewCreated only when an
 * activity is attached, so helpers such as updateHintUi or updateTutorial must not run before that
 * point or after the view is destroyed.
 */
class PlaygroundFragment : BaseGameFragment() {

    companion object {
        const val ZERO = 0
        const val staticFlag = 0

        /**
         * Static bridge so code that holds only a fragment reference can reach the private check
         * of both task views.
         */
        @JvmStatic
        fun bothTaskViewsHaveImage(fragment: PlaygroundFragment) = fragment.bothTaskViewsHaveImage()
    }

    lateinit var playgroundModel: PlaygroundViewModel
    /**
     * onDestroyView empties this list together with the other per-view cleanup.
     */
    val disposables = mutableListOf<TaskHandle>()

    lateinit var stageModel: StageViewModel

    lateinit var findProgressView: PlaygroundFindProgressView
    lateinit var clPlaygroundContainer: ConstraintLayout
    lateinit var taskView1: PlaygroundTaskView
    lateinit var taskView2: PlaygroundTaskView
    lateinit var lottieLoading1: LottieAnimationView
    lateinit var lottieLoading2: LottieAnimationView
    lateinit var btnBack: ImageButtonView
    lateinit var tvStage: AppCompatTextView
    lateinit var ivPause: AppCompatImageView
    lateinit var countdownTimeView: CountdownTimeView
    lateinit var tvSkip: AppCompatTextView
    lateinit var btnHint: ImageButtonView
    lateinit var tvHintCount: AppCompatTextView
    lateinit var btnTimer: ImageButtonView
    lateinit var tvTimerCount: AppCompatTextView
    lateinit var btnShop: ImageButtonView
    lateinit var loading: LoadingView
    lateinit var tvTutorialText: AppCompatTextView
    lateinit var tvHintTutorial: AppCompatTextView
    lateinit var tvTimerTutorial: AppCompatTextView

    @JvmField
    var guideStage: StageInfo? = null
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted 30 seconds after each resetIdleTimer call and removed in onStop, so it fires only
     * after that long without a reset while the fragment is started.
     */
    val idleRunnable = IdleRunnable(this)
    @JvmField
    var jigsawIndex = 0
    @JvmField
    var stageNumber = 0
    @JvmField
    var pendingCount = 0
    @JvmField
    var isLoading = false
    @JvmField
    var currentIndex = -1

    @JvmField
    var skipTutorial = false
    /**
     * Holds the last finishedAmount given to updateTutorial, or 0 once the tutorial is skipped or
     * not applicable.
     */
    @JvmField
    var tutorialProgress = 0
    @JvmField
    var stageAnimator: ValueAnimator? = null
    var timerAnimator: ValueAnimator? = null
    lateinit var coinModel: CoinModel
    lateinit var tvCoinCount: AppCompatTextView
    lateinit var tvHintWatchAd: AppCompatImageView
    lateinit var tvTimerWatchAd: AppCompatImageView
    lateinit var clHintResumeCoin: ConstraintLayout
    lateinit var tvResumeCoin: TextView
    lateinit var ivOpenStore: ImageView

    lateinit var hintRewardViewModel: HintRewardViewModel
    lateinit var billingViewModel: BillingViewModel

    @JvmField
    var timerPaused = false
    @JvmField
    var timerActive = false

    @JvmField
    var burstEffect = BurstEffect()
    @JvmField
    var adLocations: androidx.fragment.app.DialogFragment? = null

    @JvmField
    var soundEnabled = true
    lateinit var gameSoundPlayer: GameSoundPlayer
    @JvmField
    var bgmPlayer: BackgroundMusicPlayer? = null
    /**
     * Resolved on first use and then reused by every AdManager call for the hint placement.
     */
    val hintAdLocations by lazy { AdLocationRepository.getAdsForLocation("ad_location_hint") }
    /**
     * Set in onReward and consumed in onAdClosed, which uses it to tell a rewarded close from a
     * plain one.
     */
    var hintAdPending = false
    /**
     * Rewritten by loadHintAd to "max" or "admob" to match the source it loaded from; only used as
     * an analytics parameter.
     */
    var adType = "admob"

    /**
     * Polling used by the AdManager path of showRewardedAd: 7 seconds with 700 ms ticks gives
     * about ten checks. The ad is shown on the first tick where one is ready, and the countdown
     * then stops itself.
     */
    val hintCountdown = object : CountDownTimer(7_000L, 700L) {
        override fun onTick(p0: Long) {
            val activity = activity ?: return
            // Once the fragment is no longer resumed, polling ends and the loading view is hidden
            // without showing anything.
            if (!isResumed) {
                stopTimer()
                return
            }
            if (isHintAdAvailable()) {
                AdManager.showAd(
                    activity,
                    "hint",
                    hintAdLocations,
                    rewardAdListener
                )
                AdPlacementRules.recordAdShown("ad_hint")
                Analytics.logEvent("RewardVideo_Hint_show")
                stopTimer()
            }
        }

        // Final check when the 7 seconds run out; if still nothing is ready, the user gets the
        // reward-fail toast and an error event is logged with type "Ad is not ready".
        override fun onFinish() {
            val activity = activity ?: return
            if (!isResumed) {
                stopTimer()
                return
            }
            if (isHintAdAvailable()) {
                AdManager.showAd(
                    activity,
                    "hint",
                    hintAdLocations,
                    rewardAdListener
                )
                AdPlacementRules.recordAdShown("ad_hint")
                Analytics.logEvent("RewardVideo_Hint_show")
            } else {
                ToastCompat.makeText(
                    this@PlaygroundFragment.activity,
                    R.string.toast_message_reward_fail,
                    Toast.LENGTH_SHORT
                ).show()
                Bundle().apply {
                    putString("type", "Ad is not ready")
                    Analytics.logEvent("ErrorMessage_onCreate", this)
                }
            }
            stopTimer()
        }

        // Hides the loading view that showRewardedAd put up and cancels the countdown; calling
        // cancel from within onTick stops the remaining ticks.
        private fun stopTimer() {
            hideLoading()
            cancel()
        }
    }

    /**
     * Same polling scheme as hintCountdown, but for the "max" source through AdPlacementManager;
     * started by showRewardedAd after it requests a load there.
     */
    val timerCountdown = object : CountDownTimer(7_000L, 700L) {
        override fun onTick(p0: Long) {
            if (!isResumed) {
                stopTimer()
                return
            }
            // The placement is always "hint", whichever reward type was requested;
            // rewardAdListener.rewardType decides what is credited.
            if (AdPlacementManager.INSTANCE.isAdReady("hint")) {
                AdPlacementManager.INSTANCE.showAd("hint", true, rewardAdListener)
                AdPlacementRules.recordAdShown("ad_hint")
                Analytics.logEvent("RewardVideo_Hint_show")
                stopTimer()
            }
        }

        override fun onFinish() {
            val activity = activity ?: return
            if (!isResumed) {
                stopTimer()
                return
            }
            if (AdPlacementManager.INSTANCE.isAdReady("hint")) {
                AdPlacementManager.INSTANCE.showAd("hint", true, rewardAdListener)
                AdPlacementRules.recordAdShown("ad_hint")
                Analytics.logEvent("RewardVideo_Hint_show")
            } else {
                Strings.makeText(activity, activity.resources.getText(R.string.toast_message_reward_fail), Toast.LENGTH_SHORT).show()
                Bundle().apply {
                    putString("type", "Ad is not ready")
                    Analytics.logEvent("ErrorMessage_onCreate", this)
                }
            }
            stopTimer()
        }

        private fun stopTimer() {
            hideLoading()
            cancel()
        }
    }

    /**
     * Registered on "misc_prefs" at the end of onViewCreated and unregistered in onDestroy.
     */
    val prefsListener = SoundsPreferenceListener(this)
    /**
     * Guards against stacking exit dialogs when back is pressed repeatedly.
     */
    var isExitDialogShown = false


    /**
     * Shows at most one exit confirmation at a time. Confirming pops the activity's back stack,
     * which leaves this screen; any dismissal clears the flag so a later back press can show the
     * dialog again.
     */
    override fun onBackPressed() {
        val activity = activity ?: return
        if (isExitDialogShown) return
        isExitDialogShown = true
        val confirmDialog = ExitConfirmDialog()
        confirmDialog.callback = object : ExitConfirmDialog.ExitConfirmCallback {
            override fun onExitConfirmed() {
                activity.supportFragmentManager.popBackStack()
            }
        }
        confirmDialog.onDismissListener = object : BaseDialogFragment.OnDismissListener {
            override fun onDismiss() {
                isExitDialogShown = false
            }
        }
        confirmDialog.show(activity.supportFragmentManager, "exit_confirm")
    }

    /**
     * Tutorial steps apply only to the first stage of a normal game that has not been skipped. The
     * text, hint overlays and zoom lock all follow from comparing finishedAmount with
     * findProgressView.max. Example with max 5: amount 3 gives tutorial_text_3, tap hints on and
     * zoom locked; amount 5 gives tutorial_zoom, zoom hints on and zoom unlocked; amount 6 gives
     * tutorial_text_5 with zoom unlocked and saves the finished flag.
     */
    fun updateTutorial(finishedAmount: Int) {
        val activity = activity ?: return
        val isFirstGame = (activity as MainActivity).isFirstStage(activity) && getGameType() == GameType.NORMAL

        // Outside the tutorial, every overlay is turned off and zoom is unlocked on both views, so
        // a stage never stays locked after a skip.
        if (skipTutorial || !isFirstGame) {
            tutorialProgress = 0
            tvTutorialText.visibility = View.GONE

            taskView1.setShowTapTutorial(false)
            taskView2.setShowTapTutorial(false)
            taskView1.setShowZoomTutorial(false)
            taskView2.setShowZoomTutorial(false)

            taskView1.setZoomEnabled(true)
            taskView2.setZoomEnabled(true)
            return
        }

        tutorialProgress = finishedAmount

        // Negative only when finishedAmount exceeds max, which selects the last branch below.
        val stepsLeft = findProgressView.max - tutorialProgress

        // Past the last difference the text index is shifted by one
        val tutorialTextResId = when {
            stepsLeft == 0 -> {
                R.string.tutorial_zoom
            }
            // Amounts 1 to 10 map directly to the matching text; 0 and anything above 10 give
            // null, which hides the text view.
            stepsLeft >= 1 -> {
                when (tutorialProgress) {
                    1 -> R.string.tutorial_text_1
                    2 -> R.string.tutorial_text_2
                    3 -> R.string.tutorial_text_3
                    4 -> R.string.tutorial_text_4
                    5 -> R.string.tutorial_text_5
                    6 -> R.string.tutorial_text_6
                    7 -> R.string.tutorial_text_7
                    8 -> R.string.tutorial_text_8
                    9 -> R.string.tutorial_text_9
                    10 -> R.string.tutorial_text_10
                    else -> null
                }
            }
            else -> {
                // Example with max 5 and amount 6: stepsLeft is -1, so 6 maps to tutorial_text_5.
                when (tutorialProgress) {
                    2 -> R.string.tutorial_text_1
                    3 -> R.string.tutorial_text_2
                    4 -> R.string.tutorial_text_3
                    5 -> R.string.tutorial_text_4
                    6 -> R.string.tutorial_text_5
                    7 -> R.string.tutorial_text_6
                    8 -> R.string.tutorial_text_7
                    9 -> R.string.tutorial_text_8
                    10 -> R.string.tutorial_text_9
                    11 -> R.string.tutorial_text_10
                    else -> null
                }
            }
        }

        if (tutorialTextResId != null) {
            tvTutorialText.text = getString(tutorialTextResId)
            tvTutorialText.visibility = View.VISIBLE
        } else {
            tvTutorialText.visibility = View.GONE
        }

        // Only an exact match with max shows the zoom hint. Every other amount, including 0 and
        // amounts past max, hints the next mark to find and shows the tap hint.
        if (finishedAmount == findProgressView.max) {
            taskView1.setShowTapTutorial(false)
            taskView2.setShowTapTutorial(false)
            taskView1.setShowZoomTutorial(true)
            taskView2.setShowZoomTutorial(true)
        } else {
            stageModel.hasHint()
            taskView1.setShowTapTutorial(true)
            taskView2.setShowTapTutorial(true)
            taskView1.setShowZoomTutorial(false)
            taskView2.setShowZoomTutorial(false)
        }

        // Zoom stays locked on both views until the count reaches max.
        if (finishedAmount < findProgressView.max) {
            taskView1.setZoomEnabled(false)
            taskView2.setZoomEnabled(false)
        } else {
            taskView1.setZoomEnabled(true)
            taskView2.setZoomEnabled(true)
        }

        // The finished flag is written only once the amount has passed max. Both branches store
        // the same key in "misc_prefs"; on older SDKs the write goes through PrefsHelper.
        if (finishedAmount > findProgressView.max) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PrefsHelper.putBoolean("misc_prefs", "PREF_KEY_FINISH_TUTORIAL", true)
            } else {
                activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("PREF_KEY_FINISH_TUTORIAL", true).apply()
            }
        }
    }

    /**
     * True only when both pictures have loaded; the zoom-mirroring listeners check this before
     * driving the other view.
     */
    private fun bothTaskViewsHaveImage(): Boolean {
        return taskView1.hasImage() && taskView2.hasImage()
    }

    /**
     * Falls back to NORMAL's ordinal only when there are no arguments at all. If a bundle exists
     * but lacks the key, Bundle.getInt returns 0, and 0 is passed to fromInt as it is.
     */
    fun getGameType(): GameType {
        return GameType.fromInt(arguments?.getInt("KEY_GAME_TYPE") ?: GameType.NORMAL.ordinal)
    }

    /**
     * One listener serves both ad sources. showRewardedAd sets rewardType before each show, and
     * that value decides which counter onReward credits and which button pulses when the ad
     * closes.
     */
    private val rewardAdListener = object : AdListener2() {
        var rewardType = "hint"

        // The next hint ad is requested as soon as one closes, so a later tap is more likely to
        // find one ready.
        override fun onAdClosed() {
            hideLoading()
            loadHintAd()
            // True only if onReward ran before the close; it is reset here so the next close is
            // judged on its own.
            if (hintAdPending) {
                hintAdPending = false
                if (rewardType == "hint") {
                    // Each pulse scales 1 to 1.2 and back over 300 ms; repeatCount 2 makes three
                    // pulses in total, starting after a 300 ms delay.
                    ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        duration = 300
                        repeatCount = 2
                        startDelay = 300
                        interpolator = LinearInterpolator()
                        addUpdateListener { animator ->
                            val scale = animator.animatedValue as Float
                            btnHint.scaleX = scale
                            btnHint.scaleY = scale
                        }
                        start()
                    }
                } else if (rewardType == "timer") {
                    ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        duration = 300
                        repeatCount = 2
                        startDelay = 300
                        interpolator = LinearInterpolator()
                        addUpdateListener { animator ->
                            val scale = animator.animatedValue as Float
                            btnTimer.scaleX = scale
                            btnTimer.scaleY = scale
                        }
                        start()
                    }
                }
                Bundle().apply {
                    putString("adType", adType)
                    Analytics.logEvent("RV_Hint_Close_Rewarded", this)
                }
            } else {
                Bundle().apply {
                    putString("adType", adType)
                    Analytics.logEvent("RV_Hint_Close_No_Rewarded", this)
                }
            }
        }

        override fun onAdImpression() {
            Bundle().apply {
                putString("adType", adType)
                Analytics.logEvent("RV_Hint_Show", this)
            }
            Bundle().apply {
                putString("type", "hint")
                Analytics.logEvent("RewardAd_Show", this)
            }
        }

        override fun onAdShowStarted() {
            Bundle().apply {
                putString("adType", adType)
                Analytics.logEvent("RV_Hint_Show", this)
            }
            Bundle().apply {
                putString("type", "hint")
                Analytics.logEvent("RewardAd_Show", this)
            }
        }

        override fun onAdDisplayed() {
            Bundle().apply {
                putString("adType", adType)
                Analytics.logEvent("RV_Hint_Show", this)
            }
            Bundle().apply {
                putString("type", "hint")
                Analytics.logEvent("RewardAd_Show", this)
            }
        }

        // The parameter shadows the fragment's adType, so the logged value is read explicitly from
        // the fragment.
        override fun onAdFailed(adType: String?) {
            Bundle().apply {
                putString("result", "fail")
                putString("adType", this@PlaygroundFragment.adType)
                Analytics.logEvent("RV_Hint_Request", this)
            }
        }

        override fun onAdLoaded(ad: Any?) {
            Bundle().apply {
                putString("result", "success")
                putString("adType", adType)
                Analytics.logEvent("RV_Hint_Request", this)
            }
        }

        // A "hint" reward adds one hint through hintRewardViewModel and a "timer" reward adds one
        // timer through PlayTimerManager; any other rewardType only sets the pending flag and
        // logs.
        override fun onReward(amount: Int, adType: String) {
            hintAdPending = true
            if (rewardType == "hint") {
                hintRewardViewModel.updateHint(1)

            } else if (rewardType == "timer") {
                PlayTimerManager.addTimer(1)
                timerActive = false
            }

            Bundle().apply {
                // Qualified for the same shadowing reason as in onAdFailed.
                putString("adType", this@PlaygroundFragment.adType)
                Analytics.logEvent("RV_Hint_Success", this)
            }
        }

        override fun onAdClicked() {
            Bundle().apply {
                putString("type", "hint")
                Analytics.logEvent("RewardAd_Click", this)
            }
        }
    }

    private fun hideLoading() {
        loading.visibility = View.GONE
    }

    /**
     * Returns the remote-config isGameCountdownEnabled flag and has nothing to do with ad
     * readiness; every timer, pause and countdown visibility check in this class keys off it. The
     * config singleton is created on first call, and its context reference is refreshed each time.
     * Returns false without an activity.
     */
    fun isRewardAdReady(): Boolean {
        val activity = activity ?: return false
        AdRemoteConfig.contextRef = WeakReference(activity.applicationContext)
        if (AdRemoteConfig.instance == null) {
            AdRemoteConfig.instance = AdRemoteConfig()
        }
        val config = AdRemoteConfig.instance!!
        return config.isGameCountdownEnabled
    }

    /**
     * Called from onPause: a running game is reset and timerPaused is set, so onResume knows to
     * resume the play timer.
     */
    fun pausePlaybackAd() {
        if (playgroundModel.isGameRunning && isRewardAdReady()) {
            playgroundModel.resetGame()
            timerPaused = true
        }
    }

    /**
     * Stops any previous player first, so at most one music track plays. The factory result may be
     * null, which leaves bgmPlayer null and the later pause, resume and stop calls as no-ops.
     */
    fun playBgm() {
        val act = activity ?: return
        bgmPlayer?.stop()
        bgmPlayer = BackgroundMusicPlayer.factory.create(act, R.raw.playground_bgm, null).also { it?.play() }
    }

    /**
     * Removing before posting keeps at most one idle callback pending, so each reset restarts the
     * full 30 seconds.
     */
    fun resetIdleTimer() {
        stageAnimator?.cancel()
        mainHandler.removeCallbacks(idleRunnable)
        mainHandler.postDelayed(idleRunnable, 30_000L)
    }

    /**
     * Runs only after pausePlaybackAd has set the flag, and only while the countdown flag is still
     * on.
     */
    fun refreshTimerState() {
        if (timerPaused && isRewardAdReady()) {
            PlayTimerManager.playTimer().resume()
            timerPaused = false
        }
    }

    /**
     * Does nothing if the loading view is already visible, so repeated requests do not restart it.
     */
    fun showLoading() {
        val chatting: Boolean = loading.visibility == View.VISIBLE
        if (chatting) {
            return
        }
        loading.visibility = View.VISIBLE
    }

    /**
     * Two paths chosen by the hint source. With "max", a ready placement is shown at once;
     * otherwise a load is requested, the listener attached and timerCountdown started behind the
     * loading view. The other path shows an AdManager ad if one is ready, or else preloads and
     * starts hintCountdown. Both countdowns deliver to the same rewardAdListener.
     */
    fun showRewardedAd(rewardType: String) {
        rewardAdListener.rewardType = rewardType
        if (AdManager.isMaxAdSource("hint")) {
            val act = activity ?: return
            if (AdPlacementManager.INSTANCE.isAdReady("hint")) {
                // The listener is attached before showing so that callbacks from this show reach
                // rewardAdListener.
                AdPlacementManager.INSTANCE.setAdListener("hint", rewardAdListener, false)
                AdPlacementManager.INSTANCE.showAd("hint", true, rewardAdListener)
                AdPlacementRules.recordAdShown("ad_hint")
                Analytics.logEvent("RewardVideo_Hint_show")
            } else {
                AdPlacementManager.INSTANCE.loadAd(act, "hint", false, true)
                AdPlacementManager.INSTANCE.setAdListener("hint", rewardAdListener, false)
                timerCountdown.start()
                showLoading()
            }
        } else {
            val act = activity ?: return
            // Logs the reward-ad click event for this request before the availability check.
            rewardAdListener.onAdClicked()
            if (isHintAdAvailable()) {
                AdManager.showAd(
                    act,
                    "hint",
                    hintAdLocations,
                    rewardAdListener
                )
                Analytics.logEvent("RewardVideo_Hint_show")
            } else {
                loadHintAd()
                hintCountdown.start()
                showLoading()
            }
        }
    }

    /**
     * Asks whichever source is configured for the hint placement; false without an activity.
     */
    fun isHintAdAvailable(): Boolean {
        val act = activity ?: return false
        return if (AdManager.isMaxAdSource("hint")) {
            AdPlacementManager.INSTANCE.isAdReady("hint")
        } else {
            AdManager.hasReadyAd(act, hintAdLocations)
        }
    }

    /**
     * Also records which source was used in adType, so later analytics events carry the matching
     * source name.
     */
    fun loadHintAd() {
        val act = activity ?: return
        if (AdManager.isMaxAdSource("hint")) {
            adType = "max"
            AdPlacementManager.INSTANCE.loadAd(act, "hint", false, true)
        } else {
            adType = "admob"
            AdManager.preloadAd(act, "hint", hintAdLocations)
        }
        Bundle().apply {
            putString("type", "hint")
            Analytics.logEvent("RewardAd_Request", this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_playground, container, false)
    }

    /**
     * Pairs with the register call at the end of onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        val context = activity ?: return
        context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(prefsListener)
    }

    /**
     * Stops everything tied to this view: resets a running game, cancels both animators and both
     * ad countdowns so their callbacks no longer touch views, and releases the sound pool.
     * onViewCreated builds a new GameSoundPlayer for the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (playgroundModel.isGameRunning) {
            playgroundModel.resetGame()
        }
        disposables.clear()
        stageAnimator?.cancel()
        timerAnimator?.cancel()
        hintCountdown.cancel()
        timerCountdown.cancel()
        gameSoundPlayer.soundPool.release()

        bgmPlayer?.stop()
    }

    /**
     * Music pauses first; pausePlaybackAd then stops the play timer if the countdown feature is
     * on.
     */
    override fun onPause() {
        super.onPause()
        bgmPlayer?.pause()
        pausePlaybackAd()
    }

    /**
     * Mirror of onPause: music resumes and refreshTimerState restarts the timer only if onPause
     * stopped it.
     */
    override fun onResume() {
        super.onResume()
        bgmPlayer?.resume()
        refreshTimerState()
    }

    /**
     * Reads the sound setting on every start, so a change made while the screen was stopped
     * applies on return. It then arms the idle timer and reapplies a saved tutorial skip;
     * onViewCreated has already run, so stageModel is assigned.
     */
    override fun onStart() {
        super.onStart()
        val context = activity ?: return
        soundEnabled = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getBoolean("PREF_KEY_SETTINGS_SOUNDS", true)
        if (soundEnabled) playBgm()

        resetIdleTimer()
        skipTutorial = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getBoolean("PREF_SKIP_TUTORIAL", false)
        if (skipTutorial) {
            skipTutorialAction()
        }
    }

    /**
     * Keeps the idle callback from firing while the screen is not visible; onStart arms it again.
     */
    override fun onStop() {
        super.onStop()
        mainHandler.removeCallbacks(idleRunnable)
    }

    /**
     * Four stages run in order: bind views and listeners, choose the game mode and start stage and
     * attach observers, load the sound effects, and request ads. The prefs listener is registered
     * at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = activity ?: return

        activity?.let { activity ->
            val mainActivity = activity as MainActivity
            findProgressView = view.findViewById(R.id.find_progress_view)
            clPlaygroundContainer = view.findViewById(R.id.cl_playground_container)
            taskView1 = view.findViewById(R.id.playground_view_1)
            taskView2 = view.findViewById(R.id.playground_view_2)
            lottieLoading1 = view.findViewById(R.id.lottie_loading_1)
            lottieLoading2 = view.findViewById(R.id.lottie_loading_2)
            btnBack = view.findViewById(R.id.btn_back)
            tvStage = view.findViewById(R.id.tv_stage)
            ivPause = view.findViewById(R.id.iv_pause)
            countdownTimeView = view.findViewById(R.id.countdown_time)
            tvSkip = view.findViewById(R.id.tv_skip)
            btnHint = view.findViewById(R.id.btn_hint)
            tvHintCount = view.findViewById(R.id.tv_hint_remain)
            btnTimer = view.findViewById(R.id.btn_timer)
            tvTimerCount = view.findViewById(R.id.tv_timer_remain)
            btnShop = view.findViewById(R.id.btn_shop)
            loading = view.findViewById(R.id.loading)
            tvTutorialText = view.findViewById(R.id.tv_tutorial)
            tvHintTutorial = view.findViewById(R.id.tv_hint_tutorial)
            tvTimerTutorial = view.findViewById(R.id.tv_timer_tutorial)
            tvCoinCount = view.findViewById(R.id.tv_coin_count)
            tvHintWatchAd = view.findViewById(R.id.tv_hint_watch_ad)
            tvTimerWatchAd = view.findViewById(R.id.tv_timer_watch_ad)
            clHintResumeCoin = view.findViewById(R.id.cl_hint_resume_coin)
            tvResumeCoin = view.findViewById(R.id.tv_resume_coin)
            ivOpenStore = view.findViewById(R.id.iv_open_store)

            // Alpha runs from 0 to 255, so 50 leaves the coin badge background mostly transparent.
            tvResumeCoin.background.alpha = 50
            ivOpenStore.visibility = View.VISIBLE
            this@PlaygroundFragment.activity?.let { act ->
                val display = DisplayMetrics()
                act.windowManager.defaultDisplay.getMetrics(display)
                val screenWidth = display.widthPixels
                val screenHeight = display.heightPixels
                // Narrower aspect ratios get 10 dp side margins. Example: 1080x1920 gives 1920 <
                // 1944, so margins are added; 1080x2340 gives 2340 >= 1944, so none are.
                val isMobile = screenHeight < (screenWidth * 1.8f)
                if (isMobile) {
                    val params =
                        clPlaygroundContainer.layoutParams as ViewGroup.MarginLayoutParams
                    val margin = AppInfoUtils.dpToPx(10.0f).roundToInt()
                    params.setMargins(margin, 0, margin, 0)
                    clPlaygroundContainer.layoutParams = params
                }
            }

            // Keeps the two pictures in step: when one view enters CTA the other zooms to 1.5 at
            // its origin, and when one reaches RESULT the other resets.
            taskView1.setTaskViewStateChangedListener(object : TaskViewStateChangeListener {
                override fun onChanged(taskState: TaskViewState) {
                    if (bothTaskViewsHaveImage()) {
                        if (taskState == TaskViewState.CTA) {
                            taskView2.controlZoom(0.0f, 0.0f, 1.5f)
                        } else if (taskState == TaskViewState.RESULT) {
                            taskView2.resetZoom(0.0f, 0.0f)
                        }
                    }
                }
            })

            taskView2.setTaskViewStateChangedListener(object : TaskViewStateChangeListener {
                override fun onChanged(taskState: TaskViewState) {
                    if (bothTaskViewsHaveImage()) {
                        if (taskState == TaskViewState.CTA) {
                            taskView1.controlZoom(0.0f, 0.0f, 1.5f)
                        } else if (taskState == TaskViewState.RESULT) {
                            taskView1.resetZoom(0.0f, 0.0f)
                        }
                    }
                }
            })

            // Pan and zoom on the first picture are mirrored on the second (and move the tutorial on).
            taskView1.setTaskViewStateChangedListener(PlaygroundZoomListener(this@PlaygroundFragment))

            // One handler serves both pictures, so a tap on either view goes through the same
            // logic.
            val taskViewTouchListener = PlaygroundTouchHandler(this@PlaygroundFragment,
                activity, mainActivity)

            taskView1.setTaskViewTouchListener(taskViewTouchListener)
            taskView2.setTaskViewTouchListener(taskViewTouchListener)

            btnBack.setOnClickListener(GameBackClickListener(this@PlaygroundFragment))
            ivPause.setOnClickListener(PauseClickListener(this@PlaygroundFragment, activity))
            ivOpenStore.setOnClickListener(ShopButtonListener(activity, this@PlaygroundFragment))
            btnHint.setOnClickListener(HintClickListener(this@PlaygroundFragment))
            btnHint.setOnLongClickListener(HintLongClickListener(this@PlaygroundFragment))

            btnTimer.setOnClickListener(TimerClickListener(this@PlaygroundFragment))
            btnShop.setOnClickListener(ShopButtonListener(activity, this@PlaygroundFragment))
            tvSkip.setOnClickListener(SkipClickListener(this@PlaygroundFragment))

            // The first normal stage hides the pause button, countdown and timer button and shows
            // the skip button instead.
            val isFirstGame = mainActivity.isFirstStage(activity) && getGameType() == GameType.NORMAL

            if (isFirstGame) {
                ivPause.visibility = View.GONE
                countdownTimeView.visibility = View.GONE
                tvSkip.visibility = View.VISIBLE

                btnTimer.visibility = View.GONE
                tvTimerCount.visibility = View.GONE
            } else {
                // In other games the pause button, countdown and timer controls appear only when
                // the countdown remote flag is on.
                ivPause.visibility = if (!isRewardAdReady()) View.GONE else View.VISIBLE
                countdownTimeView.visibility =
                    if (!isRewardAdReady()) View.GONE else View.VISIBLE
                tvSkip.visibility = View.GONE

                btnTimer.visibility = if (!isRewardAdReady()) View.GONE else View.VISIBLE
                tvTimerCount.visibility =
                    if (!isRewardAdReady()) View.GONE else View.VISIBLE
            }
        }

        activity?.let { activity ->
            val mainActivity = activity as MainActivity

            val isFirstGame = (mainActivity.isFirstStage(activity) && getGameType() == GameType.NORMAL)

            // A mutable box handed to the stage observers, so they see the stage number this
            // method settles on. It starts from the saved "PREF_KEY_STAGE", defaulting to 1.
            val stageIndex = Ref.IntRef()
            stageIndex.element = activity.applicationContext
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getInt("PREF_KEY_STAGE", 1)
            isLoading = false

            // Scoped to the activity, so the same instance is shared with other fragments of that
            // activity and outlives this view.
            playgroundModel = ViewModelProvider(activity, PlaygroundViewModelFactory(mainActivity.application)).get(PlaygroundViewModel::class.java)

            if (isFirstGame) {
                guideStage = StageInfo(
                    "guide",
                    "tutorial1.jpg",
                    "tutorial2.jpg",
                    "tutorial_config.json"
                )
            }

            var stageDate: String? = null
            // Zero-padded key used to load daily stages: month 3 and day 7 give "<year>_03_07".
            // The elvis fallbacks only apply when arguments is null, since getInt returns 0 for a
            // missing key.
            if (getGameType() == GameType.DAILY_CHALLENGES) {
                val today = Calendar.getInstance()
                val year = arguments?.getInt("KEY_YEAR") ?: today.get(Calendar.YEAR)
                val month = arguments?.getInt("KEY_MONTH") ?: (today.get(Calendar.MONTH) + 1)
                val day = arguments?.getInt("KEY_DAY") ?: today.get(Calendar.DAY_OF_MONTH)
                stageDate =
                    "$year" + "_" + (if (month < 10) "0$month" else "$month") + "_" + (if (day < 10) "0$day" else "$day")
            }

            val puzzleCategory = Ref.ObjectRef<String?>()

            when (getGameType()) {
                GameType.NORMAL -> {
                    playgroundModel.gameType = GameType.NORMAL
                    playgroundModel.playerName = ""
                    playgroundModel.stageList.observe(viewLifecycleOwner, NormalStageObserver(this, stageIndex, isFirstGame, activity))
                }

                GameType.DAILY_CHALLENGES -> {
                    // Saved progress is keyed by the unpadded date
                    val rewardPercentage = CalendarSettings.instance.dailyRewardList.value?.find { reward ->
                        val dailyKey = if (getGameType() != GameType.DAILY_CHALLENGES) {
                            null
                        } else {
                            // Built without padding, so month 3 and day 7 give "<year>_3_7" when
                            // compared with the saved reward entries.
                            val today = Calendar.getInstance()
                            val year = arguments?.getInt("KEY_YEAR") ?: today.get(Calendar.YEAR)
                            val month = arguments?.getInt("KEY_MONTH") ?: (today.get(Calendar.MONTH) + 1)
                            val day = arguments?.getInt("KEY_DAY") ?: today.get(Calendar.DAY_OF_MONTH)
                            "${year}_${month}_$day"
                        }
                        reward.first == dailyKey
                    }?.second ?: 0F
                    val rewardPercentageToInt = rewardPercentage.toInt()
                    // Saved progress picks the stage to resume at: 0 gives stage 1, 33 or 50 gives
                    // 2, 66 gives 3, and any other value restarts at 1. The float is truncated
                    // first, so 33.3 counts as 33.
                    val startStage = when {
                        rewardPercentageToInt == 0 -> 1
                        rewardPercentageToInt == 33 || rewardPercentageToInt == 50 -> 2
                        rewardPercentageToInt == 66 -> 3
                        else -> 1
                    }
                    stageIndex.element = startStage

                    playgroundModel.gameType = GameType.DAILY_CHALLENGES
                    // Non-null here because stageDate was built above whenever the type is
                    // DAILY_CHALLENGES.
                    playgroundModel.playerName = stageDate!!
                    playgroundModel.dailyStageList = StageRepository.getDailyStageList(stageDate!!)
                    playgroundModel.dailyStageList.observe(viewLifecycleOwner, DailyStageObserver(this, stageIndex, activity, stageDate!!))
                }

                GameType.EVENT -> {
                    // Walks event, jigsaw and puzzle by position; if any step is missing, the
                    // category stays null and the stage later falls back to loadStage.
                    this@PlaygroundFragment.activity?.let { eventActivity ->
                        val jigsawPosition = arguments?.getInt("KEY_JIGSAW_POSITION") ?: 0
                        val puzzlePosition = arguments?.getInt("KEY_JIGSAW_ELEMENT_POSITION") ?: 0
                        val findedEvent = EventManager.instance.findActivatedEvent(eventActivity)
                        val selectedJigsaw = findedEvent?.jigsawList?.getOrNull(jigsawPosition)
                        val packageKey = selectedJigsaw?.key
                        val puzzleFileList = packageKey?.let {
                            StageRepository.getPuzzleList(it).value
                        }
                        val puzzleCategoryItem =
                            puzzleFileList?.puzzleInfoList?.getOrNull(puzzlePosition)
                        val categoryName = puzzleCategoryItem?.key
                        puzzleCategory.element = categoryName
                    }
                    val packageKey = arguments?.getString("KEY_ID") ?: ""
                    val jigsawPosition = arguments?.getInt("KEY_JIGSAW_POSITION") ?: 0
                    val puzzlePosition = arguments?.getInt("KEY_JIGSAW_ELEMENT_POSITION") ?: 0
                    val difficultyLevel = ItemDifficulty.fromInt(arguments?.getInt("KEY_DIFFICULTY")
                            ?: ItemDifficulty.EASY.ordinal)
                    val isRestart = arguments?.getBoolean("KEY_RESTART") == true
                    // Event progress is keyed by the triple of package id, jigsaw position and
                    // element position, then mapped to a start stage the same way as daily
                    // progress.
                    val rewardPercentage = EventManager.instance.rewardQueue.value?.find {
                        it.first == Triple(
                            packageKey, jigsawPosition,
                            puzzlePosition
                        )
                    }?.second ?: 0F
                    val rewardPercentageToInt = rewardPercentage.toInt()
                    val startStage = when {
                        rewardPercentageToInt == 0 -> 1
                        rewardPercentageToInt == 33 || rewardPercentageToInt == 50 -> 2
                        rewardPercentageToInt == 66 -> 3
                        else -> 1
                    }
                    stageIndex.element = startStage

                    playgroundModel.gameType = GameType.EVENT
                    playgroundModel.playerName = GameRecord.getEventGameTypeInfo(
                        packageKey, jigsawPosition,
                        puzzlePosition, difficultyLevel
                    )

                    // Puzzle stages are observed only when a category was found above.
                    puzzleCategory.element?.let {
                        StageRepository.getPuzzleStageList(it).observe(viewLifecycleOwner,
                                PuzzleStageObserver(
                                    this,
                                    stageIndex,
                                    activity,
                                    puzzleCategory
                                ))
                    }
                }
                else -> {}
            }

            stageModel = ViewModelProvider(activity, StageViewModelFactory(mainActivity.application)).get(
                StageViewModel::class.java)

            stageModel.stageDate = stageDate

            if (!isFirstGame) {
                val currentStage = playgroundModel.stageList.value?.stageList?.getOrNull(stageIndex.element - 1)
            }

            // The play timer starts only when the flag is on; start() publishes the full time
            // before the elapsed-time LiveData is observed.
            if (isRewardAdReady()) {
                // start() must come before observing elapsed time, as the existing note states;
                // TimerObserver then reacts to each tick.
                val timer = PlayTimerManager.playTimer()
                timer.start()

                playgroundModel.elapsedTimeLiveData.observe(viewLifecycleOwner, TimerObserver(this, stageIndex, activity, mainActivity))
            }

            stageModel.countsLiveData.observe(viewLifecycleOwner, CountsObserver(this))

            // LiveData delivers its latest value to an observer when it is registered, so the
            // image-pair and stage-data observers added after these calls still receive the loaded
            // stage.
            when (getGameType()) {
                GameType.NORMAL -> {
                    stageModel.loadStage(activity, stageIndex.element, guideStage, isFirstGame)
                }
                GameType.DAILY_CHALLENGES -> {
                    stageModel.startDailyStage(activity, stageDate!!, stageIndex.element, guideStage)
                }
                GameType.EVENT -> {
                    val category = puzzleCategory.element
                    if (category != null) {
                        // Without a resolved category, an event game loads the normal stage at the
                        // chosen index.
                        stageModel.startPuzzleStage(activity, category, stageIndex.element, guideStage)
                    } else {
                        stageModel.loadStage(activity, stageIndex.element, guideStage, isFirstGame)
                    }
                }
                else -> {}
            }

            stageModel.imagePairLiveData.observe(viewLifecycleOwner, ImagePairObserver(isFirstGame, this))

            stageModel.getStageData().observe(viewLifecycleOwner, StageDataObserver(this))

            // Hint counts and timer counts feed observers that refresh the hint and timer buttons.
            hintRewardViewModel =
                ViewModelProvider(activity, HintRewardViewModelFactory(mainActivity.application)).get(HintRewardViewModel::class.java)
            hintRewardViewModel.hintCountLiveData.observe(
                viewLifecycleOwner,
                HintRewardObserver(this)
            )
            playgroundModel.timerCountLiveData.observe(
                viewLifecycleOwner,
                CountObserver(this)
            )

            coinModel = mainActivity.getCoinViewModel()

            coinModel.coinCountLiveData.observe(viewLifecycleOwner, CoinCountObserver(this))



            // Billing state and purchase events share one observer class, so a purchase and a
            // restored state refresh the same UI.
            billingViewModel =
                ViewModelProvider(activity).get(BillingViewModel::class.java)
            billingViewModel.billingLiveData.observe(
                viewLifecycleOwner,
                BillingObserver(this)
            )
            billingViewModel.purchaseLiveData.observe(
                viewLifecycleOwner,
                BillingObserver(this)
            )
            // Logged before any observer has updated stageNumber, so it carries the field's value
            // at this moment.
            Bundle().apply {
                putInt("stage", stageNumber)
                putString("level_num", "level_${stageNumber}")
                Analytics.logEvent(
                    "GameActivity_onCreate",
                    this
                )
            }
        }

        activity?.let { activity ->
            gameSoundPlayer = GameSoundPlayer(activity, 2)
            gameSoundPlayer.load(
                activity,
                "find",
                R.raw.find,
                1
            )
            gameSoundPlayer.load(
                activity,
                "wrong",
                R.raw.wrong,
                1
            )
        }

        (activity as? MainActivity)?.let { mainActivity ->
            when (getGameType()) {
                // Ad location and analytics type both follow the game type. An "enter"
                // interstitial is requested only when ads are enabled, the placement rules allow
                // this location, and none is already ready, so an existing one is never reloaded.
                GameType.DAILY_CHALLENGES -> "ad_daily_card"
                GameType.EVENT -> "ad_event"
                else -> "ad_enter_detail"
            }.let { adLocation ->
                when (getGameType()) {
                    GameType.DAILY_CHALLENGES -> "daily"
                    GameType.EVENT -> "event"
                    else -> "basis"
                }.let { type ->
                    if (AdConfig.ENABLED &&
                        AdPlacementRules.shouldShowAd(adLocation, false, mainActivity.applicationContext) &&
                        !mainActivity.isAdReady("enter")
                    ) {
                        mainActivity.loadInterstitial("enter")
                        Analytics.logEvent("Inter_EnterGame_Request")
                        Bundle().apply {
                            putString("type", type)
                            Analytics.logEvent("InterAd_Request", this)
                        }
                    }
                }
            }
        }
        // Preloads a hint ad so the first hint request can often be served without the polling
        // countdown.
        loadHintAd()

        // Registered on the application context's "misc_prefs", the same file onDestroy
        // unregisters from.
        context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(prefsListener)


        // Same daily, event or basis labels as the interstitial request above, logged for every
        // view creation.
        val gameTypeString = when (getGameType()) {
            GameType.DAILY_CHALLENGES -> "daily"
            GameType.EVENT -> "event"
            else -> "basis"
        }
        Bundle().apply {
            putString("type", gameTypeString)
            Analytics.logEvent("NewUsers_GameActivity_onCreate", this)
        }
    }

    /**
     * Persists the skip so later onStart calls reapply it, then clears the hint on the current
     * stage if it has loaded. updateTutorial(0) takes its skipped branch, which turns off every
     * overlay and unlocks zoom.
     */
    fun skipTutorialAction() {
        val context = activity ?: return
        skipTutorial = true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsHelper.putBoolean("misc_prefs", "PREF_SKIP_TUTORIAL", true)
        } else {
            context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("PREF_SKIP_TUTORIAL", true).apply()
        }

        stageModel.getStageData().value?.resetHint()
        updateTutorial(0)

        tvSkip.visibility = View.GONE
    }

    /**
     * Priority order: a purchase shows "use it"; otherwise a positive hint count shows the number;
     * otherwise 10 or more coins shows the coin option, and fewer shows the watch-ad badge.
     * Example: 0 hints and 12 coins shows the coin option.
     */
    fun updateHintUi() {
        val hintReward = hintRewardViewModel.hintCountLiveData.value ?: 0
        val coinReward = coinModel.coinCountLiveData.value ?: 0
        if (billingViewModel.isPurchased()) {
            tvHintCount.text = getString(R.string.use_it)
            tvHintCount.visibility = View.VISIBLE
            tvHintWatchAd.visibility = View.INVISIBLE
            clHintResumeCoin.visibility = View.INVISIBLE
        } else  if (hintReward > 0) {
            tvHintCount.text = hintReward.toString()
            tvHintCount.visibility = View.VISIBLE
            tvHintWatchAd.visibility = View.INVISIBLE
            clHintResumeCoin.visibility = View.INVISIBLE
        } else {
            tvHintCount.visibility = View.INVISIBLE
            if (coinReward >= 10) {
                tvHintWatchAd.visibility = View.INVISIBLE
                clHintResumeCoin.visibility = View.VISIBLE
            } else {
                tvHintWatchAd.visibility = View.VISIBLE
                clHintResumeCoin.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Does nothing during the first normal stage, where the timer controls are hidden. Otherwise a
     * purchase or a positive count shows text, still gated by the countdown flag, and zero shows
     * the watch-ad badge.
     */
    fun updateTimerUi() {
        val hostActivity = activity ?: return
        val isFirstGame = (hostActivity as MainActivity).isFirstStage(hostActivity) && getGameType() == GameType.NORMAL
        if (isFirstGame) return

        val timerLeft = playgroundModel.timerCountLiveData.value ?: 0

        if (billingViewModel.isTimerPurchased()) {
            tvTimerCount.text = getString(R.string.use_it)
            tvTimerCount.visibility = if (!isRewardAdReady()) View.GONE else View.VISIBLE
            tvTimerWatchAd.visibility = View.GONE
        } else if (timerLeft > 0) {
            tvTimerCount.text = timerLeft.toString()
            tvTimerCount.visibility = if (!isRewardAdReady()) View.GONE else View.VISIBLE
            tvTimerWatchAd.visibility = View.GONE
        } else {
            tvTimerCount.visibility = View.GONE
            tvTimerWatchAd.visibility = View.VISIBLE
        }
    }
}
