/*
 * Hosts the game's main screen: two bottom tabs that swap fragments into the content frame, a
 * native banner ad, curtain transitions and the wiring of the event and daily-challenge
 * singletons. onCreate builds the tab table, opens tab 0, registers billing and database
 * observers, and then reads push or deep-link extras from the launch intent. onNewIntent runs the
 * same extras handling for later intents. activateTab is the single path for switching fragments,
 * and it records activatedPosition, which onResume and updateDailyLabel read back. Interstitial
 * helpers route each call either to AdPlacementManager or to AdManager, depending on the
 * placement's ad source.
 */
package com.norsalix.art.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.free.finddifference.spot.differences.game.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixvonix.lib.AdGatedActivity
import com.ixvonix.lib.AdController
import com.ixvonix.lib.AdLocationRepository
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdPlacementManager
import com.ixvonix.lib.AdShownPrefs
import com.ixvonix.lib.AdStatusManager
import com.ixvonix.lib.AdSwitch
import com.ixvonix.lib.AdWrapper
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppContextProvider
import com.norsalix.art.database.MyAppDataBase
import com.ixvonix.lib.BillingDataObserver
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.CalendarSettings
import com.ixvonix.lib.CallbackRunner
import com.ixvonix.lib.CoinViewModel
import com.ixvonix.lib.CoinViewModelFactory
import com.ixvonix.lib.ContextHolder
import com.ixvonix.lib.CurtainUpdateListener
import com.ixvonix.lib.DailyChallengeCallbacks
import com.ixvonix.lib.DailyFragment as DailyChallengeFragment
import com.ixvonix.lib.DailyChallengeObserver
import com.ixvonix.lib.DailyTutorialItem
import com.ixvonix.lib.EventCallbacks
import com.ixvonix.lib.EventListObserver
import com.ixvonix.lib.EventManager
import com.ixvonix.lib.EventRewardItem
import com.ixvonix.lib.EventTutorialItem
import com.ixvonix.lib.GameRecordProgressHandler
import com.ixvonix.lib.GameRecordRepository
import com.ixvonix.lib.HomeFragment as MainFragment
import com.ixvonix.lib.PlaygroundFragment
import com.ixvonix.lib.PrefsChangeListener
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.PushMessageKeys
import com.ixvonix.lib.AdRemoteConfig as RemoteConfigManager
import com.ixvonix.lib.RemoveAdItemObserver
import com.ixvonix.lib.RemoveAdObserver
import com.ixvonix.lib.StageRepository
import com.ixvonix.lib.TabMainClickListener
import com.norsalix.art.FindDifferencesApplication
import com.norsalix.art.ad.AdmobNativeBannerView
import com.norsalix.art.model.ActivityCallFragmentListener
import com.norsalix.art.model.GameType
import com.norsalix.art.model.HintControlInterface
import com.norsalix.art.model.StageInfo
import com.norsalix.art.view.TaskListContainerTabView
import com.smartcross.app.model.PushMsgTargetThemeInfo
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Tab positions are indexes into tabEntries. Position 0 is the gallery tab and position 1 is the
 * daily tab, and updateDailyLabel treats position 1 specially. Companion fields are static, so
 * they outlive any one instance.
 */
class MainActivity : AdGatedActivity(), ActivityCallFragmentListener {

    lateinit var ivLeftCurtain: AppCompatImageView
    lateinit var ivRightCurtain: AppCompatImageView
    var curtainAnimator: ValueAnimator? = null
    lateinit var galleryTab: TaskListContainerTabView
    lateinit var dailyTab: TaskListContainerTabView
    lateinit var adView: AdmobNativeBannerView

    @JvmField
    var hasPendingFlag = false
    var adsDisabled = false
    var activatedFragment: Fragment? = null

    lateinit var mBillingViewModel: BillingViewModel
    lateinit var coinModel: CoinViewModel

    /**
     * Stays -1 until the first activateTab call in onCreate. After that it holds whatever position
     * was last requested, even one with no matching tab.
     */
    var activatedPosition = -1

