/*
 * Base class that keeps a zzkn reference and passes that instance's k field to the d_2 superclass
 * constructor.
 */
package app.measurement.work;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzkn;

public class MeasurementComponent extends com.google.android.gms.measurement.internal.d_2 {
    public final zzkn service;

    public MeasurementComponent(zzkn service) {
        // super(service.k) runs before checkNotNull, so a null service throws NullPointerException
        // here.
        super(service.k);
        Preconditions.checkNotNull(service);
        this.service = service;
    }
}
