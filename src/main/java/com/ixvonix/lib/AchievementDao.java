package com.ixvonix.lib;

import com.norsalix.art.database.entity.AchievementInfo;

import java.util.List;

/** DAO of the achievement_info table. */
public interface AchievementDao {
    List<AchievementInfo> getAll();

    void insert(AchievementInfo achievementInfo);
}
