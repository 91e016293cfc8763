package com.ixvonix.lib;

import com.google.auto.value.AutoValue;

/**
 * Value type whose implementation is generated from these abstract accessors.
 */
@AutoValue
public abstract class TypedResult<T> {
    public TypedResult() {

    }

    public abstract Integer code();

    public abstract T payload();

    public abstract ResultSource source();
}
