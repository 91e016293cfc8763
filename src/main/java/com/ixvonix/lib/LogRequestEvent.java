package com.ixvonix.lib;

import java.util.List;

/**
 * A batch of log requests that are sent together.
 */
public interface LogRequestEvent {
    List<LogRequestBase> getLogRequests();
}
