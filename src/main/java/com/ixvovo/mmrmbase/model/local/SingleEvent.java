package com.ixvovo.mmrmbase.model.local;

/**
 * Wraps a LiveData value that is consumed once, so an observer that comes back (for example after
 * a rotation) does not act on the same event again.
 */
public class SingleEvent<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public SingleEvent(T content) {
        this.content = content;
    }

    /**
     * Returns the content the first time and null on every later call.
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
