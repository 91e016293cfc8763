package com.ixvonix.lib

import com.free.finddifference.spot.differences.game.R
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.grid.event.model.ItemDifficulty
import com.grid.event.view.DotProgressView
import com.grid.event.view.JigsawView

class EventFragment : Fragment() {

    lateinit var clContainer: ConstraintLayout
    lateinit var ivBack: AppCompatImageView
    lateinit var ivTutorial: AppCompatImageView
    lateinit var tvTitle: AppCompatTextView
    lateinit var tvLeftTimeTitle: AppCompatTextView
    lateinit var ivLeftTime: AppCompatImageView
    lateinit var tvLeftTime: AppCompatTextView
    lateinit var dotProgressView: DotProgressView
    lateinit var btnPlay: AppCompatButton
    lateinit var btnNext: AppCompatButton
    lateinit var btnActive: AppCompatButton
    lateinit var btnCompleted: AppCompatButton
    lateinit var eventPager: ViewPager2
    lateinit var eventPagerAdapter: EventPagerAdapter
    lateinit var clBottomAction: ConstraintLayout
    lateinit var tvContinue: AppCompatTextView
    lateinit var tvRestart: AppCompatTextView
    lateinit var tvCancel: AppCompatTextView

    lateinit var tvHint: AppCompatTextView
    lateinit var ivHint: ImageView
    lateinit var tvShuffle: AppCompatTextView
    lateinit var ivShuffle: ImageView
    lateinit var tvHammer: AppCompatTextView
    lateinit var ivHammer: ImageView
    lateinit var tvCoin: AppCompatTextView
    lateinit var ivCoin: ImageView

    lateinit var rewardBg: View

    companion object {
        private val TAG: String = EventFragment::class.java.simpleName
    }

    /**
     * The pager's first child is taken as its inner RecyclerView; the page at currentItem is
     * looked up there, so this is null whenever that page has not been laid out yet or holds no
     * view with the jigsaw_view id.
     */
    val currentJigsawView: JigsawView?
        get() {
            val recyclerView = eventPager.getChildAt(0) as RecyclerView
            val jigsawView = recyclerView.layoutManager
                ?.findViewByPosition(eventPager.currentItem)
                ?.findViewById<JigsawView>(R.id.jigsaw_view)
            return if (jigsawView is JigsawView) jigsawView else null
        }

    /**
     * Reads the event id, the jigsaw's index in the event list (-1 if absent), the selected
     * position and difficulty, then asks the listener whether an item is already in progress. The
     * callback runs whenever the listener answers, while the log call below runs right away. With
     * no listener set, nothing is requested or logged.
     */
    fun onJigsawClicked(jigsawView: JigsawView) {
        val eventId = jigsawView.event.id
        val jigsawIndex = jigsawView.event.jigsawList.indexOf(jigsawView.jigsaw)
        val position = jigsawView.getSelectedPosition()
        val difficulty = jigsawView.selectedItemDifficulty

        val eventManager = EventManager.instance
        eventManager.listener?.requestItem(
            eventId,
            jigsawIndex,
            position,
            difficulty
        ) { isItemChecked: Boolean ->
            if (isItemChecked) {
                clBottomAction.visibility = View.VISIBLE
            } else {
                startJigsaw(eventId, jigsawIndex, position, difficulty, false)
            }
        }
        eventManager.listener?.logEvent(
            "EventLevel",
            null,
            "_onClick",
            Bundle().apply {
                // Logged one-based: the first jigsaw logs type 1.
                putInt("type", jigsawIndex + 1)
            })
    }

    fun showTutorial() {
        val activity = activity ?: return

        // Not cancelable, so it can only be closed from inside the dialog itself.
        EventTutorialDialog().apply {
            isCancelable = false
            show(activity.supportFragmentManager, "event_tutorial")
        }
        EventManager.instance.listener?.logEvent("EventUserGuide", null, "_onShow", null)
    }

