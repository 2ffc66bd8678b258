/*
 * Shared stateless Supplier whose get() narrows zzno.zzB() with an int cast and returns it boxed
 * as an Integer, not a Long.
 */
package app.measurement.work;

import com.google.android.gms.internal.measurement.zzno;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzea;

public final class FlagIntSupplierD implements Supplier {
    public static final Supplier INSTANCE = new FlagIntSupplierD();

    @Override
    public final Object get() {
        zzdz<Long> flag = zzea.zza;
        return Integer.valueOf((int)zzno.zzB());
    }
}
