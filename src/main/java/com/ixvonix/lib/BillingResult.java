/*
 * Immutable value object whose equality and hash both depend on the integer code and the message
 * text. Two results built from the same code and message are interchangeable in equality checks
 * and as hash keys.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of a billing operation: a response code and a debug message.
 */
public final class BillingResult {

    /*
     * The response code of the result.
     */
    public final int responseCode;

    /*
     * The debug message associated with the result.
     */
    public final String debugMessage;

    public BillingResult(int i, String str) {
        // Throws at construction on a null message, so later hashCode and toString calls can rely
        // on the field being set.
        Intrinsics.checkNotNullParameter(str, "debugMessage");
        this.responseCode = i;
        this.debugMessage = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BillingResult)) {
            return false;
        } else {
            BillingResult billingResult = (BillingResult) obj;
            // The cheap int comparison runs first, so the string comparison runs only when the
            // codes already match.
            if (this.responseCode != billingResult.responseCode) {
                return false;
            } else if (!Intrinsics.areEqual(this.debugMessage, billingResult.debugMessage)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: code 3 with message "x" gives 120 + 93 = 213. Overflow wraps silently in int
        // arithmetic.
        return this.debugMessage.hashCode() + (this.responseCode * 31);
    }

    @Override
    public final String toString() {
        return Strings.newBuilder("BillingResult(responseCode=").append(this.responseCode).append(", debugMessage=").append(this.debugMessage).append(')').toString();
    }
}
