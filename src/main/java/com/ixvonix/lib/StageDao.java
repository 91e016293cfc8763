package com.ixvonix.lib;

import com.norsalix.art.database.entity.StageInfoEntity;

import java.util.List;

/** DAO of the stage_info table, the cached stage list. */
public interface StageDao {
    void deleteAll();

    void insertAll(List<StageInfoEntity> stages);

    List<StageInfoEntity> getAll();
}
