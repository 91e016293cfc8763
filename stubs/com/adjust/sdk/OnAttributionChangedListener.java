// Stand-in for Adjust's OnAttributionChangedListener: told of a new attribution (never, here: there is no server).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
