/*
 * Runnable that, on run(), passes the stored string to handle() on the prefsStore reached through
 * the captured editor.
 */
package com.ixvonix.lib;

public final class PendingCallTask implements Runnable {
    public final PrefsStore.Editor holder;
    public final String value;

    @Override
    public final void run() {
        this.holder.prefsStore.handle(this.value);
    }

    public PendingCallTask(PrefsStore.Editor editor, String str) {
        this.holder = editor;
        this.value = str;
    }
}