    fun startJigsaw(
        eventId: String,
        jigsawIndex: Int,
        position: Int,
        difficulty: ItemDifficulty,
        useHammer: Boolean
    ) {
        // Only forwards to the listener, always passing true as the last argument; with no
        // listener set this does nothing.
        EventManager.instance.listener?.updateItem(
            eventId,
            jigsawIndex,
            position,
            difficulty,
            useHammer,
            true
        )
    }

    /**
     * Keeps exactly one of the four buttons visible by comparing the shown page with the activated
     * jigsaw. INVISIBLE rather than GONE keeps the layout from shifting between pages.
     */
    fun updateActionButtons() {
        val activity = activity ?: return

        val itemIndex = eventPager.currentItem
        val activatedEvent = EventManager.instance.findActivatedEvent(activity)
        // With no activated event the index defaults to 0, so page 0 shows Play.
        val activatedItemIndex = activatedEvent?.getActivatedJigsawPosition(activity) ?: 0
        when {
            // -1 means no jigsaw is left to play, so only Completed shows on every page.
            activatedItemIndex == -1 -> {
                btnPlay.visibility = View.INVISIBLE
                btnNext.visibility = View.INVISIBLE
                btnActive.visibility = View.INVISIBLE
                btnCompleted.visibility = View.VISIBLE
            }
            itemIndex == activatedItemIndex -> {
                btnPlay.visibility = View.VISIBLE
                btnNext.visibility = View.INVISIBLE
                btnActive.visibility = View.INVISIBLE
                btnCompleted.visibility = View.INVISIBLE
            }
            // Example: activated jigsaw 2, page 3 shown, so Active is offered to jump back to page
            // 2. On page 1 instead, the last branch shows Next.
            itemIndex > activatedItemIndex -> {
                btnPlay.visibility = View.INVISIBLE
                btnNext.visibility = View.INVISIBLE
                btnActive.visibility = View.VISIBLE
                btnCompleted.visibility = View.INVISIBLE
            }
            itemIndex < activatedItemIndex -> {
                btnPlay.visibility = View.INVISIBLE
                btnNext.visibility = View.VISIBLE
                btnActive.visibility = View.INVISIBLE
                btnCompleted.visibility = View.INVISIBLE
            }
        }
    }

