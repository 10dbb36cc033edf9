package com.ixvovo.mmrmbase.helper;

/**
 * A module's setup hook. AppCreateObserveManager creates each subclass named in the string
 * resources through its public no-argument constructor and calls onAppCreate once the app
 * config is ready.
 */
public abstract class BaseAppCreateObserver {
    public abstract void onAppCreate();
}
