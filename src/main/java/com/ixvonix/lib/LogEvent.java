/*
 * Declares an AutoValue event record holding timestamps, an offset, a code, network info and the
 * payload as bytes or text; AutoValue generates the concrete class.
 */
package com.ixvonix.lib;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LogEvent {
    public abstract long timestamp();

    public abstract Integer code();

    public abstract long offset();

    public abstract NetworkInfo networkInfo();

    public abstract byte[] payloadBytes();

    public abstract long elapsedTime();

    public abstract String payloadText();

    @AutoValue.Builder
    public abstract static class Builder {
        Builder(){

        }
    }
}
