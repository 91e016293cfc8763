package com.ixvonix.lib;

/**
 * Maps one level value to another ({@link LevelScoreMapper}).
 */
public interface LevelMapper {
}
