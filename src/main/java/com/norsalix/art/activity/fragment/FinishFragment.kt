/*
 * Shows the screen after a stage is cleared. It records the new stage progress in preferences and
 * in the shared PlaygroundViewModel, draws a three-milestone progress bar for the band the cleared
 * stage falls in, and marks the milestone whose gift comes next. onViewCreated does everything in
 * one pass: it binds views, wires the button and gift listeners, may request a native ad, starts
 * the shine and Lottie animations, saves progress, lays out the milestones, may open an
 * achievement dialog and logs analytics. The shine animator is shared state: startShineAnimation
 * creates or reuses it, while onDestroyView and the lifecycle observer cancel and clear it.
 */
package com.norsalix.art.activity.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.airbnb.lottie.LottieAnimationView
import com.free.finddifference.spot.differences.game.R
import com.ixvonix.lib.AchievementFinishDialog
import com.ixvonix.lib.AchievementManager
import com.ixvonix.lib.AdController
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdPlacementRules
import com.ixvonix.lib.AdRemoteConfig
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdShownPrefs
import com.ixvonix.lib.AnalyticsLogger
import com.ixvonix.lib.BaseGameFragment
import com.ixvonix.lib.CoinFlyAnimationListener
import com.ixvonix.lib.CoinCountObserver
import com.ixvonix.lib.CoinModel
import com.ixvonix.lib.FinishAnimationListener
import com.ixvonix.lib.GiftClickListener
import com.ixvonix.lib.GiftRules
import com.ixvonix.lib.HintRewardClaimListener
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.HintRewardViewModelFactory
import com.ixvonix.lib.HomeClickListener
import com.ixvonix.lib.NativeAdListener
import com.ixvonix.lib.NextClickListener
import com.ixvonix.lib.PlaygroundViewModel
import com.ixvonix.lib.PlaygroundViewModelFactory
import com.ixvonix.lib.ShineUpdateListener
import com.ixvonix.lib.Utils
import com.norsalix.art.activity.MainActivity
import com.norsalix.art.view.HintRewardView
import java.util.HashSet

class FinishFragment : BaseGameFragment() {

    companion object {
        /**
         * Fallback when the fragment has no arguments; the stage then shows as 0 and lands in the
         * first band, 0 to 20.
         */
        const val DEFAULT_STAGE = 0
    }

    lateinit var tvStage: AppCompatTextView
    lateinit var btnNext: AppCompatButton
    lateinit var btnHome: AppCompatButton
    lateinit var lottieFinish: LottieAnimationView
    lateinit var ivLight: AppCompatImageView
    /**
     * Bound in onViewCreated like the other views, but declared nullable, so any caller must
     * null-check it.
     */
    var flAdContainer: FrameLayout? = null
    lateinit var hintRewardView: HintRewardView

    lateinit var tvLv1: AppCompatTextView
    lateinit var tvLv2: AppCompatTextView
    lateinit var tvLv3: AppCompatTextView

    lateinit var finishedLevel: ProgressBar
    lateinit var llLv1: View
    lateinit var llLv2: View
    lateinit var llLv3: View

    lateinit var clShowGift: ConstraintLayout
    lateinit var tvShowGift: TextView
    lateinit var ivGift: AppCompatImageView
    lateinit var clContainer: ConstraintLayout

    lateinit var playgroundModel: PlaygroundViewModel
    lateinit var hintRewardModel: HintRewardViewModel

    lateinit var mainModel: CoinModel
    lateinit var tvCoinCount: AppCompatTextView

    /**
     * Null means no animator exists, and the next startShineAnimation call builds a fresh one.
     */
    var shineAnimator: ValueAnimator? = null
    /**
     * Reset to false in onStart each time the fragment starts.
     */
    var isPaused = false
    lateinit var topCoin: AppCompatImageView
    @JvmField var pendingStage = 0

    override fun goHome() {
        activity?.supportFragmentManager?.let {
            // POP_BACK_STACK_INCLUSIVE pops every entry above the one named home and also removes
            // that entry; when the activity is gone nothing happens.
            it.popBackStack("home", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Only two events do anything. Resume cancels and drops the shine animator, and destroy
     * restarts the shine and finish animations and fades the top coin. The other handlers are
     * empty, and none of them runs unless the object is added to a lifecycle.
     */
    val animationObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            shineAnimator?.cancel()
            shineAnimator = null
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            startShineAnimation()
            lottieFinish.playAnimation()

            // Fade the top coin
            val animator = ObjectAnimator.ofFloat(topCoin, "alpha", 100f)
            // The listener is added before start, so it also receives the start callback.
            animator.duration = 1000
            animator.addListener(CoinFlyAnimationListener(this@FinishFragment))
            animator.start()
        }
    }

    fun startShineAnimation() {
        // Reuses the stored animator if there is one. Otherwise it builds a 6-second 0-to-1 loop
        // that repeats forever and stores it, so repeated calls start the same animator instead of
        // creating a second one.
        val anim = shineAnimator ?: ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 6000L
            interpolator = LinearInterpolator()
            addUpdateListener(ShineUpdateListener(this@FinishFragment))
        }.also { shineAnimator = it }
        anim?.start()
    }

