/*
 * Drives the home screen: it binds the views of fragment_main, wires their click listeners, and
 * sets red dots and entrance visibility from values in the misc_prefs SharedPreferences file.
 * ViewModels are fetched with the host activity as owner, so their LiveData for stage, stage list,
 * coins and events is shared with other screens, and the observers on them are tied to the view
 * lifecycle. The normal game and the daily challenges are opened through
 * MainActivity.playCurtainAnimation. The callback of that animation replaces the content container
 * with the next fragment and pushes it on the back stack named home. A preference listener
 * registered at the end of onViewCreated is removed in onDestroyView, and gameTimer follows pause,
 * resume and destroy.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.free.finddifference.spot.differences.game.R
import com.norsalix.art.activity.MainActivity
import com.norsalix.art.model.GameType
import com.norsalix.art.view.DailyChallengesEntranceView
import com.norsalix.art.view.EventEntranceView
import java.util.Calendar

class HomeFragment : Fragment() {

    lateinit var tvCoinCount: AppCompatTextView
    lateinit var mainViewModel: CoinModel
    /**
     * Stays null until onViewCreated fetches the activity-scoped StageViewModel, and
     * openNormalGame treats null as not ready.
     */
    var stageModel: StageViewModel? = null
    lateinit var clContainer1: ConstraintLayout
    lateinit var clContainer2: ConstraintLayout
    lateinit var ivAppName: AppCompatImageView
    lateinit var ivPreview: AppCompatImageView
    lateinit var lottieLoading: LottieAnimationView
    lateinit var btnSettings: ImageButtonView
    lateinit var btnEnterGame: AppCompatButton
    lateinit var tvStage: AppCompatTextView
    lateinit var btnDaily: ImageButtonView
    lateinit var dailyRedDot: View
    lateinit var btnRank: ImageButtonView
    lateinit var rankRedDot: View
    lateinit var ivOpenStore: ImageView
    lateinit var btnAwards: ImageButtonView
    lateinit var dailyEntranceView: DailyChallengesEntranceView
    lateinit var eventEntranceView: EventEntranceView
    lateinit var ivShop: AppCompatImageView
    /**
     * Paused in onPause, resumed in onResume only while resumeEnabled is true, and stopped in
     * onDestroyView; every one of these calls is skipped while it is null.
     */
    var gameTimer: BackgroundMusicPlayer? = null
    var resumeEnabled = true
    /**
     * Cleared in onStart and when openNormalGame finds no stage model, so a launch that never
     * happened does not leave it set.
     */
    var isLaunching = false
    /**
     * Lives on the fragment rather than the view, so the container runnable is posted once per
     * fragment instance, even when the view is recreated on return from the back stack.
     */
    var layoutPosted = false

    /**
     * Held in a field because SharedPreferences keeps its change listeners only weakly, and a
     * listener created inline could be collected while still registered.
     */
    val prefsListener: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPrefsListener(this)
    lateinit var playgroundModel: PlaygroundViewModel

    companion object {
        /**
         * Used as the pop-enter animation id, where 0 means no animation when coming back to this
         * screen.
         */
        const val ZERO_VALUE = 0
    }

    // 继续游戏逻辑
    fun openNormalGame() {
        // With no host activity there is nothing to navigate in, so the call is dropped silently.
        val activity = activity ?: return
        val vm = stageModel ?: run {
            isLaunching = false
            return
        }
        // Resets the shared stage model before the game screen opens.
        vm.resetStage()
        (activity as MainActivity).playCurtainAnimation(GameType.NORMAL) {
            // The commit runs in the animation callback, which may come after the activity saved
            // its state; commit() would then throw IllegalStateException, so the navigation is
            // skipped instead.
            if (!activity.supportFragmentManager.isStateSaved) {
                activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_in_from_right, R.anim.fade_out,
                        ZERO_VALUE, R.anim.slide_out_to_right
                    )
                    .replace(com.applovin.sdk.R.id.content, PlaygroundFragment().apply {
                        // An empty Bundle is set so the new fragment's arguments are never null.
                        arguments = Bundle()
                    })
                    .addToBackStack("home")
                    .commit()
            }
        }
    }

    fun updateEntranceVisibility() {
        val activity = activity ?: return

        // Once any stage is finished, the header switches from the app-name image to the daily and
        // event entrances.
        val sp = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val hasFinished = sp.getBoolean("PREF_KEY_FINISH_ANY_STAGE", false)

        if (hasFinished) {
            ivAppName.visibility = View.INVISIBLE
            dailyEntranceView.visibility = View.VISIBLE
            Lx.log("DailyGuide_onCreate")
            // Extract the fragment’s lifecycle owner into a local variable
            val lifecycleOwner = viewLifecycleOwner // lifecycle of the fragment’s view
            // The observer is bound to the view lifecycle and is removed when the view is
            // destroyed; each call of this method adds one more observer.
            val eventsObserver = EventEntranceUpdater(activity, this@HomeFragment)
            StageRepository.getEventList().observe(lifecycleOwner, eventsObserver)
        } else {
            ivAppName.visibility = View.VISIBLE
            dailyEntranceView.visibility = View.INVISIBLE
            // Both entrances stay hidden until a stage is finished; INVISIBLE keeps their layout
            // space.
            eventEntranceView.visibility = View.INVISIBLE
        }
    }

    fun openDailyChallenges() {
        val activity = activity ?: return
        (activity as MainActivity).playCurtainAnimation(GameType.DAILY_CHALLENGES) {
            if (!activity.supportFragmentManager.isStateSaved) {
                activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_in_from_right, R.anim.fade_out,
                        ZERO_VALUE, R.anim.slide_out_to_right
                    )
                    .replace(com.applovin.sdk.R.id.content, DailyFragment.newInstance(true))
                    .addToBackStack("home")
                    .commit()
            }
        }
    }

    // Shows the rank red dot while any reached achievement is still unclaimed
    fun updateRankRedDot() {
        val activity = activity ?: return
        val sp = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // Copied into a HashSet because the set returned by getStringSet must not be modified.
        val claimedSet = HashSet(sp.getStringSet("PREF_KEY_ACHIEVEMENT_CLAIMED_SET", mutableSetOf()))

        val currentStage = sp.getInt("PREF_KEY_MAX_STAGE", 0)

        // The comparison is strict: with a max stage of 10, an achievement requiring 10 does not
        // count yet, while one requiring 9 lights the dot if its claimKey is not in the set.
        val anyUnclaimed = AchievementManager.achievements.any { item ->
            item.requiredStage < currentStage && !claimedSet.contains(item.claimKey)
        }
        // GONE removes the dot from the layout, unlike the INVISIBLE used for the entrances.
        rankRedDot.visibility = if (anyUnclaimed) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made at the end of onViewCreated, so a destroyed view gets no
        // preference callbacks.
        val activity = activity ?: return
        activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .unregisterOnSharedPreferenceChangeListener(prefsListener)
        gameTimer?.stop()
    }

    override fun onPause() {
        super.onPause()
        gameTimer?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (resumeEnabled) {
            gameTimer?.resume()
        }
    }

    override fun onStart() {
        super.onStart()
        // Each return to the started state clears the launching flag, so a flag set before leaving
        // does not last after coming back to this screen.
        isLaunching = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        val hostActivity = getActivity()

        if (hostActivity != null) {
            // Views are bound before any listener or observer below touches them, because the
            // lateinit fields throw if read before this point.
            clContainer1 = view.findViewById(R.id.cl_container_1)
            clContainer2 = view.findViewById(R.id.cl_container_2)
            ivAppName = view.findViewById(R.id.iv_app_name)
            ivPreview = view.findViewById(R.id.iv_preview)
            lottieLoading = view.findViewById(R.id.lottie_loading)
            btnSettings = view.findViewById(R.id.btn_settings)
            btnEnterGame = view.findViewById(R.id.btn_enter_game)
            tvStage = view.findViewById(R.id.tv_stage)
            tvCoinCount = view.findViewById(R.id.tv_coin_count)
            ivOpenStore = view.findViewById(R.id.iv_open_store)
            btnDaily = view.findViewById(R.id.btn_daily)
            dailyRedDot = view.findViewById(R.id.daily_red_dot)
            btnRank = view.findViewById(R.id.btn_rank)
            rankRedDot = view.findViewById(R.id.rank_red_dot)
            btnAwards = view.findViewById(R.id.btn_awards)
            dailyEntranceView = view.findViewById(R.id.daily_entrance_view)
            eventEntranceView = view.findViewById(R.id.event_entrance_view)
            ivShop = view.findViewById(R.id.iv_shop)

            val activityInstance = getActivity()
            if (activityInstance != null) {
                val metrics: DisplayMetrics = DisplayMetrics()
                val windowManager: WindowManager = activityInstance.getWindowManager()
                val display = windowManager.getDefaultDisplay()
                display.getMetrics(metrics)
                val screenWidth = metrics.widthPixels
                val screenHeight = metrics.heightPixels
                // Screens with a height/width ratio below 1.8 get a fixed top margin on the enter button
                if (screenHeight < screenWidth * 1.8f) {
                    // A 1080 by 1920 screen gives 1920 < 1944, so the button gets a 20 dp top
                    // margin, while a 1080 by 2340 screen keeps the margin from the layout.
                    val params = btnEnterGame.layoutParams as ViewGroup.MarginLayoutParams
                    val marginPx = AppInfoUtils.dpToPx(20.0f)
                    // The dp value is converted to pixels and rounded to the Int that setMargins
                    // needs.
                    val topPx: Int = AppInfoUtils.roundToPx(marginPx)
                    params.setMargins(0, topPx, 0, 0)
                    // Reassigning layoutParams makes the view request a new layout with the
                    // changed margin.
                    btnEnterGame.layoutParams = params
                }
            }

            btnDaily.setOnClickListener(DailyIconClickListener(hostActivity))
            Lx.log("DailyIcon_onCreate")
            btnRank.setOnClickListener(RankClickListener(hostActivity, this))
            // The store icon is made visible whatever the layout declares.
            ivOpenStore.visibility = View.VISIBLE
            ivOpenStore.setOnClickListener(OpenStoreClickListener(hostActivity))
            btnSettings.setOnClickListener(SettingsClickListener(this, hostActivity))
            btnEnterGame.setOnClickListener(EnterGameClickListener(this))
            ivPreview.setOnClickListener(HomeStartClickListener(this))
            btnAwards.setOnClickListener(AwardsClickListener(hostActivity))
            dailyEntranceView.setOnClickListener(DailyEntranceClickListener(this, hostActivity))
            eventEntranceView.setOnClickListener(EventEntranceClickListener(hostActivity, this))
            ivShop.setOnClickListener(ShopClickListener(hostActivity))

            val activityInstance2 = getActivity()
            if (activityInstance2 != null) {
                val sp: SharedPreferences = activityInstance2.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                // The dot hides only when the saved date equals the date MainActivity gives as
                // today; if the host is not a MainActivity, todayStr is null and the dot is shown.
                val saved = sp.getString("PREF_KEY_LAST_ENTER_DAILY_DATE", "")
                val ma = activityInstance2 as? MainActivity
                val todayStr = ma?.todayDate
                if (saved == todayStr) {
                    dailyRedDot.visibility = View.GONE
                } else {
                    dailyRedDot.visibility = View.VISIBLE
                }
            }
            updateRankRedDot()
        }
        if (!layoutPosted) {
            layoutPosted = true
            // post defers the runnable until after the current layout pass, when the container has
            // its size.
            clContainer1.post(ContainerSpringRunnable(this))
        }
        if (hostActivity != null) {
            // The provider is scoped to the activity, so this instance is shared with every
            // fragment of the same activity and outlives view recreation.
            playgroundModel = ViewModelProvider(
                hostActivity,
                PlaygroundViewModelFactory(hostActivity.application)
            ).get(PlaygroundViewModel::class.java)
            playgroundModel.currentStage.observe(
                viewLifecycleOwner, PlaygroundStageCallback(this, hostActivity)
            )
            val stagePref: SharedPreferences =
                hostActivity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            // The saved stage defaults to 1 on a first launch; it is read once here and passed to
            // StageListObserver.
            var currentStage = stagePref.getInt("PREF_KEY_STAGE", 1)
            val firstStage = (hostActivity as MainActivity).isFirstStage(hostActivity)
            stageModel = ViewModelProvider(
                hostActivity,
                StageViewModelFactory(hostActivity.application)
            ).get(StageViewModel::class.java)
            playgroundModel.getStageList().observe(
                viewLifecycleOwner, StageListObserver(
                    this, currentStage,
                    hostActivity, firstStage
                )
            )
            val holidayViewModel: CoinModel =
                (hostActivity as MainActivity).getCoinViewModel()
            mainViewModel = holidayViewModel
            mainViewModel.coinLiveData.observe(
                viewLifecycleOwner, CoinCountObserver(this))
            val hintRewardViewModel = ViewModelProvider(
                hostActivity,
                HintRewardViewModelFactory(hostActivity.application)
            ).get(HintRewardViewModel::class.java)

            if (firstStage) {
                // On the first stage the preview shows the tutorial1 drawable and the guide stage
                // is loaded at once, and the stage label is set without waiting for the stage
                // list; getIdentifier returns 0 if no such drawable exists.
                val resImgId: Int = hostActivity.getResources().getIdentifier(
                    "tutorial1", "drawable", hostActivity.getPackageName()
                )
                ivPreview.setImageResource(resImgId)
                stageModel?.loadStage(
                    hostActivity, currentStage,
                    MainActivity.guideStageInfo, firstStage
                )
                tvStage.setText(getString(R.string.stage, currentStage))
            }
            StageRepository.getEventList()
                .observe(viewLifecycleOwner,
                    EventListObserver(this))
        }

        updateEntranceVisibility()

        // Handle a pending navigation target left in MainActivity
        if (MainActivity.pendingTargetType == 100) {
            val ma = getActivity()
            if (ma != null) {
                // Cleared before navigating, so the pending target is handled only once even if
                // the view is created again.
                MainActivity.pendingTargetType = 0

                // A progress of exactly 100 opens the daily screen directly, sliding in from the
                // bottom. Any other value goes through openDailyChallenges with its curtain
                // animation and with the tutorial check skipped.
                if (dailyEntranceView.progress == 100.0f) {
                    if (!ma.supportFragmentManager.isStateSaved) {
                        ma.supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.slide_in_from_bottom, R.anim.fade_out,
                                0, R.anim.slide_out_to_bottom
                            )
                            .replace(com.applovin.sdk.R.id.content, DailyFragment.newInstance(false))
                            .addToBackStack("home")
                            .commit()
                    }
                } else {
                    DailyFragment.skipTutorialCheck = true
                    val today = Calendar.getInstance()
                    val year = today[Calendar.YEAR]
                    val month = today[Calendar.MONTH]
                    val day = today[Calendar.DAY_OF_MONTH]
                    openDailyChallenges()
                }
            }
        } else if (MainActivity.pendingTargetType == 102) {
            val ma = getActivity()
            if (ma != null) {
                MainActivity.pendingTargetType = 0
                // The event screen goes onto the back stack under the name push instead of home.
                val eventFrag = EventFragment()
                if (!ma.supportFragmentManager.isStateSaved) {
                    ma.supportFragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.slide_in_from_right, R.anim.fade_out,
                        0, R.anim.slide_out_to_right
                    )
                        .replace(com.applovin.sdk.R.id.content, eventFrag)
                        .addToBackStack("push")
                        .commit()
                }
            }
        }
        // Registered last, once every view field has been bound, and removed again in
        // onDestroyView.
        activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .registerOnSharedPreferenceChangeListener(prefsListener)
        Lx.log("HomeActivity_onCreate")
    }
}
