/*
 * Wraps a remote IBinder and its interface descriptor for Binder calls. A caller takes a Parcel
 * already stamped with the descriptor, writes arguments, then passes it to
 * transactAndReadException, which consumes the request and returns the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    public final IBinder e;
    public final String f;

    public zza(IBinder remote, String descriptor) {
        this.e = remote;
        this.f = descriptor;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.e;
    }

    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.f);
        return obtain;
    }

    public final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flags of 0 make a synchronous call that waits for the reply.
            this.e.transact(code, data, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain.readException();
            return obtain;
        } catch (RuntimeException exception) {
            // On success the caller owns the reply and must recycle it; it is recycled here only
            // when the call fails.
            obtain.recycle();
            throw exception;
        } finally {
            data.recycle();
        }
    }
}
