/*
 * Shows the daily-challenge entry card. When built, it shows today's date as the first three
 * characters of the month name from the month array plus the day number. While attached to a
 * window, it registers one DailyProgressCallback on the CalendarSettings LiveData and removes it
 * again on detach. The view's context must be a LifecycleOwner. Touches are passed to AppInfoUtils
 * before default handling.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.free.finddifference.spot.differences.game.R
import com.ixvonix.lib.AppInfoUtils
import com.ixvonix.lib.CalendarSettings
import com.ixvonix.lib.DailyProgressCallback
import com.ixvonix.lib.EntranceItem

import java.util.Calendar

class DailyChallengesEntranceView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), EntranceItem {

  val dateText: AppCompatTextView
  @JvmField val actionText: AppCompatTextView

  @JvmField var progress = 0f
  val challengeObserver: DailyProgressCallback

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_daily_entrance, this, true)

    dateText = findViewById(R.id.tv_date)
    actionText = findViewById(R.id.tv_action)

    // Calendar.MONTH is zero-based, so it indexes month_array directly; for example, March reads
    // entry 2. substring(0, 3) throws for any entry shorter than three characters.
    Calendar.getInstance().apply {
      val month = context.resources.getStringArray(R.array.month_array)[get(Calendar.MONTH)].substring(0, 3)
      dateText.text = "$month ${get(Calendar.DAY_OF_MONTH)}"
    }

    // Created once and kept, so removeObserver on detach removes the same instance that observe
    // registered on attach.
    challengeObserver = DailyProgressCallback(this, context)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The as cast throws ClassCastException when the context is not a LifecycleOwner.
    CalendarSettings.instance.liveData.observe(context as LifecycleOwner, challengeObserver)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    CalendarSettings.instance.liveData.removeObserver(challengeObserver)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Recording the touch does not change the result, which still comes from the default handling.
    AppInfoUtils.recordTouch(this, this, event)
    return super.onTouchEvent(event)
  }

  companion object {

    const val DEFAULT_VALUE = 0
  }
}
