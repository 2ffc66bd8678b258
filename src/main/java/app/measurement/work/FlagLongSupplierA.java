/*
 * Shared stateless Supplier whose get() returns zzov.zzc() as an Object, boxed if primitive and
 * read fresh on each call.
 */
package app.measurement.work;

import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzea;

public final class FlagLongSupplierA implements Supplier {
    public static final Supplier INSTANCE = new FlagLongSupplierA();

    @Override
    public final Object get() {
        zzdz<Long> flag = zzea.zza;
        return zzov.zzc();
    }
}
