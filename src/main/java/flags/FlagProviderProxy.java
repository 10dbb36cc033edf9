/*
 * Client-side binder proxy that turns each flag lookup into a parcel transaction to a remote
 * IFlagProvider. Each method builds a request, writes its arguments in a fixed order, and sends it
 * under its own transaction code, from 1 to 5. The remote side must read the arguments in that
 * same order. Each lookup reads one value from the reply and then recycles it.
 */
package flags;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.ipc.BaseProxy;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Proxy implementation for IFlagProvider.
 */
public final class FlagProviderProxy extends BaseProxy implements FlagProvider {

    FlagProviderProxy(IBinder impl) {
        super(impl, "com.google.android.gms.flags.IFlagProvider");
    }

    @Override
    public final void init(IObjectWrapper context) throws RemoteException {
        Parcel request = createRequest();
        request.writeStrongInterface(context);
        // Init expects no reply data, so it uses the void transaction helper.
        transactVoid(1, request);
    }

    @Override
    public final boolean getBooleanFlagValue(String name, boolean defVal, int provider) throws RemoteException {
        Parcel request = createRequest();
        request.writeString(name);
        // The boolean goes over the wire as an int, 1 for true and 0 for false.
        request.writeInt(defVal ? 1 : 0);
        request.writeInt(provider);
        Parcel reply = transactForReply(2, request);
        // Any nonzero int counts as true, so a reply of 2 still yields true.
        boolean value = reply.readInt() != 0;
        // The value must be read before recycling, because the parcel is not used after this.
        reply.recycle();
        return value;
    }

    @Override
    public final int getIntFlagValue(String name, int defVal, int provider) throws RemoteException {
        Parcel request = createRequest();
        request.writeString(name);
        request.writeInt(defVal);
        request.writeInt(provider);
        Parcel reply = transactForReply(3, request);
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    @Override
    public final long getLongFlagValue(String name, long defVal, int provider) throws RemoteException {
        Parcel request = createRequest();
        request.writeString(name);
        request.writeLong(defVal);
        request.writeInt(provider);
        Parcel reply = transactForReply(4, request);
        long value = reply.readLong();
        reply.recycle();
        return value;
    }

    @Override
    public final String getStringFlagValue(String name, String defVal, int provider) throws RemoteException {
        Parcel request = createRequest();
        request.writeString(name);
        request.writeString(defVal);
        request.writeInt(provider);
        Parcel reply = transactForReply(5, request);
        // readString returns null if the reply holds a null string, so callers may get null even
        // with a non-null default.
        String value = reply.readString();
        reply.recycle();
        return value;
    }

}
