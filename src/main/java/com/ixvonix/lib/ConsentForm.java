package com.ixvonix.lib;

/**
 * A consent form that has been loaded and can be shown to the user.
 */
public interface ConsentForm {
}
