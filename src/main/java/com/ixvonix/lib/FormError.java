package com.ixvonix.lib;

/**
 * An error reported when a consent form cannot be loaded or shown.
 */
public interface FormError {
}
