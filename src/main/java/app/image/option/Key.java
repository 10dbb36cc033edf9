/*
 * Defines a cache key that feeds its identity into a message digest.
 */
package app.image.option;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
  public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

  void updateDigest(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
