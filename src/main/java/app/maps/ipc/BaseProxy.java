/*
 * Client side of a Binder call: subclasses start each request with createRequest, which writes the
 * interface token, fill in the arguments, then send it with transactVoid or transactForReply. Both
 * send a synchronous two-way transaction, rethrow any exception the remote side wrote into the
 * reply, and recycle the request.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseProxy implements IInterface {
    private final IBinder binder;
    private final String interfaceDescriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.binder = remote;
        this.interfaceDescriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * The caller owns the returned reply and must recycle it after reading; on failure it is
     * recycled here before the exception is rethrown.
     */
    protected final Parcel transactForReply(int txCode, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(txCode, request, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException t) {
            reply.recycle();
            throw t;
        } finally {
            request.recycle();
        }
        return reply;
    }

    protected final Parcel createRequest() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(interfaceDescriptor);
        return request;
    }

    protected final void transactVoid(int txCode, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(txCode, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }
}
