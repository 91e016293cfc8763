/*
 * Checked exception whose two message-taking constructors reject a null or empty detail message
 * before passing it to Exception.
 */
package com.ixvonix.lib;

import com.google.android.gms.common.internal.Preconditions;

public class EmptyDetailException extends Exception {

    /**
     * The no-argument constructor skips that check and leaves the message null.
     */
    @Deprecated
    public EmptyDetailException() {
    }

    public EmptyDetailException(String detailMessage) {
        super(Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty"));
    }

    public EmptyDetailException(String detailMessage, Throwable cause) {
        super(Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty"), cause);
    }
}
