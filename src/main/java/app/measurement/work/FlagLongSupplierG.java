/*
 * Shared stateless Supplier whose get() returns zzqi.zzc() as an Object, boxed if primitive and
 * read fresh on each call.
 */
package app.measurement.work;

import com.google.android.gms.internal.measurement.zzqi;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzea;

public final class FlagLongSupplierG implements Supplier {
    public static final Supplier INSTANCE = new FlagLongSupplierG();

    @Override
    public final Object get() {
        zzdz<Long> flag = zzea.zza;
        return zzqi.zzc();
    }
}
