package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Base of the in-game screens (the playground and the finish screen). While such a screen is
 * shown, the system back key is handed to onBackPressed; unless the screen says otherwise, that
 * leaves for home through goHome.
 */
open class BaseGameFragment : Fragment() {

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle, so the callback goes away with the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    open fun onBackPressed() {
        goHome()
    }

    /** Leaves the game screen: pops it off the back stack, back to the screen that opened it. */
    open fun goHome() {
        activity?.supportFragmentManager?.popBackStack()
    }
}