    /** Shows the rewards of the jigsaw on the current page in the rewards row. */
    fun updateRewards() {
        // Returns silently when the fragment is detached, no event is activated, or the current
        // page is beyond the jigsaw list.
        val activity = activity ?: return
        val jigsawList = EventManager.instance.findActivatedEvent(activity)?.jigsawList ?: return
        val rewards = jigsawList.getOrNull(eventPager.currentItem)?.rewards ?: return
        ItemCountBinder(this).updateHintCounts(rewards.hint, rewards.shuffle, rewards.hammer, rewards.coin)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_event, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Rebinds the visible page each time the fragment starts again, so it reflects any state
        // changed while it was hidden. This relies on onViewCreated having assigned
        // eventPagerAdapter first.
        eventPagerAdapter.notifyItemChanged(eventPager.currentItem)
        val activity = activity ?: return

        val remainTime = EventManager.instance.findActivatedEvent(activity)
            ?.conditions
            ?.getRemainTime(activity)
        // Without a remaining time the three views are GONE, so the row takes up no space.
        if (remainTime != null) {
            tvLeftTime.text = remainTime
            tvLeftTimeTitle.visibility = View.VISIBLE
            ivLeftTime.visibility = View.VISIBLE
            tvLeftTime.visibility = View.VISIBLE
        } else {
            tvLeftTimeTitle.visibility = View.GONE
            ivLeftTime.visibility = View.GONE
            tvLeftTime.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // All view lookup and wiring happens only while attached to an activity.
        if (activity != null) {
            clContainer = view.findViewById(R.id.cl_container)
            ivBack = view.findViewById(R.id.iv_back)
            ivTutorial = view.findViewById(R.id.iv_tutorial)
            tvTitle = view.findViewById(R.id.tv_title)
            tvLeftTimeTitle = view.findViewById(R.id.tv_left_time_title)
            ivLeftTime = view.findViewById(R.id.iv_left_time)
            tvLeftTime = view.findViewById(R.id.tv_left_time)
            dotProgressView = view.findViewById(R.id.dot_progress_view)
            btnPlay = view.findViewById(R.id.btn_play)
            btnNext = view.findViewById(R.id.btn_next)
            btnActive = view.findViewById(R.id.btn_active_postcard)
            btnCompleted = view.findViewById(R.id.btn_completed)
            eventPager = view.findViewById(R.id.event_pager)
            clBottomAction = view.findViewById(R.id.cl_bottom_action)
            tvContinue = view.findViewById(R.id.tv_continue)
            tvRestart = view.findViewById(R.id.tv_restart)
            tvCancel = view.findViewById(R.id.tv_cancel)
            tvHint = view.findViewById(R.id.tv_hint)
            ivHint = view.findViewById(R.id.iv_hint)
            tvShuffle = view.findViewById(R.id.tv_shuffle)
            ivShuffle = view.findViewById(R.id.iv_shuffle)
            tvHammer = view.findViewById(R.id.tv_hammer)
            ivHammer = view.findViewById(R.id.iv_hammer)
            tvCoin = view.findViewById(R.id.tv_coin)
            ivCoin = view.findViewById(R.id.iv_coin)
            rewardBg = view.findViewById(R.id.reward_bg)

            val theme = EventManager.instance
            // The manager's integer values are used as resource ids and colors here: streakCount
            // as a background drawable, maxLives as the back icon, bonusCount as the dots' tint.
            clContainer.setBackgroundResource(theme.streakCount)
            ivBack.setImageResource(theme.maxLives)
            ivBack.setOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
            ivTutorial.setOnClickListener { showTutorial() }
            dotProgressView.setTintList(theme.bonusCount)

            eventPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps two pages on each side alive, so neighbouring JigsawViews stay built while
            // swiping.
            eventPager.offscreenPageLimit = 2
            // The page is picked below each time the view is built; a page the pager saved before
            // would replace it unnoticed, with the buttons and rewards of the picked one.
            eventPager.isSaveFromParentEnabled = false

            val activatedEvent = theme.findActivatedEvent(activity)
            if (activatedEvent != null) {
                tvTitle.text = activatedEvent.title
            }

            // Registered before the adapter is set, so the page selected below also reaches this
            // callback.
            val pageChangeListener = EventPageChangeListener(activity, activatedEvent, this)
            eventPager.registerOnPageChangeCallback(pageChangeListener)
            // Forward touches on the pager's inner RecyclerView to the visible jigsaw
            eventPager.getChildAt(0)?.setOnTouchListener { _, event ->
                currentJigsawView?.let { it.dispatchTouchEvent(event) } ?: false
            }

            val jigsawCount = activatedEvent?.jigsawList?.size ?: 0
            // Starts at 0 of the jigsaw count, which is 0 when no event is activated.
            dotProgressView.setProgress(0, jigsawCount)

            val pagerAdapter = EventPagerAdapter(activity) { jigsawView: JigsawView ->
                onJigsawClicked(jigsawView)
            }
            eventPager.adapter = pagerAdapter
            pagerAdapter.event = activatedEvent

            if (activatedEvent != null) {
                // A position of -1 (nothing left to play) opens the last page instead: with 5
                // jigsaws, page 4.
                val itemIndex = activatedEvent.getActivatedJigsawPosition(activity).let {
                    if (it >= 0) it else activatedEvent.jigsawList.size - 1
                }
                // No animation: the pager jumps straight to the chosen page on entry.
                eventPager.setCurrentItem(itemIndex, false)
            }
            // Assigned only here, after the adapter is attached and the page is chosen.
            eventPagerAdapter = pagerAdapter

            // hintCount and coinCount serve as the background drawable and text color of the three
            // action buttons.
            btnPlay.setBackgroundResource(theme.hintCount)
            btnNext.setBackgroundResource(theme.hintCount)
            btnActive.setBackgroundResource(theme.hintCount)
            btnPlay.setTextColor(theme.coinCount)
            btnNext.setTextColor(theme.coinCount)
            btnActive.setTextColor(theme.coinCount)
            btnPlay.setOnClickListener { currentJigsawView?.let(::onJigsawClicked) }
            btnNext.setOnClickListener {
                val currentEvent = EventManager.instance.findActivatedEvent(activity)
                val nextIndex = eventPager.currentItem + 1
                // On the last page nextIndex equals the list size, so the click does nothing.
                if (currentEvent != null &&
                    currentEvent.jigsawList != null &&
                    nextIndex < currentEvent.jigsawList.size
                ) {
                    eventPager.setCurrentItem(nextIndex, true)
                }
            }
            btnActive.setOnClickListener {
                val currentEvent = EventManager.instance.findActivatedEvent(activity)
                if (currentEvent != null) {
                    // Scrolls back to the activated jigsaw with animation; this button only shows
                    // while a later page is displayed.
                    eventPager.setCurrentItem(currentEvent.getActivatedJigsawPosition(activity), true)
                }
            }
            // levelCount is used as a color value for the tint.
            btnCompleted.backgroundTintList =
                ColorStateList.valueOf(theme.levelCount)
            btnCompleted.setOnClickListener { }

            tvContinue.setOnClickListener {
                // Only hides the panel; the item already in progress is left as it is.
                clBottomAction.visibility = View.GONE
            }
            tvRestart.setOnClickListener {
                clBottomAction.visibility = View.GONE
                // Restarts the visible jigsaw without the hammer. If its page is not laid out, the
                // click only hides the panel.
                val jigsawView = currentJigsawView
                if (jigsawView != null) {
                    val jigsawIndex = jigsawView.event.jigsawList.indexOf(jigsawView.jigsaw)
                    startJigsaw(
                        jigsawView.event.id,
                        jigsawIndex,
                        jigsawView.getSelectedPosition(),
                        jigsawView.selectedItemDifficulty,
                        false
                    )
                }
            }
            tvCancel.setOnClickListener { clBottomAction.visibility = View.GONE }

            // Consumes every touch on the panel so taps do not reach the pager or buttons
            // underneath while it is open.
            clBottomAction.setOnTouchListener { _, _ -> true }

            // Runs once the pager page has been set above, so the buttons match the opening page.
            updateActionButtons()
        }

        activity?.let {
            // Bound to viewLifecycleOwner, so both observers are dropped with the view and
            // registered again each time the view is rebuilt.
            EventViewModelProvider.get(it).observe(viewLifecycleOwner, EventRewardObserver(it, this))
            EventManager.instance.pendingRewards.observe(viewLifecycleOwner, EventStateObserver(this))
        }

        // show tutorial
        val context: Context? = activity
        // run with return@run lets the tutorial check exit early without leaving onViewCreated.
        run {
            if (context == null) {
                return@run
            }

            val prefs = context.applicationContext.getSharedPreferences(
                "event_misc_prefs", Context.MODE_PRIVATE
            )
            val prefKeyShownTutorial = "PREF_KEY_SHOWN_TUTORIAL"
            // The dialog shows whenever the flag is false or missing; this code only reads the
            // flag.
            if (!prefs.getBoolean(prefKeyShownTutorial, false)) {
                showTutorial()
            }
        }

        // Logged on every view creation, even when no activity is attached.
        EventManager.instance.listener?.logEvent("EventActivity", null, "_onCreate", null)
    }
}
