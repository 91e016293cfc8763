/*
 * Turns a game record into a pair. Its key is the event id, jigsaw position and element position
 * parsed from the record's game type info, and its value is the stage count as a percentage.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.GameRecord;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * An event game record as ((event id, jigsaw position, element position), progress 0..100).
 */
public final class RecordMapper extends Lambda implements Function1 {
    public static final RecordMapper INSTANCE = new RecordMapper();

    public RecordMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        GameRecordInfo info = (GameRecordInfo) obj;
        GameRecord.Companion companion = GameRecord.Companion;
        Triple<String, Integer, Integer> key = new Triple<>(companion.parseEventGameTypeInfoId(info.gameTypeInfo),
                Integer.valueOf(companion.parseEventGameTypeInfoJigsawPosition(info.gameTypeInfo)),
                Integer.valueOf(companion.parseEventGameTypeInfoJigsawElementPosition(info.gameTypeInfo)));
        // For example, stage 3 of totalStage 4 gives 75.0. Stage 5 of 4 gives 125, which is
        // clamped to 100, and a negative result becomes 0.
        float progress = RangesKt.coerceIn(info.stage * 100.0F / info.totalStage, 0.0F, 100.0F);
        return new Pair<>(key, Float.valueOf(progress));
    }
}
