package com.ixvonix.lib;

/**
 * Extras a push message's intent carries: the vendor id, title and content of the message.
 */
public final class PushMessageKeys {
    public static final String VENDOR_ID = "vendor_id";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";

    private PushMessageKeys() {
    }
}
