/*
 * Shared stateless Supplier whose get() narrows zzpq.zzd() with an int cast and returns it boxed
 * as an Integer, not a Long.
 */
package app.measurement.work;

import com.google.android.gms.internal.measurement.zzpq;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzea;

public final class FlagIntSupplierF implements Supplier {
    public static final Supplier INSTANCE = new FlagIntSupplierF();

    @Override
    public final Object get() {
        zzdz<Long> flag = zzea.zza;
        return Integer.valueOf((int)zzpq.zzd());
    }
}
