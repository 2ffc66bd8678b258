/*
 * Shared stateless Supplier whose get() returns zznu.zzb() as an Object, boxed if primitive and
 * read fresh on each call.
 */
package app.measurement.work;

import com.google.android.gms.internal.measurement.zznu;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzea;

public final class FlagLongSupplierB implements Supplier {
    public static final Supplier INSTANCE = new FlagLongSupplierB();

    @Override
    public final Object get() {
        zzdz<Long> flag = zzea.zza;
        return zznu.zzb();
    }
}
