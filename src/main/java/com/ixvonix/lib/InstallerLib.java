package com.ixvonix.lib;

/**
 * Holds the installer the application sets in onCreate.
 */
public final class InstallerLib {
    public static AppInstaller installer;

    private InstallerLib() {
    }
}
