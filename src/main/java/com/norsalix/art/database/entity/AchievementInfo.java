/*
 * Holds one achievement record as three public mutable fields that LoganSquare maps to JSON and
 * that Java serialization can write. Equality and hashing use all three fields, so two instances
 * with the same id, data set and level are equal and hash alike.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.Strings;

import java.io.Serializable;

/**
 * Entity to store the achievement info
 */
@JsonObject
public final class AchievementInfo implements Serializable {

    @JsonField(name = "id")
    public int id;

    @JsonField(name = "achieve_achieve_data_set")
    public String achieveAchieveDataSet;

    @JsonField(name = "collect_level")
    public int collectLevel;

    /**
     * The JSON mapper calls this and then fills the fields, so the defaults are 0, an empty string
     * and 0.
     */
    @SuppressWarnings("unused")
    public AchievementInfo() {
        this(0, "", 0);
    }

    public AchievementInfo(final int id,
                           final String achieveAchieveDataSet,
                           final int collectLevel) {
        Intrinsics.checkNotNullParameter(achieveAchieveDataSet, "achieveAchieveDataSet");

        this.id = id;
        this.achieveAchieveDataSet = achieveAchieveDataSet;
        this.collectLevel = collectLevel;
    }

    @Override
    public String toString() {
        return Strings.appendAndClose(Strings.newBuilder("AchievementInfo(id=").append(id)
                .append(", achieveAchieveDataSet=").append(achieveAchieveDataSet)
                .append(", collectLevel="), collectLevel, ')');
    }

    /**
     * Starts from id times 31, folds in the data set through Strings.hashStep with multiplier 31,
     * then adds collectLevel unscaled.
     */
    @Override
    public int hashCode() {
        final int result = id * 31;
        return Strings.hashStep(achieveAchieveDataSet, result, 31) + collectLevel;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AchievementInfo)) {
            return false;
        }
        final AchievementInfo achievementInfo = (AchievementInfo) other;
        // Intrinsics.areEqual treats two nulls as equal, so the string comparison does not fail on
        // a field that was set to null.
        return id == achievementInfo.id &&
                Intrinsics.areEqual(achieveAchieveDataSet,
                        achievementInfo.achieveAchieveDataSet) &&
                collectLevel == achievementInfo.collectLevel;
    }
}
