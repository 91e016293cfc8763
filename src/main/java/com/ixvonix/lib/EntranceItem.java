package com.ixvonix.lib;

/**
 * Marks the home screen's entrance views (daily challenge, event), which record their touches for
 * the press feedback.
 */
public interface EntranceItem {
}
