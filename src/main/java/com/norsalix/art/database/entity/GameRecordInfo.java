/*
 * Holds one game record as public mutable fields for LoganSquare JSON mapping and Java
 * serialization: ids, stage progress, type, a time value, a type description and a finished flag.
 * The three constructors chain. The no-argument one passes a mask that selects every default, the
 * masked one substitutes defaults bit by bit, and the seven-argument one checks gameTypeInfo and
 * assigns. equals and hashCode cover all seven fields.
 */
package com.norsalix.art.database.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.Strings;

import java.io.Serializable;

/**
 * Entity to store the game record info
 */
@JsonObject
public final class GameRecordInfo implements Serializable {

    @JsonField(name = "id")
    public int id;

    @JsonField(name = "stage")
    public int stage;

    @JsonField(name = "total_stage")
    public int totalStage;

    @JsonField(name = "game_type")
    public int gameType;

    @JsonField(name = "time")
    public long time;

    @JsonField(name = "game_type_info")
    public String gameTypeInfo;

    @JsonField(name = "finished")
    public boolean finished;

    /**
     * Mask 127 sets bits 0x1 through 0x40, so every argument is replaced: id 0, stage 1,
     * totalStage 1, gameType 0, time 0, an empty gameTypeInfo and finished false. The null passed
     * for gameTypeInfo therefore never reaches the check.
     */
    @SuppressWarnings("unused")
    public GameRecordInfo() {
        this(0, 0, 0, 0, 0L, null, false, 127);
    }

    public GameRecordInfo(final int id,
                          final int stage,
                          final int totalStage,
                          final int gameType,
                          final long time,
                          final String gameTypeInfo,
                          final boolean finished) {
        // Both other constructors end here, so construction either throws or leaves gameTypeInfo
        // non-null.
        Intrinsics.checkNotNullParameter(gameTypeInfo, "gameTypeInfo");

        this.id = id;
        this.stage = stage;
        this.totalStage = totalStage;
        this.gameType = gameType;
        this.time = time;
        this.gameTypeInfo = gameTypeInfo;
        this.finished = finished;
    }

    /**
     * Each bit set in defaultMask replaces the matching parameter with its default value.
     */
    public GameRecordInfo(final int id,
                          final int stage,
                          final int totalStage,
                          final int gameType,
                          final long time,
                          final String gameTypeInfo,
                          final boolean finished,
                          final int defaultMask) {
        // For example, mask 0x6 replaces stage and totalStage with 1 and keeps the caller's id,
        // gameType, time, gameTypeInfo and finished; stage and totalStage default to 1, not 0.
        this((defaultMask & 0x1) != 0 ? 0 : id,
                (defaultMask & 0x2) != 0 ? 1 : stage,
                (defaultMask & 0x4) == 0 ? totalStage : 1,
                (defaultMask & 0x8) != 0 ? 0 : gameType,
                (defaultMask & 0x10) != 0 ? 0L : time,
                (defaultMask & 0x20) != 0 ? "" : gameTypeInfo,
                (defaultMask & 0x40) == 0 ? finished : false);
    }

    @Override
    public String toString() {
        return Strings.newBuilder("GameRecordInfo(id=").append(id)
                .append(", stage=").append(stage)
                .append(", totalStage=").append(totalStage)
                .append(", gameType=").append(gameType)
                .append(", time=").append(time)
                .append(", gameTypeInfo=").append(gameTypeInfo)
                .append(", finished=").append(finished)
                .append(')').toString();
    }

    @Override
    public int hashCode() {
        // Folds the four int fields with multiplier 31, then mixes in Long.hashCode(time), which
        // XORs the high and low 32 bits, before the string step and a final 1 or 0 for finished.
        int result = (((id * 31 + stage) * 31 + totalStage) * 31 + gameType) * 31;
        result = (Long.hashCode(time) + result) * 31;
        result = Strings.hashStep(gameTypeInfo, result, 31);
        return result + (finished ? 1 : 0);
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GameRecordInfo)) {
            return false;
        }
        final GameRecordInfo gameRecordInfo = (GameRecordInfo) other;
        return id == gameRecordInfo.id &&
                stage == gameRecordInfo.stage &&
                totalStage == gameRecordInfo.totalStage &&
                gameType == gameRecordInfo.gameType &&
                time == gameRecordInfo.time &&
                Intrinsics.areEqual(gameTypeInfo, gameRecordInfo.gameTypeInfo) &&
                finished == gameRecordInfo.finished;
    }
}
