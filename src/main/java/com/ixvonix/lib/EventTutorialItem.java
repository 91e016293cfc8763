package com.ixvonix.lib;

/**
 * One page of the event tutorial: title, description and picture.
 */
public class EventTutorialItem extends TutorialItem {
    public EventTutorialItem(String title, String description, int imageRes) {
        super(title, description, imageRes);
    }
}
