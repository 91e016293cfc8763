/*
 * Holds an owner object and a tag string for ResultDispatcher; it declares no methods of its own.
 */
package com.ixvonix.lib;

public final class ResultCallback2 implements ResultDispatcher.Callback {
    public final com.facebook.internal.b0 owner;

    public final String tag;

    public ResultCallback2(com.facebook.internal.b0 owner, String tag) {
        super();
        this.owner = owner;
        this.tag = tag;
    }
}
