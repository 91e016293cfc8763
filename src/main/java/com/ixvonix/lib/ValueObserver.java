package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * An observer of a LiveData whose value type the implementation casts itself.
 */
public interface ValueObserver extends Observer<Object> {
}
