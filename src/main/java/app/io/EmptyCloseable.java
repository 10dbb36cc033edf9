/*
 * A shared no-op Closeable: obtain ignores both arguments and always returns the same single
 * instance, whose close does nothing.
 */
package app.io;

import java.io.Closeable;

/**
 * 共用的空實體類別, 承數 Closeable 介面
 */

public final class EmptyCloseable implements Closeable {

    private static final EmptyCloseable EMPTY = new EmptyCloseable(false, null);
    private EmptyCloseable(boolean closed, CloseState state) {
    }
    public static EmptyCloseable obtain(boolean closed, CloseDelegate delegate) {
        return EMPTY;
    }
    @Override
    public final void close() {

    }
}
