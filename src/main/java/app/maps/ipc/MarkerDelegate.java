/*
 * Binder interface for a map marker: setters for a float and two wrapped objects, an index, an
 * equality test against another marker, and a wrapped tag.
 */
package app.maps.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MarkerDelegate extends IInterface {
    void setFloatValue(float value) throws RemoteException;

    void setWrappedObject(IObjectWrapper obj) throws RemoteException;

    int getIndex() throws RemoteException;

    void setOtherWrappedObject(IObjectWrapper obj) throws RemoteException;

    boolean isEqualTo(MarkerDelegate other) throws RemoteException;

    IObjectWrapper getTag() throws RemoteException;
}
