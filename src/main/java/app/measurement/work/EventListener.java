/*
 * Callback that receives an event's app id, origin and parameter Bundle.
 */
package app.measurement.work;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String appId, String origin, Bundle bundle);
}
