package com.ixvonix.lib;

/**
 * The app's installer, handed to InstallerLib at start.
 */
public final class AppInstaller {
}
