/*
 * Gives a 40 ms vibration on every trigger event.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibrationListener(val context: Context) : TriggerListener{

    override fun onTrigger(event: TriggerEvent) {
        // Get instance of Vibrator from current Context
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        try {
            vibrator.apply {
                // From API 26, a one-shot effect at amplitude 60 on the 1 to 255 scale is used;
                // older versions take the duration alone. A NullPointerException is swallowed, so
                // the trigger just has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(40L, 60))
                } else {
                    vibrator.vibrate(40L)
                }
            }
        } catch (e: NullPointerException) {
        }
    }
}