    /**
     * Each entry pairs a tab view with the fragment class to instantiate and the tag reported to
     * analytics. The order of adds defines the tab positions.
     */
    val tabEntries: MutableList<Triple<TaskListContainerTabView, Class<out Fragment>, String>> = ArrayList()
    lateinit var contentFrame: FrameLayout
    /**
     * Resolved on first use. Every placement passed to the AdManager paths gets this same
     * "ad_location_enter" list, whatever adPlace is.
     */
    val adLocationsLazy: Lazy<List<AdWrapper>> = lazy { AdLocationRepository.getAdsForLocation("ad_location_enter") }
    val prefsChangeListener = PrefsChangeListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reassigned on every onCreate, so the static value follows the most recently created
        // instance.
        guideStageInfo = StageInfo("guide", "tutorial1.jpg", "tutorial2.jpg", "tutorial_config.json")
        setContentView(R.layout.activity_painting_task_list)
        contentFrame = findViewById(R.id.content)
        ivLeftCurtain = findViewById(R.id.left_curtain)
        ivRightCurtain = findViewById(R.id.right_curtain)
        adView = findViewById(R.id.ad_view)
        // The banner view observes this activity's lifecycle, so it receives its lifecycle events
        // without explicit calls.
        lifecycle.addObserver(adView)
        val tabTextColor = resources.getColor(R.color.tab_text_color_normal)
        galleryTab = findViewById<TaskListContainerTabView>(R.id.tab_main).apply {
            setTabIcon(R.drawable.tab_library_activated, R.drawable.tab_library_inactivated)
            setTabText(R.string.task_list_container_tab_library)
            setTabTextColor(resources.getColor(R.color.tab_text_color_library_activated), tabTextColor)
            setOnClickListener(TabMainClickListener(this@MainActivity))
        }
        tabEntries.add(Triple(galleryTab, MainFragment::class.java, "gallery"))
        // The daily tab starts hidden, but an intent with key_move_to_page 1 can still activate it
        // through activateTab.
        dailyTab = findViewById<TaskListContainerTabView>(R.id.tab_daily).apply { visibility = View.GONE }
        tabEntries.add(Triple(dailyTab, DailyChallengeFragment::class.java, "daily"))
        val days = (System.currentTimeMillis() - FindDifferencesApplication.getInstallTime2()) / AlarmManager.INTERVAL_DAY
        // Not tracked, so opening the default tab at startup sends no click event.
        activateTab(0, trackClick = false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Written only when the stored value reads as empty, so the first recorded day is kept on
        // later launches.
        if (AdShownPrefs.getString(this, "prefAchieveIgnoreDate").equals("", false)) {
            AdShownPrefs.putString(this, "prefAchieveIgnoreDate", todayDate)
        }
        mBillingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        // The three billing LiveData streams are observed with this activity as owner, so they
        // stop delivering once it is destroyed.
        mBillingViewModel.disableAdsSingleLiveEvent.observe(this, RemoveAdObserver(this))
        mBillingViewModel.purchaseItemSingleLiveEvent.observe(this, BillingDataObserver(this))
        mBillingViewModel.removeAdItemSingleLiveEvent.observe(this, RemoveAdItemObserver(this))
        // With no extras the elvis gives -1. With extras but no targetType key, getInt returns 0.
        val type = intent?.getExtras()?.getInt("targetType") ?: -1
        val vendorId = intent?.getExtras()?.let { b ->
            b.getString(PushMessageKeys.VENDOR_ID)
        } ?: ""
        // Because a missing targetType reads as 0, any launch with extras enters handlePushIntent.
        // For example, extras holding only key_move_to_page give type 0, and handlePushIntent then
        // matches no branch and does nothing.
        if (type != -1 || vendorId != "") {
            handlePushIntent(intent)
        }
        intent?.getExtras()?.let { b ->
            val page = b.getInt("key_move_to_page", -1)
            if (page != -1) {
                val args = Bundle()
                val subInt = b.getInt("key_move_to_subpage_int", -1)
                if (subInt != -1) args.putInt("key_move_to_subpage_int", subInt)
                val subKey = b.getString("key_move_to_subpage_key")
                if (subKey != null) args.putString("key_move_to_subpage_key", subKey)
                val themeKey = b.getString("key_move_to_sub_theme_key")
                if (themeKey != null) args.putString("key_move_to_sub_theme_key", themeKey)
                val keyFrom = b.getString("key_from") ?: ""
                if (keyFrom.length > 0) args.putString("key_from", keyFrom)
                // Only the sub-page keys present in the intent are copied. key_from is copied only
                // when non-empty, and unlike the default-tab open this switch is reported to
                // analytics.
                activateTab(page, args, true)
            }
        }
        AdShownPrefs.registerListener(this, prefsChangeListener)
        StageRepository.getEventList().observe(this, EventListObserver(this))
        // Each field receives either a drawable or color resource id or an ARGB int from
        // Color.parseColor, as its right-hand side shows. Field names do not tell which kind a
        // field holds, so read the assignment.
        EventManager.getInstance().apply {
            itemList = listOf(
                    EventTutorialItem(getString(R.string.event_tutorial_1_title), getString(R.string.event_tutorial_1_description), R.drawable.img_event_tutorial_1),
                    EventTutorialItem(getString(R.string.event_tutorial_2_title), getString(R.string.event_tutorial_2_description), R.drawable.img_event_tutorial_2)
            )
            rewardHelper = EventRewardItem(getString(R.string.event_reward_title), getString(R.string.event_reward_description), getString(R.string.event_reward_button), R.drawable.img_event_reward)
            coinCount = Color.parseColor("#FFFFFF")
            hintCount = R.drawable.btn_main
            levelCount = Color.parseColor("#69C1FE")
            streakCount = R.drawable.img_bg_main
            bonusCount = R.color.event_main_dot_color
            retryCount = R.drawable.green_btn
            timeLimit = R.drawable.bg_event_tutorial
            scoreValue = R.color.daily_tutorial_dot_color
            stageIndex = R.drawable.img_event_empty
            roundIndex = Color.parseColor("#764427")
            lives = Color.parseColor("#DA9A6B")
            spanCount = 2
            maxLives = R.drawable.ic_event_back
            // The callback holds this activity inside a process-wide singleton, and onDestroy sets
            // it back to null.
            callback = EventCallbacks(this@MainActivity)
        }.let { em ->
            synchronized(GameRecordRepository) {
                MyAppDataBase.getInstance().gameRecordDao().getRecordsByType(GameType.EVENT.value)
            }.observe(this, GameRecordProgressHandler(em, this))
        }
        // Months from February 2022 onward offered by the daily challenge calendar
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        val currentMonth = now.get(Calendar.MONTH) + 1
        val monthList = ArrayList<Pair<Int, Int>>()
        // Example: if the current year is one past 2022 and the current month is 3, the list holds
        // months 2 to 12 of 2022 (11 pairs) plus months 1 to 3 of the next year, 14 pairs in all.
        for (year in 2022..currentYear) {
            for (month in 1..12) {
                if (year == 2022) {
                    // The 2022 branch drops January. If the current year were still 2022 with
                    // month 1, no month passes and the list is empty.
                    if (month >= 2 && (year < currentYear || month <= currentMonth)) {
                        monthList.add(Pair(year, month))
                    }
                } else {
                    if (year < currentYear || month <= currentMonth) monthList.add(Pair(year, month))
                }
            }
        }
        // Configured in the same way as EventManager above: resource ids and color ints, a
        // listener bound to this activity, and a database observer added below.
        CalendarSettings.getInstance().apply {
            rangeList = monthList
            markers = listOf(
                    DailyTutorialItem(getString(R.string.daily_challenges_tutorial_1_title), getString(R.string.daily_challenges_tutorial_1_description), R.drawable.img_daily_tutorial_1),
                    DailyTutorialItem(getString(R.string.daily_challenges_tutorial_2_title), getString(R.string.daily_challenges_tutorial_2_description), R.drawable.img_daily_tutorial_2)
            )
            cellWidth = R.drawable.bg_daily_button
            cellHeight = R.drawable.ic_daily_back
            paddingLeft = R.drawable.bg_start
            paddingTop = Color.parseColor("#B5744E")
            paddingRight = R.color.daily_calendar_title_bg_color
            dotSize = R.color.daily_calendar_bg_color
            dotSpacing = Color.parseColor("#B65A23")
            dotRadius = R.drawable.bg_daily_tutorial
            dotColor = R.color.daily_tutorial_dot_color
            textSize = R.drawable.daily_awards_year_tag
            textColor = R.drawable.awards_shelf
            listener = DailyChallengeCallbacks(this@MainActivity)
        }.let { cs ->
            synchronized(GameRecordRepository) {
                MyAppDataBase.getInstance().gameRecordDao().getRecordsByType(GameType.DAILY_CHALLENGES.value)
            }.observe(this, DailyChallengeObserver(cs))
        }
        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("pref2020HalloweenObtain", false)
        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("paintTaskListActivitySkinNotification", false)
        // Non-recursive callbacks, so only fragments of the activity's own fragment manager count.
        // The banner shows while a PlaygroundFragment is attached and ads are not disabled, and
        // hides when it detaches.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
                if (!adsDisabled && fragment is PlaygroundFragment) adView.visibility = View.VISIBLE
            }

