/*
 * Shared stateless Supplier whose get() returns zzqo.zzb() as an Object, boxed if primitive.
 * INSTANCE is created in a static initializer when the class is first initialized.
 */
package app.measurement.work;

import com.google.android.gms.internal.measurement.zzqo;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzea;

public final class FlagLongSupplierL implements Supplier {
    public static final Supplier INSTANCE;

    @Override
    public final Object get() {
        zzdz<Long> flag = zzea.zza;
        return zzqo.zzb();
    }

    static {
        INSTANCE = new FlagLongSupplierL();
    }
}
