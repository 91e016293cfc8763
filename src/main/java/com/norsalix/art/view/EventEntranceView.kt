/*
 * Shows the event entry card, inflating its layout and filling the title, icon, remaining-time and
 * action views. The remaining time is filled once at construction from the activated event, if
 * there is one. While attached, the view registers an EventProgressCallback on EventManager's
 * pendingRewards LiveData and removes it on detach; the context must be a LifecycleOwner. Touches
 * are passed to AppInfoUtils before default handling.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.free.finddifference.spot.differences.game.R
import com.ixvonix.lib.AppInfoUtils
import com.ixvonix.lib.EntranceItem
import com.ixvonix.lib.EventManager
import com.ixvonix.lib.EventProgressCallback

class EventEntranceView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), EntranceItem {

  @JvmField var titleText: AppCompatTextView
  @JvmField var iconImage: AppCompatImageView
  var remainTimeText: AppCompatTextView
  @JvmField var actionText: AppCompatTextView

  val eventObserver: EventProgressCallback

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_event_entrance, this, true)

    titleText = findViewById(R.id.tv_title)
    iconImage = findViewById(R.id.iv_image)
    remainTimeText = findViewById(R.id.tv_left_time)
    actionText = findViewById(R.id.tv_action)

    // Runs only here and when called from outside, so the label shows the value from the last
    // call, not a live countdown.
    updateRemainTime()

    eventObserver = EventProgressCallback(context, this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The as cast throws ClassCastException when the context is not a LifecycleOwner.
    EventManager.INSTANCE.pendingRewards.observe(context as LifecycleOwner, eventObserver)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    EventManager.INSTANCE.pendingRewards.removeObserver(eventObserver)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    AppInfoUtils.recordTouch(this, this, event)
    return super.onTouchEvent(event)
  }

  fun updateRemainTime() {
    // The result is null when there is no activated event, or when its conditions or remaining
    // time are null.
    val remainTime = EventManager.INSTANCE.findActivatedEvent(context)?.conditions
      ?.getRemainTime(context)
    if (remainTime != null) {
      remainTimeText.text = remainTime
      remainTimeText.visibility = View.VISIBLE
    } else {
      // GONE rather than INVISIBLE, so the hidden label takes no layout space.
      remainTimeText.visibility = View.GONE
    }
  }

  companion object {

    const val DEFAULT_VALUE = 0
  }
}
