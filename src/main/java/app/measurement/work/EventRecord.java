/*
 * Immutable record of one named value for an app, with its origin and timestamp. The constructor
 * rejects a null or empty appId or name and a null value through Preconditions, which throw.
 * origin is stored without any check.
 */
package app.measurement.work;

import com.google.android.gms.common.internal.Preconditions;

public final class EventRecord {
    public final String appId;
    public final String origin;
    public final String name;
    public final Object value;
    public final long timestamp;

    public EventRecord(final String appId, final String origin, final String name, final long timestamp, final Object value) {
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotNull(value);
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
