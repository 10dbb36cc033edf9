/*
 * Defines the contract for writing an object to a file.
 */
package app.image.option;

import java.io.File;

public interface FileEncoder {
  boolean encode(
      Object o,
      File file,
      Options options);
}
