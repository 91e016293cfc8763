package com.ixvonix.lib;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Key of a progress pair: its (event id, jigsaw position, element position).
 */
public final class ProgressKeySelector extends Lambda implements Function1 {
    public static final ProgressKeySelector INSTANCE = new ProgressKeySelector();

    public ProgressKeySelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((Pair) obj).getFirst();
    }
}
