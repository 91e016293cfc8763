/*
 * A zero-argument Kotlin function object, kept as one shared INSTANCE, whose invoke builds a new
 * HintsStore on every call; UnlimitedHintsPrefs passes it to a lazy holder.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class HintsStoreFactory extends Lambda implements Function0 {
    public static final HintsStoreFactory INSTANCE;

    @Override
    public Object invoke() {
        return new HintsStore();
    }

    static {
        INSTANCE = new HintsStoreFactory();
    }

    public HintsStoreFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

}
