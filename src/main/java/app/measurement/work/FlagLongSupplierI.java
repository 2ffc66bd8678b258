/*
 * Shared stateless Supplier whose get() returns zzpb.zzb() as an Object, boxed if primitive and
 * read fresh on each call.
 */
package app.measurement.work;

import com.google.android.gms.internal.measurement.zzpb;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzea;

public final class FlagLongSupplierI implements Supplier {
    public static final Supplier INSTANCE = new FlagLongSupplierI();

    @Override
    public final Object get() {
        zzdz<Long> flag = zzea.zza;
        return zzpb.zzb();
    }
}
