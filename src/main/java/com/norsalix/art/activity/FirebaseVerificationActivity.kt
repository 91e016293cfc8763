/*
 * Shows AdRemoteConfig's default key/value pairs in a list, together with whether and when a
 * remote fetch last happened. Before reading, it creates the AdRemoteConfig singleton if none
 * exists and points its context reference at the application context. The defaults go into the
 * adapter's valueMap, and the adapter's keyList gets those keys in alphabetical order, which sets
 * the row order.
 */
package com.norsalix.art.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.free.finddifference.spot.differences.game.R
import com.ixvonix.lib.AdRemoteConfig
import com.ixvonix.lib.BaseActivity
import com.ixvonix.lib.FirebaseConfigAdapter
import java.lang.ref.WeakReference
import java.util.Date

class FirebaseVerificationActivity: BaseActivity() {

    lateinit var rvList: RecyclerView
    lateinit var firebaseAdapter: FirebaseConfigAdapter
    lateinit var tvReceived: AppCompatTextView
    lateinit var tvReceivedTime: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firebase_verification)

        rvList = findViewById(R.id.rv_firebase_list)
        firebaseAdapter = FirebaseConfigAdapter(this).apply {
            rvList.adapter = this
        }
        // A one-span vertical grid works as a single-column list.
        rvList.layoutManager = GridLayoutManager(this, 1).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        AdRemoteConfig.contextRef = WeakReference(applicationContext)
        if (AdRemoteConfig.instance == null) {
            AdRemoteConfig.instance = AdRemoteConfig()
        }
        val defaultValues = AdRemoteConfig.instance!!.defaultValues
        // Both collections are cleared before being refilled, so running onCreate again after
        // recreation does not duplicate rows.
        firebaseAdapter.valueMap.clear()
        firebaseAdapter.valueMap.putAll(defaultValues)
        firebaseAdapter.keyList.clear()
        firebaseAdapter.keyList.addAll(defaultValues.keys.sorted())
        firebaseAdapter.notifyDataSetChanged()

        tvReceived = findViewById(R.id.tv_received_value)
        tvReceivedTime = findViewById(R.id.tv_received_time_value)
        AdRemoteConfig.contextRef = WeakReference(applicationContext)
        if (AdRemoteConfig.instance == null) {
            AdRemoteConfig.instance = AdRemoteConfig()
        }
        val lastFetchTime = AdRemoteConfig.instance!!.lastFetchTime
        // A lastFetchTime of 0 means no fetch. The label then shows "false", and the time shows
        // epoch 0 formatted in the device's local zone.
        tvReceived.text = (lastFetchTime != 0L).toString()
        tvReceivedTime.text = android.text.format.DateFormat.format(
            "yyyy-MM-dd HH:mm:ss",
            Date(lastFetchTime)
        )
    }
}
