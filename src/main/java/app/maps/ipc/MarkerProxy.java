/*
 * Sends each MarkerDelegate call over Binder with a fixed transaction code; setters go through
 * transactVoid, while getters use transactForReply, read one value from the reply and recycle it.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MarkerProxy extends BaseProxy implements MarkerDelegate {
    MarkerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final void setFloatValue(float value) throws RemoteException {
        Parcel request = createRequest();
        request.writeFloat(value);
        // Code 25 carries only the float, and no value is read from the reply.
        transactVoid(25, request);
    }

    @Override
    public final void setWrappedObject(IObjectWrapper obj) throws RemoteException {
        Parcel request = createRequest();
        // Writes the binder of obj, or a null binder when obj is null.
        request.writeStrongInterface(obj);
        transactVoid(18, request);
    }

    @Override
    public final int getIndex() throws RemoteException {
        // The request built inline is recycled inside transactForReply; only the reply is released
        // here.
        Parcel reply = transactForReply(17, createRequest());
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    @Override
    public final void setOtherWrappedObject(IObjectWrapper obj) throws RemoteException {
        Parcel request = createRequest();
        request.writeStrongInterface(obj);
        transactVoid(29, request);
    }

    @Override
    public final boolean isEqualTo(MarkerDelegate other) throws RemoteException {
        Parcel request = createRequest();
        request.writeStrongInterface(other);
        Parcel reply = transactForReply(16, request);
        // The boolean comes back as an int, any nonzero value meaning equal.
        boolean equals = reply.readInt() != 0;
        reply.recycle();
        return equals;
    }

    @Override
    public final IObjectWrapper getTag() throws RemoteException {
        Parcel reply = transactForReply(30, createRequest());
        // A null binder in the reply yields a null wrapper.
        IObjectWrapper value = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return value;
    }
}
