package com.ixvonix.lib;

import java.util.List;

/**
 * A request that carries log events: its times, client, log source and quality-of-service tier.
 */
public abstract class LogRequestBase {
    public abstract long getRequestTimeMs();

    public abstract long getRequestUptimeMs();

    public abstract ClientInfo getClientInfo();

    public abstract Integer getLogSource();

    public abstract String getLogSourceName();

    public abstract List<LogEvent> getLogEvents();

    public abstract QosTier getQosTier();
}
