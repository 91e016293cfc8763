/*
 * Immutable value holder for a log request. The constructor stores seven fields, which the getters
 * expose through LogRequestBase. equals, hashCode and toString are built from those same seven
 * fields, so two requests with equal contents compare and hash alike.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.List;

public final class LogRequest extends LogRequestBase {

    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final @Nullable ClientInfo clientInfo;
    public final @Nullable Integer logSource;
    public final @Nullable String logSourceName;
    public final @Nullable List<LogEvent> logEvents;
    public final @Nullable QosTier qosTier;

    /**
     * Every argument is stored exactly as passed, including nulls; the event list reference is
     * kept as given rather than copied, so later changes to that list show through this object.
     */
    public LogRequest(
            long requestTimeMs,
            long requestUptimeMs,
            @Nullable ClientInfo clientInfo,
            @Nullable Integer logSource,
            @Nullable String logSourceName,
            @Nullable List<LogEvent> logEvents,
            @Nullable QosTier qosTier,
            LogRequestBuilder builder) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public long getRequestTimeMs() {
        return requestTimeMs;
    }

    @Override
    public long getRequestUptimeMs() {
        return requestUptimeMs;
    }

    @Override
    public @Nullable ClientInfo getClientInfo() {
        return clientInfo;
    }

    @Override
    public @Nullable Integer getLogSource() {
        return logSource;
    }

    @Override
    public @Nullable String getLogSourceName() {
        return logSourceName;
    }

    @Override
    public @Nullable List<LogEvent> getLogEvents() {
        return logEvents;
    }

    @Override
    public @Nullable QosTier getQosTier() {
        return qosTier;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LogRequestBase, not only LogRequest, and compares through its getters. The
        // two timestamps must match exactly. Each nullable field matches only when both sides are
        // null or equals() agrees, so a null here against a non-null there returns false.
        if (o instanceof LogRequestBase) {
            LogRequestBase that = (LogRequestBase) o;
            return this.requestTimeMs == that.getRequestTimeMs()
                    && this.requestUptimeMs == that.getRequestUptimeMs()
                    && (this.clientInfo == null ? that.getClientInfo() == null : this.clientInfo.equals(that.getClientInfo()))
                    && (this.logSource == null ? that.getLogSource() == null : this.logSource.equals(that.getLogSource()))
                    && (this.logSourceName == null ? that.getLogSourceName() == null : this.logSourceName.equals(that.getLogSourceName()))
                    && (this.logEvents == null ? that.getLogEvents() == null : this.logEvents.equals(that.getLogEvents()))
                    && (this.qosTier == null ? that.getQosTier() == null : this.qosTier.equals(that.getQosTier()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals checks them: each step multiplies by
        // 1000003 and then XORs in the field's hash, with null contributing 0. int overflow wraps
        // under Java arithmetic. Each long is reduced to 32 bits by XORing its high and low
        // halves, e.g. requestTimeMs 0x100000002 gives 1 ^ 2 = 3.
        int h = 1;
        h *= 1000003;
        h ^= (int) ((requestTimeMs >>> 32) ^ requestTimeMs);
        h *= 1000003;
        h ^= (int) ((requestUptimeMs >>> 32) ^ requestUptimeMs);
        h *= 1000003;
        h ^= (clientInfo == null) ? 0 : clientInfo.hashCode();
        h *= 1000003;
        h ^= (logSource == null) ? 0 : logSource.hashCode();
        h *= 1000003;
        h ^= (logSourceName == null) ? 0 : logSourceName.hashCode();
        h *= 1000003;
        h ^= (logEvents == null) ? 0 : logEvents.hashCode();
        h *= 1000003;
        h ^= (qosTier == null) ? 0 : qosTier.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Null fields print as "null" through string concatenation; the event list and the nested
        // objects print through their own toString.
        return "LogRequest{"
                + "requestTimeMs=" + requestTimeMs + ", "
                + "requestUptimeMs=" + requestUptimeMs + ", "
                + "clientInfo=" + clientInfo + ", "
                + "logSource=" + logSource + ", "
                + "logSourceName=" + logSourceName + ", "
                + "logEvents=" + logEvents + ", "
                + "qosTier=" + qosTier
                + "}";
    }

}
