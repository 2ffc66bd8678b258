/*
 * Holds a Clock, which must be non-null, and a lastTimestamp that starts at 0.
 */
package app.measurement.work;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

public final class TimestampTracker {
    public final Clock clock;
    public long lastTimestamp;

    public TimestampTracker(Clock clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }
}
