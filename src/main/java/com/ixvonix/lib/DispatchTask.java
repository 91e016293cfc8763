/*
 * Runnable that, when run, passes the stored event to the dispatch method of the store owned by
 * the given editor, so a dispatch can be handed to a handler or executor as a task.
 */
package com.ixvonix.lib;

public final class DispatchTask implements Runnable {

    public final PrefsStore.Editor holder;

    public final StoreEvent event;

    @Override
    public final void run() {
        PrefsStore.Editor holder = this.holder;
        StoreEvent event = this.event;
        PrefsStore store = holder.store;
        int value = TimingConstants.DEFAULT_VALUE;
        store.dispatch(event);
    }

    public DispatchTask(PrefsStore.Editor holder, StoreEvent event) {
        super();
        this.holder = holder;
        this.event = event;
    }
}
