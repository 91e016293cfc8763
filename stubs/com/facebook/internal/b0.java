// Stand-in for a Facebook core SDK internal type that result callbacks are tied to; only the type is needed here.
package com.facebook.internal;

/**
 * The SDK-side owner that a result callback reports back to.
 */
public interface b0 {
}
