/*
 * Bundles a status, an optional value and an optional message into a value type with field-wise
 * equality, hashing and a readable string form.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a value together with its load status and an optional message.
 *
 * @param <T> type of the wrapped value
 */
public final class Resource<T> {
    public final ResourceStatus status;
    public final T data;
    public final String message;

    public Resource(ResourceStatus status, T data, String message) {
        super();
        // status must be non-null and is checked here; data and message may be null.
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Resource)) {
            return false;
        }

        // status is compared by reference, while data and message use Intrinsics.areEqual, which
        // counts two nulls as equal.
        if (this.status != ((Resource)other).status) {
            return false;
        }

        if (!Intrinsics.areEqual(this.data, ((Resource)other).data)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.message, ((Resource)other).message)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashcode = this.status.hashCode();
        int result = 0;
        // The hash is (statusHash * 31 + dataHash) * 31 + messageHash with null counting as 0;
        // status hash 1 with null data and null message gives 961.
        int combined = (hashcode * 0x1F + (this.data == null ? 0 : this.data.hashCode())) * 0x1F;
        if(this.message != null) {
            result = this.message.hashCode();
        }

        return combined + result;
    }

    @Override
    public String toString() {
        // Produces text such as Resource(status=..., data=..., message=...), and null fields print
        // as null.
        StringBuilder result = Strings.newBuilder("Resource(status=");
        result.append(this.status);
        result.append(", data=");
        result.append(this.data);
        result.append(", message=");
        result.append(this.message);
        result.append(')');
        return result.toString();
    }


}
