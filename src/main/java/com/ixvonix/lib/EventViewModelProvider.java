package com.ixvonix.lib;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.grid.event.database.MyAppDataBase;
import com.grid.event.database.entity.EventAwardInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Access to the jigsaw awards kept in event.db. Readers and writers of the awards lock this one
 * instance (INSTANCE, also reachable as lock).
 */
public final class EventViewModelProvider {
    public static final EventViewModelProvider INSTANCE = new EventViewModelProvider();
    public static final Object lock = INSTANCE;

    private EventViewModelProvider() {
    }

    /**
     * Every award, newest first, updated whenever an award is stored.
     */
    public static LiveData<List<EventAwardInfo>> get(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return MyAppDataBase.Companion.getInstance(context).eventAwardDao().observeAwards();
    }
}
