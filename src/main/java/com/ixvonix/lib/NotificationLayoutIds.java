/*
 * Holds int constants named for a custom dialog and notification layout parts; as static final
 * primitives they are inlined at compile time into the code that reads them.
 */
package com.ixvonix.lib;

public final class NotificationLayoutIds {
    public static final int custom_dialog = 2131558444;

    public static final int notification_action = 2131558620;

    public static final int notification_action_tombstone = 2131558621;

    public static final int notification_template_custom_big = 2131558628;

    public static final int notification_template_icon_group = 2131558629;

    public static final int notification_template_part_chronometer = 2131558633;

    public static final int notification_template_part_time = 2131558634;
}
