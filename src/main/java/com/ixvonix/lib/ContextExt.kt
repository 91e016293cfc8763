package com.ixvonix.lib

import android.content.Context

/** dp in pixels on this context's display, rounded to the nearest pixel. */
fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
