/*
 * Service side of a Binder interface: the constructor registers the object under its descriptor,
 * and onTransact checks the caller's interface token before handing each user call to the
 * subclass's dispatch.
 */
package app.maps.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        // Lets queryLocalInterface on this binder return the object itself, so callers in the same
        // process skip the proxy.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected abstract boolean dispatch(int code, Parcel in, Parcel out, int flags);

    @Override
    public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Codes above the user transaction range are system transactions handled by Binder
        if (code > 16777215) {
            if (super.onTransact(code, in, out, flags)) {
                return true;
            }
        } else {
            in.enforceInterface(getInterfaceDescriptor());
        }
        return dispatch(code, in, out, flags);
    }
}
