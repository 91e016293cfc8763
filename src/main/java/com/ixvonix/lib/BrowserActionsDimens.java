/*
 * Holds integer resource identifiers for the maximum width and minimum padding of a browser
 * actions context menu.
 */
package com.ixvonix.lib;

public final class BrowserActionsDimens {
    public static final int browser_actions_context_menu_max_width = 2131165279;
    public static final int browser_actions_context_menu_min_padding = 2131165280;
}
