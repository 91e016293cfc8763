package com.ixvonix.lib;

/**
 * The event's reward screen texts (title, description, button) and picture.
 */
public class EventRewardItem extends EventConfig {
    public EventRewardItem(String title, String description, String buttonText, int imageRes) {
        super(title, description, buttonText, imageRes);
    }
}
