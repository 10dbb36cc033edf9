package app.image.option;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Applies the given transformations in iteration order, releasing intermediate results that are
 * neither the original resource nor the next result.
 */
public class MultiTransformation implements Transformation {
  private final Collection<Transformation> transformations;

  public MultiTransformation(Transformation... transformationList) {
    // An empty list is rejected, so transform always runs at least one step.
    if (transformationList.length == 0) {
      throw new IllegalArgumentException(
          "MultiTransformation must contain at least one Transformation");
    }

    // Keeps argument order. The digest, the transform chain and equals all depend on it.
    transformations = Arrays.asList(transformationList);
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Feeds the digest in transform order, so reordering gives a different key.
    for (Transformation transformation : transformations) {
      transformation.updateDigest(messageDigest);
    }
  }

  @Override
  public Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
    Resource previous = resource;
    for (Transformation transformation : transformations) {
      Resource transformed = transformation.transform(context, previous, outWidth, outHeight);
      // Calls recycle() only on intermediates. The caller's input is skipped, and so is a result the
      // next step returns unchanged. For A→B→B, B is kept.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }
    return previous;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation other = (MultiTransformation) o;
      // Two instances are equal only when they hold equal transformations in the same order.
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
