package com.ixvonix.lib;

import com.norsalix.art.database.entity.GameRecordInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Key of a game record: its game type info (event, jigsaw, element and difficulty).
 */
public final class RecordKeySelector extends Lambda implements Function1 {
    public static final RecordKeySelector INSTANCE = new RecordKeySelector();

    public RecordKeySelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((GameRecordInfo) obj).gameTypeInfo;
    }
}
