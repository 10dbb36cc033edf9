package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.WrappedObject;

/**
 * Marker operations exposed over binder. Every call may throw RemoteException when the remote side
 * fails.
 */
public interface MarkerDelegate extends IInterface {
    void setFloatValue(float value) throws RemoteException;

    void setWrappedObject(WrappedObject obj) throws RemoteException;

    int getIndex() throws RemoteException;

    void setOtherWrappedObject(WrappedObject obj) throws RemoteException;

    boolean isEqualTo(MarkerDelegate other) throws RemoteException;

    WrappedObject getTag() throws RemoteException;
}
