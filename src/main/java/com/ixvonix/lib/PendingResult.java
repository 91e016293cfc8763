/*
 * A Future with no members of its own, usable wherever Future<V> is expected.
 */
package com.ixvonix.lib;

import java.util.concurrent.Future;

public interface PendingResult<V> extends Future<V> {
}
