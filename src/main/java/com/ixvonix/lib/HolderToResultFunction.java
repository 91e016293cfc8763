package com.ixvonix.lib;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function returning the first value of an Pair as a Triple.
 */
public final class HolderToResultFunction extends Lambda implements Function1 {

    /**
     * Stateless, so one shared instance is enough.
     */
    public static final HolderToResultFunction INSTANCE = new HolderToResultFunction();

    @Override
    public Object invoke(Object obj) {
        Pair intPair = (Pair) obj;
        Intrinsics.checkNotNullParameter(intPair, "it");
        // first must be a Triple, or this cast throws ClassCastException.
        return (Triple) intPair.getFirst();
    }

    public HolderToResultFunction() {
        super(1);
    }
}
