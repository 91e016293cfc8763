package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

import com.grid.event.database.entity.EventAwardInfo;

import java.util.List;

/** DAO of event.db's event_award_info table: one row per completed jigsaw. */
public interface EventAwardDao {
    long insert(EventAwardInfo eventAwardInfo);

    LiveData<List<EventAwardInfo>> observeAwards();

    List<EventAwardInfo> getAllAwards();
}
