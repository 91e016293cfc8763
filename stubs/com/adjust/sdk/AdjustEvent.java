// Stand-in for Adjust's AdjustEvent: holds the event token the app tracks.
package com.adjust.sdk;

public class AdjustEvent {
    private final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    String getEventToken() {
        return eventToken;
    }
}
