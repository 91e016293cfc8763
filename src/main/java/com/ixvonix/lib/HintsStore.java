package com.ixvonix.lib;

/**
 * The store of the unlimited-hints grant, created once through UnlimitedHintsPrefs; the grant
 * itself is kept in "misc_prefs" under prefGrantUnlimitedHints.
 */
public final class HintsStore {
    public HintsStore() {
    }
}
