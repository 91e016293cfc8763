/*
 * Declares an AutoValue value type holding a context, a key and two session callbacks; AutoValue
 * generates the concrete class behind these getters.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
abstract public class SessionConfig {
    public abstract Context getContext();

    public abstract String getKey();

    public abstract SessionCallback getPrimaryCallback();

    public abstract SessionCallback getSecondaryCallback();
}
