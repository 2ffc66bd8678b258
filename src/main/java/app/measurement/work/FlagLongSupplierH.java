/*
 * Shared stateless Supplier whose get() returns zzpq.zzf() as an Object, boxed if primitive and
 * read fresh on each call.
 */
package app.measurement.work;

import com.google.android.gms.internal.measurement.zzpq;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzea;

public final class FlagLongSupplierH implements Supplier {
    public static final Supplier INSTANCE = new FlagLongSupplierH();

    @Override
    public final Object get() {
        zzdz<Long> flag = zzea.zza;
        return zzpq.zzf();
    }
}
