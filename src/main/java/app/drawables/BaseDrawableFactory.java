package app.drawables;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;

/**
 * Base of the drawable factories: gives them the application context for resource lookups.
 */
public abstract class BaseDrawableFactory {

    protected Context getContext() {
        return BaseMyApplication.getContext();
    }
}
