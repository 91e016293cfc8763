package com.ixvonix.lib;

/**
 * One page of the daily-challenge tutorial: title, description and picture.
 */
public class DailyTutorialItem extends TutorialItem {
    public DailyTutorialItem(String title, String description, int imageRes) {
        super(title, description, imageRes);
    }
}
