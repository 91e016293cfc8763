/*
 * Shows the result screen after a daily challenge. It reads the date and stage counts from the
 * fragment arguments, switches between a finished and an unfinished layout, fills a clipped
 * progress image and wires the three buttons. onViewCreated then copies the arguments into fields,
 * records the result once and removes the keys, so a later rebuild of the view works from the
 * fields instead. A looping animator runs while the view exists and is stopped in onDestroyView.
 * It also checks or preloads an exit ad and logs two analytics events.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.free.finddifference.spot.differences.game.R

class DailyFinishFragment : Fragment() {

    lateinit var ivFinishTitle: AppCompatImageView
    lateinit var tvUnfinishedTitle: AppCompatTextView
    lateinit var ivCollect: AppCompatImageView
    lateinit var tvDescription: AppCompatTextView
    lateinit var tvCollectCount: AppCompatTextView
    lateinit var btnCollect: AppCompatButton
    lateinit var btnNextStage: AppCompatButton
    lateinit var btnDaily: AppCompatButton
    lateinit var ivLight: AppCompatImageView
    lateinit var lottieFinish: LottieAnimationView
    var scaleAnimator: ValueAnimator? = null
    lateinit var playgroundModel: PlaygroundViewModel

    /**
     * Resolved on first use, which is the ad-readiness check in onViewCreated; the preload path
     * reuses the same list.
     */
    val exitAdLocations by lazy {
        AdLocationRepository.getAdsForLocation("ad_location_exit_detail")
    }

    /**
     * These hold the last values read from the arguments. They live on the fragment instance, so
     * they outlast onDestroyView and act as defaults once the argument keys are removed; NO_VALUE
     * (0) means never set.
     */
    var year = NO_VALUE
    var month = NO_VALUE
    var day = NO_VALUE
    var finishStage = NO_VALUE
    var totalStage = NO_VALUE

    companion object {
        const val NO_VALUE: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_daily_finish, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the infinite animator from updating a destroyed view, and nulling lets
        // the next onViewCreated build a fresh one.
        scaleAnimator?.cancel()
        scaleAnimator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        activity?.let { parentActivity ->
            ivFinishTitle = view.findViewById(R.id.iv_finished_title)
            tvUnfinishedTitle = view.findViewById(R.id.tv_unfinished_title)
            ivCollect = view.findViewById(R.id.iv_collect)
            tvDescription = view.findViewById(R.id.tv_description)
            tvCollectCount = view.findViewById(R.id.tv_collect_count)
            btnCollect = view.findViewById(R.id.btn_collect)
            btnNextStage = view.findViewById(R.id.btn_next_stage)
            btnDaily = view.findViewById(R.id.btn_daily)
            ivLight = view.findViewById(R.id.iv_light)
            lottieFinish = view.findViewById(R.id.lottie_finish)

            val bundle = arguments
            // Both branches end by setting the clip level of iv_collect, whose drawable must be a
            // ClipDrawable or the cast throws; 3 of 5 stages gives 3 * 10000 / 5 = 6000, or 60
            // percent shown.
            bundle?.let {
                val monthArray = resources.getStringArray(R.array.month_array)
                // EXTRA_MONTH is 1-based, so month 3 reads index 2 of month_array. A removed key
                // reads the value kept from the first view; with none kept, the first entry.
                val month = monthArray[it.getInt("EXTRA_MONTH", this.month.coerceAtLeast(1)) - 1]
                val day = it.getInt("EXTRA_DAY", this.day)
                val finishStage = it.getInt("EXTRA_FINISH_STAGE", this.finishStage)
                val totalStage = it.getInt("EXTRA_TOTAL_STAGE", this.totalStage)
                // Any mismatch picks the unfinished layout; for 3 of 5, the values 3 and 5 go into
                // the unfinished string, and the next-stage and daily buttons appear instead of
                // collect.
                if (finishStage != totalStage) {
                    ivFinishTitle.visibility = View.INVISIBLE
                    tvUnfinishedTitle.visibility = View.VISIBLE
                    tvUnfinishedTitle.text = getString(R.string.daily_challenges_unfinished_description, finishStage, totalStage)
                    tvDescription.visibility = View.INVISIBLE
                    tvCollectCount.visibility = View.INVISIBLE
                    btnCollect.visibility = View.INVISIBLE
                    btnNextStage.visibility = View.VISIBLE
                    btnDaily.visibility = View.VISIBLE
                    lottieFinish.visibility = View.GONE
                    ivCollect.setBackgroundResource(R.drawable.daily_finished_star_bg)
                } else {
                    ivFinishTitle.visibility = View.VISIBLE
                    tvUnfinishedTitle.visibility = View.GONE
                    tvDescription.visibility = View.VISIBLE
                    tvDescription.text = getString(R.string.daily_challenges_finish_description, month, day.toString())
                    tvCollectCount.visibility = View.VISIBLE
                    btnCollect.visibility = View.VISIBLE
                    btnNextStage.visibility = View.GONE
                    btnDaily.visibility = View.GONE
                    lottieFinish.visibility = View.VISIBLE
                    lottieFinish.addAnimatorListener(FinishAnimationListener(this@DailyFinishFragment))
                    lottieFinish.playAnimation()
                }
                // Clip level ranges from 0 to 10000
                (ivCollect.drawable as ClipDrawable).level = (finishStage * 10000f / totalStage).toInt()
            }
            // Listeners are set even when there are no arguments; each gets the host activity, and
            // the next-stage one also gets this fragment.
            btnCollect.setOnClickListener(DailyClickListener(parentActivity))

            btnNextStage.setOnClickListener(NextStageClickListener(this@DailyFinishFragment, parentActivity))

            btnDaily.setOnClickListener(DailyChallengeClickListener(parentActivity))
        }

        activity?.let { parentActivity ->
            playgroundModel =  ViewModelProvider(parentActivity, PlaygroundViewModelFactory(parentActivity.application))[PlaygroundViewModel::class.java]
            // On the first view the keys are present and the fields take the passed values; after
            // removal, the defaults keep the previous values, and with no arguments bundle each
            // field resets to NO_VALUE.
            year = arguments?.getInt("EXTRA_YEAR", year) ?: NO_VALUE
            month = arguments?.getInt("EXTRA_MONTH", month) ?: NO_VALUE
            day = arguments?.getInt("EXTRA_DAY", day) ?: NO_VALUE
            finishStage = arguments?.getInt("EXTRA_FINISH_STAGE", finishStage) ?: NO_VALUE
            totalStage = arguments?.getInt("EXTRA_TOTAL_STAGE", totalStage) ?: NO_VALUE
            // EXTRA_YEAR is removed below, so this runs only for the first view built from a given
            // argument set and the save is not repeated when the view is rebuilt.
            if (arguments?.containsKey("EXTRA_YEAR") == true) {
                playgroundModel.saveGameRecord(true, finishStage, totalStage)
                // 5 of 5 gives 100 and stores a year_month_day key, with the month as the raw
                // 1-based number; 4 of 5 gives 80 and clears weightPair.
                val progress = finishStage * 100f / totalStage
                if (progress >= 100f) {
                    CalendarSettings.instance.weightPair = Pair("${year}_${month}_${day}", progress)
                } else {
                    CalendarSettings.instance.weightPair = null
                }
            }
            // Removal must come after both reads above; the first block has already used the
            // values, and the fields carry them for later views.
            arguments?.remove("EXTRA_YEAR")
            arguments?.remove("EXTRA_MONTH")
            arguments?.remove("EXTRA_DAY")
            arguments?.remove("EXTRA_FINISH_STAGE")
            arguments?.remove("EXTRA_TOTAL_STAGE")
        }
        
        // Created at most once per view lifetime; it repeats 0 to 1 linearly every 6000 ms and
        // feeds each value to ScaleUpdateListener.
        if (scaleAnimator == null) {
            scaleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 6000
                interpolator = LinearInterpolator()
                addUpdateListener(ScaleUpdateListener(this@DailyFinishFragment))
            }
        }
        scaleAnimator?.start()
        

        // A "back" placement served by the Max source is checked through AdPlacementManager, and
        // any other through AdManager with exitAdLocations; without an activity the ad counts as
        // not ready.
        val isAdReady = with(activity) {
            if (this != null) {
                val backPlacementId = "back"
                if (AdManager.isMaxAdSource(backPlacementId)) {
                    return@with AdPlacementManager.INSTANCE.isAdReady(backPlacementId)
                }
                return@with AdManager.hasReadyAd(this, exitAdLocations)
            }
            return@with false
        }
        // Preloading happens only when no ad is ready and AdConfig.shouldPreloadAd is set, and it
        // takes the same route as the check.
        if (!isAdReady) {
            with (activity) {
                if (this != null && AdConfig.shouldPreloadAd) {
                    val backPlacementId = "back"
                    if (AdManager.isMaxAdSource(backPlacementId)) {
                        AdPlacementManager.INSTANCE.loadAd(this, backPlacementId, false, false)
                    } else {
                        AdManager.preloadAd(this, backPlacementId, exitAdLocations)
                    }
                }
            }
        }
        Analytics.logEvent("FinishActivity_onCreate", bundleOf("type" to "daily challenge"))
        Analytics.logEvent(
            "DailyFinishActivity_onCreate",
            Bundle().apply {
                // EXTRA_STAGE_ID is not among the removed keys, so it is still logged on later
                // views; level_num uses the finishStage field as updated above.
                putString("level_key", arguments?.getString("EXTRA_STAGE_ID"))
                putString("level_num", finishStage.toString())
            }
        )
    }
}
