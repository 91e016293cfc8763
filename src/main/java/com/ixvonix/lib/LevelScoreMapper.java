/*
 * Maps level 7 to 6 and every other level to 3.
 */
package com.ixvonix.lib;

public class LevelScoreMapper implements LevelMapper {
    public int mapLevel(int level) {
        if (level == 7) {
            return 6;
        }
        return 3;
    }
}
