/*
 * Checks whether a source can be read and decodes it to a sized resource.
 */
package app.image.option;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
  boolean handles(Object o, Options options) throws IOException;

  Resource decode(
      Object o, int width, int height, Options options)
      throws IOException;
}