    fun getStage(): Int {
        // Returns DEFAULT_STAGE only when arguments is null; a bundle without EXTRA_STAGE also
        // yields 0 through Bundle.getInt.
        return arguments?.getInt("EXTRA_STAGE") ?: DEFAULT_STAGE
    }

    /**
     * Places the three milestone markers along the bar and moves the gift icon to the first
     * milestone the current stage has not passed. Each bias is the milestone's share of the band:
     * for 0 to 20 with milestones 5 and 10 the biases are 0.25 and 0.5, and the last marker is
     * pinned at 1. maxLv must be greater than baseLv for the biases to mean anything.
     */
    fun updateLevelLayout(lv1: Int, lv2: Int, lv3: Int, baseLv: Int, maxLv: Int, currentLv: Int) {
        val range = (maxLv - baseLv).toFloat()
        (llLv1.layoutParams as ConstraintLayout.LayoutParams).horizontalBias = (lv1 - baseLv) / range
        (llLv2.layoutParams as ConstraintLayout.LayoutParams).horizontalBias = (lv2 - baseLv) / range
        (llLv3.layoutParams as ConstraintLayout.LayoutParams).horizontalBias = 1f

        // Cloned after the bias edits, so the clone carries them and applyTo keeps them along with
        // the new gift anchors.
        val constraintSet = ConstraintSet().apply { clone(clContainer) }

        // Milestones are checked in order with <=, so a stage equal to a milestone still targets
        // it: in band 0 to 20, stage 10 targets lv2 and stage 15 targets lv3. The label shows that
        // milestone's gift count, and the icon is tied by both anchors to that milestone's view.
        if (currentLv <= lv1) {
            tvShowGift.text = GiftRules.getGiftCount(lv1).toString()
            constraintSet.connect(R.id.iv_gift, 6, R.id.ll_lv1, 6, 0)
            constraintSet.connect(R.id.iv_gift, 7, R.id.ll_lv1, 7, 0)
        } else if (currentLv <= lv2) {
            tvShowGift.text = GiftRules.getGiftCount(lv2).toString()
            constraintSet.connect(R.id.iv_gift, 6, R.id.ll_lv2, 6, 0)
            constraintSet.connect(R.id.iv_gift, 7, R.id.ll_lv2, 7, 0)
        } else {
            tvShowGift.text = GiftRules.getGiftCount(lv3).toString()
            constraintSet.connect(R.id.iv_gift, 6, R.id.ll_lv3, 6, 0)
            constraintSet.connect(R.id.iv_gift, 7, R.id.ll_lv3, 7, 0)
        }

        constraintSet.applyTo(clContainer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_finish, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the endless shine once its views are gone, and nulls the field so the next start
        // builds a new animator.
        shineAnimator?.cancel()
        shineAnimator = null

        // All three reward animators are cancelled and the view is left collapsed at scale 0.
        hintRewardView.apply {
            scaleInAnimator.cancel()
            rotateAnimator.cancel()
            scaleOutAnimator.cancel()
            scaleX = 0f
            scaleY = 0f
        }
    }

    override fun onStart() {
        super.onStart()
        isPaused = false
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops here when the fragment has no host activity.
        val activity = activity ?: return

        activity?.apply {
            tvCoinCount = view.findViewById(R.id.tv_coin_count)
            tvStage = view.findViewById(R.id.tv_stage)
            val tvComplete = view.findViewById<AppCompatTextView>(R.id.tv_complete)
            btnNext = view.findViewById(R.id.btn_next)
            btnHome = view.findViewById(R.id.btn_home)
            lottieFinish = view.findViewById(R.id.lottie_finish)
            ivLight = view.findViewById(R.id.iv_light)
            tvLv1 = view.findViewById(R.id.lv1)
            tvLv2 = view.findViewById(R.id.lv2)
            tvLv3 = view.findViewById(R.id.lv3)
            finishedLevel = view.findViewById(R.id.finished_level)
            llLv1 = view.findViewById(R.id.ll_lv1)
            llLv2 = view.findViewById(R.id.ll_lv2)
            llLv3 = view.findViewById(R.id.ll_lv3)
            ivGift = view.findViewById(R.id.iv_gift)
            clShowGift = view.findViewById(R.id.cl_show_gift)
            tvShowGift = view.findViewById(R.id.tv_show_gift)
            tvCoinCount = view.findViewById(R.id.tv_coin_count)
            clContainer = view.findViewById(R.id.cl_container)
            topCoin = view.findViewById(R.id.iv_top_coin)
            val ivBadge = view.findViewById<AppCompatImageView>(R.id.iv_badge)
            val tvAchievementTitle = view.findViewById<AppCompatTextView>(R.id.tv_achievement_title)
            flAdContainer = view.findViewById(R.id.fl_ad_container)
            hintRewardView = view.findViewById(R.id.hint_reward_view)

            // The label uses the argument stage, not the incremented stored stage computed below.
            tvStage.text = getString(R.string.stage, getStage())
            btnNext.setOnClickListener(NextClickListener(this@FinishFragment, this))
            btnHome.setOnClickListener(HomeClickListener(this@FinishFragment, this))
            ivGift.setOnClickListener(GiftClickListener(this@FinishFragment))

            // A native ad is requested only when ads are enabled and the placement rules allow
            // ad_finish_native. NativeAdListener gets the result, and a request event is logged
            // right after the load call.
            if (AdConfig.enabled) {
                if (AdPlacementRules.shouldShowAd("ad_finish_native", true, this)) {
                    activity?.let { activity ->
                        AdController.Holder.instance.loadNativeAd(context, AdManager.getAdId(activity, "admob_native_ad_rectangle"),
                            NativeAdListener(this@FinishFragment), false, 1, false,
                            true
                        )
                        Utils.logAdRequest("type", "finishpage", AnalyticsLogger.AnalyticsLoggerHolder, "NativeAd_Request")
                    }
                }
            }

            // Added before playAnimation below, so the listener sees the first run.
            lottieFinish.addAnimatorListener(FinishAnimationListener(this@FinishFragment))

            // All milestone UI starts GONE, even though its text and layout are filled in further
            // down.
            tvLv1.visibility = View.GONE
            tvLv2.visibility = View.GONE
            tvLv3.visibility = View.GONE
            llLv1.visibility = View.GONE
            llLv2.visibility = View.GONE
            llLv3.visibility = View.GONE
            ivGift.visibility = View.GONE
            tvShowGift.visibility = View.GONE
            finishedLevel.visibility = View.GONE
        }

        startShineAnimation()

        activity?.let { act ->
            playgroundModel = ViewModelProvider(act, PlaygroundViewModelFactory(act.application))[PlaygroundViewModel::class.java]
            // The saved stage goes up by one on every finish, whichever stage was played: a stored
            // 1, or no value, becomes 2. The new value is written to the ViewModel and to
            // preferences before saveGameRecord, and PREF_KEY_MAX_STAGE is raised only when the
            // new value exceeds it.
            val latestStage = AdShownPrefs.getInt(playgroundModel.application, "PREF_KEY_STAGE", 1) + 1

            playgroundModel.currentStage.value = latestStage
            AdShownPrefs.putInt(playgroundModel.application, "PREF_KEY_STAGE", latestStage)
            playgroundModel.saveGameRecord(true, getStage(), 0)

            val maxStage = AdShownPrefs.getInt(playgroundModel.application, "PREF_KEY_MAX_STAGE", 0)
            if (latestStage > maxStage) {
                AdShownPrefs.putInt(playgroundModel.application, "PREF_KEY_MAX_STAGE", latestStage)
            }

            AdShownPrefs.putBoolean(playgroundModel.application, "PREF_KEY_FINISH_ANY_STAGE", true)
            playgroundModel.restoreStage()

            // Checked after PREF_KEY_FINISH_ANY_STAGE was set just above; when the check is true,
            // the Next button is hidden.
            btnNext.visibility = if (playgroundModel.isFinishAnyStageUnlocked()) View.GONE else View.VISIBLE

            if (GiftRules.getGiftCount(getStage()) != 0) {
            }

            lottieFinish.playAnimation()
            // Scoped to this fragment, unlike playgroundModel, so it lives only as long as the
            // fragment does.
            hintRewardModel = ViewModelProvider(this, HintRewardViewModelFactory(act.application))[HintRewardViewModel::class.java]
            // The host must be MainActivity, or this cast throws ClassCastException.
            mainModel = (act as MainActivity).getCoinViewModel()
            // Observed with viewLifecycleOwner, so the observer is removed when the view is
            // destroyed.
            mainModel.coinCount.observe(viewLifecycleOwner, CoinCountObserver(this))

            val currentStage = getStage()
            
            var min = 0
            var max = 0

            // The first 125 stages use fixed bands, 0 to 20, 20 to 60 and 60 to 125, each with its
            // own three milestones. For example, stage 45 falls in 20 to 60 and sits on the middle
            // milestone.
            if (currentStage <= 20) {
                min = 0; max = 20
                tvLv1.text = "Lv 5"; tvLv2.text = "Lv 10"; tvLv3.text = "Lv 20"
                updateLevelLayout(5, 10, 20, min, max, currentStage)
            } else if (currentStage <= 60) {
                min = 20; max = 60
                tvLv1.text = "Lv 30"; tvLv2.text = "Lv 45"; tvLv3.text = "Lv 60"
                updateLevelLayout(30, 45, 60, min, max, currentStage)
            } else if (currentStage <= 125) {
                min = 60; max = 125
                tvLv1.text = "Lv 80"; tvLv2.text = "Lv 100"; tvLv3.text = "Lv 125"
                updateLevelLayout(80, 100, 125, min, max, currentStage)
            } else {
                // Past stage 125 the bands are 75 wide: stage 126 gives loops 0, min 125, max 200,
                // milestones 150, 175 and 200. Stage 200 still gives loops 0, so it ends the band
                // 125 to 200 at full progress, and stage 201 opens the band 200 to 275.
                val loops = (currentStage - 126) / 75
                // Example: stage 250 gives loops 124 / 75 = 1, min 200, max 275 and milestones
                // 225, 250 and 275, so the first marker's bias is 25 / 75, about 0.33.
                min = 125 + (loops * 75)
                max = min + 75
                
                val lv1 = min + 25
                val lv2 = min + 50
                val lv3 = max
                Utils.setLevelText(lv1, "Lv ", tvLv1)
                Utils.setLevelText(lv2, "Lv ", tvLv2)
                Utils.setLevelText(lv3, "Lv ", tvLv3)
                updateLevelLayout(lv1, lv2, lv3, min, max, currentStage)
            }
            
            // Both values are scaled by 100, which keeps the ratio: stage 15 in band 0 to 20 gives
            // progress 1500 of 2000, three quarters full.
            finishedLevel.max = (max - min) * 100
            finishedLevel.progress = (currentStage - min) * 100
        }
        
        activity?.let { act ->
            val currentStage = getStage()
            // Only the first achievement whose stage equals the cleared stage is used. The dialog
            // gets the same stage under EXTRA_STAGE and is shown on the activity's fragment
            // manager with the tag achievement_finish.
            val achievement = AchievementManager.achievements.find { it.stage == currentStage }
            if (achievement != null) {
                val dialog = AchievementFinishDialog()
                val args = Bundle().apply {
                    putInt("EXTRA_STAGE", currentStage)
                }
                dialog.arguments = args
                dialog.listener = HintRewardClaimListener(act, achievement, this)
                dialog.show(act.supportFragmentManager, "achievement_finish")
            }
        }

        val currentStage = getStage()
        // Stage 1 never counts. Up to five distinct later stages are stored in
        // PREF_KEY_TASK_FINISH_STAGE_SET, and a repeated stage or a full set changes nothing. An
        // event goes out when the set reaches one, three or five entries: finishing stages 2, 2
        // and 4 leaves the set at {2, 4} and sends only the first event.
        if (currentStage > 1) {
            val completedStages = AdShownPrefs.getStringSet(activity, "PREF_KEY_TASK_FINISH_STAGE_SET") as HashSet<String>
            if (completedStages.size < 5 && !completedStages.contains(currentStage.toString())) {
                completedStages.add(currentStage.toString())
                AdShownPrefs.putStringSet(activity, "PREF_KEY_TASK_FINISH_STAGE_SET", completedStages)
                
                when (completedStages.size) {
                    1 -> if ("YOUR_ADJUST_EVENT_TOKEN_1".isNotEmpty()) Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN_1"))
                    3 -> if ("YOUR_ADJUST_EVENT_TOKEN_3".isNotEmpty()) Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN_3"))
                    5 -> if ("YOUR_ADJUST_EVENT_TOKEN_5".isNotEmpty()) Adjust.trackEvent(AdjustEvent("YOUR_ADJUST_EVENT_TOKEN_5"))
                }
            }
        }

        // Logs the stage twice, as a number and as the text level_ followed by the stage.
        AnalyticsLogger.AnalyticsLoggerHolder.logEvent("FinishActivity_onCreate",
            Bundle().apply {
                putInt("stage", getStage())
                putString("level_num", "level_${getStage()}")
            }
        )

        // The instance is created on first use, which lets the non-null assertion below succeed.
        if (AdRemoteConfig.instance == null) {
            AdRemoteConfig.instance = AdRemoteConfig()
        }
        val remoteConfig = AdRemoteConfig.instance!!

        AnalyticsLogger.AnalyticsLoggerHolder.logEvent("BasisFinishActivity_onCreate",
            Bundle().apply {
                putString("list_key", remoteConfig.usersShowListKey)
                // When EXTRA_STAGE_ID is absent, level_key carries no id; level_num is the stage
                // as plain digits.
                putString("level_key", arguments?.getString("EXTRA_STAGE_ID") ?: "")
                putString("level_num", getStage().toString())
            }
        )
    }
}
