/*
 * Component with a one-time initialization step that is counted on the zzkn instance. Construction
 * increments service.p. initialize() runs the subclass's onInitialize(), increments service.q and
 * then sets initialized. A second initialize() call throws IllegalStateException, and so does
 * checkInitialized() when called before initialization.
 */
package app.measurement.work;

import com.google.android.gms.measurement.internal.zzkn;

public abstract class InitializableComponent extends MeasurementComponent {
    public boolean initialized;

    public InitializableComponent(zzkn service) {
        super(service);
        service.p++;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        } else {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean onInitialize();

    public final void initialize() {
        if (!this.initialized) {
            // If onInitialize() throws, q is not incremented and initialized stays false, so
            // initialize() may be called again.
            this.onInitialize();
            this.service.q++;
            this.initialized = true;
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }
}
