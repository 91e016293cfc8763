package com.ixvonix.lib;

import androidx.lifecycle.LiveData;

import com.norsalix.art.database.entity.GameRecordInfo;

import java.util.List;

/** DAO of the game_record_info table: one row per stage played, for every game type. */
public interface GameRecordDao {
    List<GameRecordInfo> getAllRecords();

    long insert(GameRecordInfo gameRecordInfo);

    LiveData<List<GameRecordInfo>> getRecordsByType(int gameType);
}
