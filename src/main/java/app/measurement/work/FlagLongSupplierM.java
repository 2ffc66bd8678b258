/*
 * Shared stateless Supplier whose get() returns zzoj.zzc() as an Object, boxed if primitive and
 * read fresh on each call.
 */
package app.measurement.work;

import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzea;

public final class FlagLongSupplierM implements Supplier {
    public static final Supplier INSTANCE = new FlagLongSupplierM();

    @Override
    public final Object get() {
        zzdz<Long> flag = zzea.zza;
        return zzoj.zzc();
    }
}
