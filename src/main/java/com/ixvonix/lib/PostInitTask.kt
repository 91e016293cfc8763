package com.ixvonix.lib

import com.norsalix.art.FindDifferencesApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Posted to the main looper by the application's onCreate: starts the deferred part of start-up,
 * AppInitCoroutine, on the main thread once onCreate has returned.
 */
class PostInitTask(private val application: FindDifferencesApplication) : Runnable {
    override fun run() {
        CoroutineScope(Dispatchers.Main).launch {
            AppInitCoroutine(application).invokeSuspend()
        }
    }
}