            override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
                if (fragment is PlaygroundFragment) adView.visibility = View.GONE
            }
        }, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.release(true)
        applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
        // Drops the activity references that onCreate placed into the two singletons.
        CalendarSettings.getInstance().listener = null
        EventManager.getInstance().callback = null
    }

    val adLocations: List<AdWrapper>
        get() = adLocationsLazy.value

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // flag is null when the intent or its extras are missing, and handlePushIntent is still
        // called then for a non-null intent. It is skipped only when targetType is explicitly -1.
        val flag = intent?.extras?.getInt("targetType", -1)
        if (flag == null || flag != -1) {
            if (intent != null) {
                handlePushIntent(intent)
            }
        }
        // Same sub-page copying as in onCreate, except that key_from is not forwarded and the
        // switch is always tracked.
        intent?.getExtras()?.let { b ->
            val page = b.getInt("key_move_to_page", -1)
            if (page != -1) {
                val args = Bundle()
                val subInt = b.getInt("key_move_to_subpage_int", -1)
                if (subInt != -1) args.putInt("key_move_to_subpage_int", subInt)
                val subKey = b.getString("key_move_to_subpage_key")
                if (subKey != null) args.putString("key_move_to_subpage_key", subKey)
                val themeKey = b.getString("key_move_to_sub_theme_key")
                if (themeKey != null) args.putString("key_move_to_sub_theme_key", themeKey)
                activateTab(page, args)
                return
            }
        }
    }

    override fun setListener(listener: HintControlInterface) {
        WeakReference(listener)
    }

    /**
     * Marks every tab activated or not. For the matching index it creates a fresh fragment and
     * replaces the content frame with it. An index with no entry deactivates all tabs and creates
     * nothing.
     */
    fun activateTab(position: Int, args: Bundle? = null, trackClick: Boolean = true) {
        tabEntries.forEachIndexed { index, tabEntry ->
            val isSelected = position == index
            tabEntry.first.setActivated(isSelected)
            if (isSelected) {
                // Instantiated by reflection, so each tab fragment class needs a public
                // no-argument constructor. args may be null.
                val fragment = tabEntry.second.newInstance().apply { setArguments(args) }
                // After onSaveInstanceState a commit would throw, so the transaction is skipped.
                // activatedFragment is still set to the new fragment, which is then not attached.
                supportFragmentManager.takeIf { !it.isStateSaved }?.beginTransaction()?.also { trans ->
                    trans.replace(R.id.content, fragment)
                    trans.commit()
                }
                activatedFragment = fragment
                if (trackClick) {
                    Analytics.reportEvent("PaintingTaskListActivity_onClick", Bundle().apply {
                        putString("tab", tabEntry.third)
                    })
                }
            }
        }
        // Recorded even when no tab matched. A deep link with page 5, for instance, leaves
        // activatedPosition at 5.
        activatedPosition = position
        updateDailyLabel(position == 1)
    }

    override fun onResume() {
        super.onResume()
        // The flags are OR-ed onto the current visibility bits, so bits already set stay set. The
        // immersive-fullscreen set is applied on every resume.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Re-evaluates the "new" label in case the day changed while the activity was paused.
        updateDailyLabel(activatedPosition == 1)
        val remoteConfigManager = RemoteConfigManager.getInstance()
        // The defaults map must hold a Boolean under this key, otherwise the cast throws.
        val defaultEnableRateUs = remoteConfigManager.defaultValues["enable_rate_us_dialog"] as Boolean
        // A locally forced value takes precedence over the remote one
        val forceKey = "prefFirebaseForceValue_" + "enable_rate_us_dialog"
        val forcePrefs = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // Resolution order: a locally forced string, then a remote value whose source is not
        // static, then the default. A forced "TRUE" gives true, while any string other than
        // "true", ignoring case, gives false.
        val enableRateUs = if (forcePrefs.contains(forceKey)) {
            val forcedValue = forcePrefs.getString(forceKey, "")
            if (forcedValue != null) forcedValue.toBoolean() else defaultEnableRateUs
        } else {
            val firebaseRemoteConfig = remoteConfigManager.remoteConfig
            // VALUE_SOURCE_STATIC means no fetched or default value exists for the key, so the
            // local default is used instead.
            if (firebaseRemoteConfig != null &&
                    firebaseRemoteConfig.getValue("enable_rate_us_dialog").source != FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                firebaseRemoteConfig.getBoolean("enable_rate_us_dialog")
            } else {
                defaultEnableRateUs
            }
        }
        if (enableRateUs) {
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getBoolean("prefAppContinueClicked", false)
        }

        // Tries the held weak context, then the provider, then the application's static context.
        // The !! throws if all three are null.
        val achieveContext = ContextHolder.contextRef?.get()
                ?: AppContextProvider.getContext()
                ?: FindDifferencesApplication.appContext!!
        if (achieveContext.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).contains("prefAchieveFinishId")) {
            applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().remove("prefAchieveFinishId").apply()
        }
    }

    override fun onStart() {
        super.onStart()
        // Preloads the "enter" interstitial on each start unless one is already ready, so it is
        // ready before it is shown.
        if (!isAdReady("enter")) {
            loadInterstitial("enter")
        }
    }

    /**
     * Max-sourced placements are checked by name in AdPlacementManager. Any other placement is
     * checked against the shared adLocations list.
     */
    fun isAdReady(adPlace: String): Boolean {
        return if (AdManager.isMaxAdSource(adPlace)) AdPlacementManager.INSTANCE.isAdReady(adPlace) else AdManager.hasReadyAd(this, adLocations)
    }

    fun loadInterstitial(adPlace: String) {
        // With the global switch off, nothing is preloaded for either source.
        if (!AdSwitch.enabled) return
        if (AdManager.isMaxAdSource(adPlace)) {
            AdPlacementManager.INSTANCE.loadAd(this, adPlace, false, false)
        } else {
            AdManager.preloadAd(this, adPlace, adLocations)
        }
    }

    fun showInterstitialWithEvent(adPlace: String, trackEvent: String, listener: AdController.AdListener?) {
        if (AdManager.isMaxAdSource(adPlace)) {
            AdPlacementManager.INSTANCE.showAd(adPlace, false, listener)
        } else {
            AdManager.showAd(this, adPlace, adLocations, listener)
        }
        // Reported after the show call whether or not an ad was available. For example, trackEvent
        // "Enter" gives "InterEnter_Show".
        Analytics.reportEvent("Inter" + trackEvent + "_Show")
    }

    /**
     * A new formatter is built on each read, in the default locale, giving strings like
     * 2020-01-31.
     */
    val todayDate: String
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    fun handlePushIntent(intent: Intent) {
        val bundle = intent.extras
        if (bundle != null) {
            bundle.getString(PushMessageKeys.VENDOR_ID)
            bundle.getString(PushMessageKeys.TITLE)
            bundle.getString(PushMessageKeys.CONTENT)
            // getInt returns 0 when the key is missing, which matches none of the codes.
            val type = bundle.getInt("targetType")
            when (type) {
                // Codes 100 and 102 are only stored in the static pendingTargetType for other code
                // to read. Code 70 switches the tab right away. Every other code is ignored.
                100 -> pendingTargetType = type
                102 -> pendingTargetType = type
                70 -> {
                    val args = Bundle()
                    val targetValue = bundle.getString("targetValue")
                    val themeInfo = bundle.getParcelable<PushMsgTargetThemeInfo>("targetThemeInfo")
                    val themeKey = themeInfo?.getThemeKey()
                    args.putString("targetValue", targetValue)
                    args.putString("themeKey", themeKey)
                    // Opens the gallery with the push's target value and theme key, without an
                    // analytics click. themeKey is null when no theme parcel was sent.
                    activateTab(0, args, trackClick = false)
                }
            }
        }
    }

    fun isFirstStage(parentActivity: Activity): Boolean {
        val preferences = parentActivity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // A missing key counts as stage 1, so a fresh install reports true.
        return preferences.getInt("PREF_KEY_STAGE", 1) == 1
    }

    fun getCoinViewModel(): CoinViewModel {
        // Created on first call with the application-backed factory. Later calls return the same
        // instance, which ViewModelProvider also keeps across configuration changes.
        if (::coinModel.isInitialized) return coinModel
        coinModel = ViewModelProvider(this, CoinViewModelFactory(application))[CoinViewModel::class.java]
        return coinModel
    }

    fun playCurtainAnimation(gameType: GameType, callback: () -> Unit) {
        // A request made while the curtain is still playing skips the animation and runs the
        // callback at once.
        if (curtainAnimator?.isRunning == true) {
            callback.invoke()
            return
        }
        if (curtainAnimator == null) {
            // Seven keyframes divide the animated fraction into six equal slices. The value rises
            // from 0 to 1 in the first slice, holds at 1 through the middle four, and returns to 0
            // in the last slice, across 1500 ms.
            curtainAnimator = ValueAnimator.ofFloat(0f, 1f, 1f, 1f, 1f, 1f, 0f).apply {
                duration = 1500
                repeatCount = 0
                startDelay = 0
                addUpdateListener(CurtainUpdateListener(this@MainActivity))
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Each curtain starts a full width off its own side of the screen. The
                        // update listener then moves it from there.
                        ivLeftCurtain.translationX = ivLeftCurtain.width * -1f
                        ivRightCurtain.translationX = ivRightCurtain.width * 1f
                        ivLeftCurtain.visibility = View.VISIBLE
                        ivRightCurtain.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        ivLeftCurtain.visibility = View.GONE
                        ivRightCurtain.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        ivLeftCurtain.visibility = View.GONE
                        ivRightCurtain.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        }
        // The animator is built once and reused. cancel is a no-op when it is idle, and start
        // replays it from the beginning.
        curtainAnimator?.cancel()
        curtainAnimator?.start()
        // The callback is posted on the left curtain's view 435 ms after start, not when the
        // animation ends.
        ivLeftCurtain.postDelayed(CallbackRunner(callback), 435)
    }

    fun setAdsHidden(adsDisabled: Boolean) {
        this.adsDisabled = adsDisabled
        val showAd = !adsDisabled
        // The view is touched only when the requested state differs from adView.adEnabled, so
        // repeated calls with the same value do not reload or destroy the ad.
        if (showAd != adView.adEnabled) {
            if (showAd) {
                adView.visibility = View.VISIBLE
                if (adView.nativeAd == null) {
                    adView.loadAd(adView.context)
                }
            } else {
                adView.visibility = View.GONE
                val nativeAd = adView.nativeAd
                // The loaded native ad is destroyed before the reference is cleared, so a later
                // show triggers a fresh load.
                if (nativeAd is NativeAd) {
                    nativeAd.destroy()
                }
                adView.nativeAd = null
            }
        }
        // The global ad status is updated on every call, even when the banner view was left
        // unchanged.
        if (adsDisabled) AdStatusManager.setAdEnabled(false) else AdStatusManager.setAdEnabled(true)
    }

    fun updateDailyLabel(clickTab: Boolean) {
        val now = System.currentTimeMillis()
        // Opening the daily tab stamps the current time and hides the label. Below Android O the
        // write goes through PrefsUtils instead of a direct editor.
        if (clickTab) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PrefsUtils.putLong(PrefsUtils.getPrefs("misc_prefs"), "prefDailyTabLastActivatedTimestamp", now)
            } else {
                val sp = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                sp.edit().putLong("prefDailyTabLastActivatedTimestamp", now).apply()
            }
            findViewById<TaskListContainerTabView>(R.id.tab_daily).setNewLabelVisibility(View.GONE)
        }
        val curryCal: Calendar = Calendar.getInstance().apply { timeInMillis = now }
        val lastCal = Calendar.getInstance()
        val sp = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        // With no stamp stored the time reads as 0, the 1970 epoch, so the label shows.
        lastCal.timeInMillis = sp.getLong("prefDailyTabLastActivatedTimestamp", 0L)
        // Compares calendar day, month and year in the default time zone. A stamp at 23:59 viewed
        // at 00:01 is a different day, so the label reappears.
        val sameDay = curryCal[Calendar.DAY_OF_MONTH] == lastCal[Calendar.DAY_OF_MONTH]
                && curryCal[Calendar.MONTH] == lastCal[Calendar.MONTH] && curryCal[Calendar.YEAR] == lastCal[Calendar.YEAR]
        findViewById<TaskListContainerTabView>(R.id.tab_daily).setNewLabelVisibility(if (sameDay) View.GONE else View.VISIBLE)
    }

    companion object {
        val TAG: String = MainActivity::class.java.getSimpleName()

        @JvmStatic
        var guideStageInfo: StageInfo? = null

        @JvmStatic
        var lastTabTarget: Int = 0

        /**
         * Holds the last push target code 100 or 102. It stays 0 until one of those arrives.
         */
        @JvmStatic
        var pendingTargetType: Int = 0
    }

}
