package com.ixvonix.lib;

import android.content.Context;

import com.free.finddifference.spot.differences.game.R;
import com.norsalix.art.database.MyAppDataBase;
import com.norsalix.art.database.entity.AchievementInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

/**
 * The honour badges, sorted by ascending stage (AchievementFinishDialog relies on the order to
 * find the next badge), with the progress and claim bookkeeping the finish screen, the
 * achievement dialog and the achievement screen share: the claimed keys live in "misc_prefs"
 * under PREF_KEY_ACHIEVEMENT_CLAIMED_SET, the stages finished follow PREF_KEY_MAX_STAGE, and each
 * claim is also recorded in the achievement_info table.
 */
public final class AchievementManager {
    public static final List<Achievement> achievements = Arrays.asList(
            new Achievement(5, 1, R.drawable.img_achievement_1, R.string.achievement_title_1),
            new Achievement(10, 2, R.drawable.img_achievement_2, R.string.achievement_title_2),
            new Achievement(20, 3, R.drawable.img_achievement_3, R.string.achievement_title_3),
            new Achievement(30, 3, R.drawable.img_achievement_4, R.string.achievement_title_4),
            new Achievement(45, 4, R.drawable.img_achievement_5, R.string.achievement_title_5),
            new Achievement(60, 5, R.drawable.img_achievement_6, R.string.achievement_title_6),
            new Achievement(80, 5, R.drawable.img_achievement_7, R.string.achievement_title_7),
            new Achievement(100, 6, R.drawable.img_achievement_8, R.string.achievement_title_8),
            new Achievement(125, 8, R.drawable.img_achievement_9, R.string.achievement_title_9));

    private static final ExecutorService diskIo = Executors.newSingleThreadExecutor();

    private AchievementManager() {
    }

    /** Stages finished so far: PREF_KEY_MAX_STAGE is the highest stage reached, one past the last finished. */
    public static int getFinishedStageCount(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return Math.max(AdShownPrefs.getInt(context, "PREF_KEY_MAX_STAGE", 0) - 1, 0);
    }

    public static Set<String> getClaimedKeys(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return AdShownPrefs.getStringSet(context, "PREF_KEY_ACHIEVEMENT_CLAIMED_SET");
    }

    /** The badges with their claimed flags, for the achievement screen. */
    public static List<Achievement> getAchievements(Context context) {
        Set<String> claimed = getClaimedKeys(context);
        List<Achievement> list = new ArrayList<>();
        for (Achievement achievement : achievements) {
            list.add(achievement.withClaimed(claimed.contains(achievement.claimKey)));
        }
        return list;
    }

    /**
     * Marks the badge claimed. Returns false, changing nothing, when it was claimed before or its
     * stage has not been reached.
     */
    public static boolean claim(Context context, Achievement achievement) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(achievement, "achievement");
        Set<String> claimed = getClaimedKeys(context);
        if (claimed.contains(achievement.claimKey) || getFinishedStageCount(context) < achievement.targetCount) {
            return false;
        }
        claimed.add(achievement.claimKey);
        AdShownPrefs.putStringSet(context, "PREF_KEY_ACHIEVEMENT_CLAIMED_SET", claimed);
        recordClaim(achievement, claimed);
        return true;
    }

    /** Writes the claim into achievement_info (row id = the badge's stage), off the main thread. */
    public static void recordClaim(Achievement achievement, Set<String> claimedKeys) {
        final AchievementInfo info = new AchievementInfo(achievement.stage, android.text.TextUtils.join(",", claimedKeys), achievement.stage);
        diskIo.execute(new Runnable() {
            @Override
            public void run() {
                MyAppDataBase.Companion.getInstance().achievementDao().insert(info);
            }
        });
    }
}
