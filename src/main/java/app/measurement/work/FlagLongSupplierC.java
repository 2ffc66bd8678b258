/*
 * Shared stateless Supplier whose get() returns zzno.zzq() as an Object, boxed if primitive and
 * read fresh on each call.
 */
package app.measurement.work;

import com.google.android.gms.internal.measurement.zzno;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzea;

public final class FlagLongSupplierC implements Supplier {
    public static final Supplier INSTANCE = new FlagLongSupplierC();

    @Override
    public final Object get() {
        zzdz<Long> flag = zzea.zza;
        return zzno.zzq();
    }
}
