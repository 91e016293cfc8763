/*
 * Observes the stage number and refreshes the home screen. It sets the button label by game state,
 * updates the stage text and entrance visibility, and shows at most one rating prompt once the
 * player passes the remotely set count.
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.free.finddifference.spot.differences.game.R

class PlaygroundStageCallback(
    private val homeFragment: HomeFragment,
    private val activity: FragmentActivity
) :
    Observer<Int> {
    override fun onChanged(t: Int) {
        if (!homeFragment.playgroundModel.isGameRunning()) {
            homeFragment.btnEnterGame.text = homeFragment.getString(R.string.start_game)
        } else {
            homeFragment.btnEnterGame.text = homeFragment.getString(R.string.restart_game)
        }
        // 完成多少关后弹五星好评
        if (!AdShownPrefs.getBoolean(activity, "PREF_HAS_RATE", false)) {
            if (AdRemoteConfig.instance == null) {
                AdRemoteConfig.instance = AdRemoteConfig()
            }
            val config = AdRemoteConfig.instance!!
            val finishCount =
                config.getLongValue(
                    "rate_us_finish_count",
                    config.defaultValues["rate_us_finish_count"] as Long
                )
            // Example: with rate_us_finish_count at 3, stage 4 triggers the prompt and stage 3
            // does not. A count of 0 or less disables the prompt, and the PREF_SHOW_FINISHED_LEVEL
            // flag set below stops repeats.
            if (finishCount >= 1 && t > finishCount && !AdShownPrefs.getBoolean(
                    activity,
                    "PREF_SHOW_FINISHED_LEVEL",
                    false
                )
            ) {
                RateUsDialog.INSTANCE.selectedCount = 4
                RateUsDialog.INSTANCE.showIfNeeded(activity, true)
                AdShownPrefs.putBoolean(activity, "PREF_SHOW_FINISHED_LEVEL", true)
            }
        }

        homeFragment.tvStage.text =
            homeFragment.getString(R.string.stage, t)
        homeFragment.updateEntranceVisibility()
    }
}
