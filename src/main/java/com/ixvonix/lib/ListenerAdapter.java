/*
 * Adapts a ValueConsumer to a ResultCallback: each accepted value is cast to ResourceLoader.Result
 * and forwarded to delegate.
 */
package com.ixvonix.lib;

public class ListenerAdapter implements ValueConsumer {

    public final ResultCallback delegate;

    public ListenerAdapter(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void accept(Object o) {
        // A value of any other type throws ClassCastException here.
        final ResourceLoader.Result status = (ResourceLoader.Result) o;
        delegate.onValue(status);
    }
}
