package com.ixvonix.lib;

/**
 * Function returning the first value of an IntPair as a DayKey.
 */
public final class HolderToResultFunction extends KotlinLambda implements Function1 {

    /**
     * Stateless, so one shared instance is enough.
     */
    public static final HolderToResultFunction INSTANCE = new HolderToResultFunction();

    @Override
    public Object invoke(Object obj) {
        IntPair intPair = (IntPair) obj;
        Intrinsics.checkNotNullParameter(intPair, "it");
        // first must be a DayKey, or this cast throws ClassCastException.
        return (DayKey) intPair.first;
    }

    public HolderToResultFunction() {
        super(1);
    }
}
