/*
 * Row mapper whose apply always throws a WrappedException about a lock timeout, with the given
 * Throwable as its cause.
 */
package com.ixvonix.lib;

public final class LockTimeoutMapper implements Database.RowMapper {
    /**
     * A single shared instance; the mapper holds no state.
     */
    public static final LockTimeoutMapper INSTANCE = new LockTimeoutMapper();

    @Override
    public final Object apply(Object o) {
        Throwable th = (Throwable) o;
        throw new WrappedException("Timed out while trying to acquire the lock.", th);
    }
}
