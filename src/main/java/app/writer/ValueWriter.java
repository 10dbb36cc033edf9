/*
 * A fluent writer in which each method returns a ValueWriter for chaining and may throw
 * IOException.
 */
package app.writer;

import java.io.IOException;

public interface ValueWriter {

    ValueWriter writeName(String name) throws IOException;

    ValueWriter writeBoolean(boolean v) throws IOException;
}
