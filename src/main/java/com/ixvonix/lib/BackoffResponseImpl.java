/*
 * Immutable LogResponse that holds only a wait time in milliseconds; equality and hashing both
 * depend on that one value.
 */
package com.ixvonix.lib;

public final class BackoffResponseImpl extends LogResponse {
    public final long nextRequestWaitMillis;

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    public BackoffResponseImpl(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through getNextRequestWaitMillis, so any LogResponse with the same wait is
        // equal to this one, whatever its class.
        if (obj instanceof LogResponse) {
            return this.nextRequestWaitMillis == ((LogResponse) obj).getNextRequestWaitMillis();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long j = this.nextRequestWaitMillis;
        // XORs the long's high and low 32 bits together, then mixes in 1000003; a wait of 1 gives
        // 1 ^ 1000003 = 1000002.
        return 1000003 ^ (int) (j ^ (j >>> 32));
    }

    @Override
    public String toString() {
        return Strings.appendAndBuild(Strings.builder("LogResponse{nextRequestWaitMillis="), this.nextRequestWaitMillis, "}");
    }
}
