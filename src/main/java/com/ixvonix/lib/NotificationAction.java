package com.ixvonix.lib;

/**
 * A button of a notification built with NotificationBuilder.
 */
public class NotificationAction {
}
