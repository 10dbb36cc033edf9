/*
 * A Key that turns one resource into another at the requested output size.
 */
package app.image.option;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key {
  Resource transform(
      Context context,
      Resource resource,
      int outWidth,
      int outHeight);
}
