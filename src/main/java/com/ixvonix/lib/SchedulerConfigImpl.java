/*
 * Immutable value that pairs a Clock with a map of per-Priority config values. Its equals,
 * hashCode and toString are built from those two fields.
 */
package com.ixvonix.lib;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;
import java.util.Map;

public final class SchedulerConfigImpl extends SchedulerConfig {
    public final Clock clock;
    public final Map<Priority, SchedulerConfig.ConfigValue> values;

    public SchedulerConfigImpl(Clock clock, Map<Priority, SchedulerConfig.ConfigValue> map) {
        // The clock is checked before the map, so when both are null the message is "Null clock";
        // either null throws instead of building the object.
        if (clock != null) {
            this.clock = clock;
            if (map != null) {
                // The map is stored as passed, not copied, so later changes to it also change this
                // config's values, equals and hashCode.
                this.values = map;
                return;
            }
            throw new NullPointerException("Null values");
        }
        throw new NullPointerException("Null clock");
    }

    @Override
    public Clock getClock() {
        return this.clock;
    }

    @Override
    public Map<Priority, SchedulerConfig.ConfigValue> getValues() {
        return this.values;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Works through getClock() and getValues(), so any SchedulerConfig with an equal clock and
        // an equal map compares equal.
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig config = (SchedulerConfig) obj;
            if (this.clock.equals(config.getClock()) && this.values.equals(config.getValues())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the clock's hash with 1000003, multiplies by 1000003 and XORs in the map's hash,
        // so both fields count and equal configs hash alike.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = Strings.builder("SchedulerConfig{clock=");
        builder.append(this.clock);
        builder.append(", values=");
        builder.append(this.values);
        builder.append("}");
        return builder.toString();
    }
}
