/*
 * Process-wide registry that maps a key to the RxJava disposable of a running request, so that
 * request can be cancelled by key. getInstance lazily creates the single instance with
 * double-checked locking on a volatile field, and the map is a ConcurrentHashMap.
 */
package com.ixvovo.wmaapikit.network;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;

public class RequestDisposableManager {

    private static volatile RequestDisposableManager instance;
    private ConcurrentHashMap disposables = new ConcurrentHashMap();

    public static RequestDisposableManager getInstance() {
        if (instance == null) {
            synchronized (RequestDisposableManager.class) {
                if (instance == null) {
                    instance = new RequestDisposableManager();
                }
            }
        }
        return instance;
    }

    public void addDisposable(Object who, Disposable disposable) {
        // A second disposable under the same key replaces the first in the map and disposes it.
        Object previous = disposables.put(who, disposable);
        // Adding the same disposable again under its key does not dispose it.
        if (previous != null && previous != disposable) {
            ((Disposable) previous).dispose();
        }
    }

    public void cancel(Object who) {
        // An empty map or an unknown key is ignored, so cancel may be called for a key that was
        // never added or was already removed.
        if (disposables.isEmpty()) {
            return;
        }

        if(disposables.get(who) == null){
            return;
        }

        if (!((Disposable) disposables.get(who)).isDisposed()) {
            ((Disposable) disposables.get(who)).dispose();
        }
        // The entry is removed whether it was disposed here or earlier.
        disposables.remove(who);
    }
}
