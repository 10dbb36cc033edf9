/*
 * Describes one named setting: a non-empty key that alone decides equality and hashing, a default
 * value, and an updater that writes the key bytes with a given value into a message digest.
 * Options built through keyOnly or keyValue share an updater that writes nothing.
 */
package app.image.option;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class Option<T> {
  /**
   * Shared no-op updater, so options that add nothing to a digest need no updater of their own.
   */
  private static final CacheKeyUpdater EMPTY_UPDATER =
      new CacheKeyUpdater() {
        @Override
        public void update(
            byte[] bytes,
            Object value,
            MessageDigest messageDigest) {}
      };

  private final String key;
  private final Object value;
  private final CacheKeyUpdater updater;
  /**
   * Filled on first use and then reused; two threads may both compute it, each storing the same
   * bytes.
   */
  private volatile byte[] keyBytes;

  /**
   * The only factory taking a custom updater, and therefore the only way to make an option affect
   * digests.
   */
  public static <T> Option<T> of(
      String key,
      T value,
      CacheKeyUpdater<T> updater) {
    return new Option<>(key, value, updater);
  }

  /**
   * One raw instance serves every type parameter, which is possible because its update ignores all
   * arguments.
   */
  private static <T> CacheKeyUpdater<T> emptyUpdater() {
    return (CacheKeyUpdater<T>) EMPTY_UPDATER;
  }

  private Option(
      String key,
      Object value,
      CacheKeyUpdater updater) {
    // An empty or null key is rejected here, since the key is the option's whole identity.
    this.key = Preconditions.checkNotEmpty(key);
    this.value = value;
    this.updater = (CacheKeyUpdater) Preconditions.checkNotNull(updater);
  }

  private byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET_UTF8);
    }
    return keyBytes;
  }

  public static <T> Option<T> keyOnly(String key) {
    return new Option<T>(key, null, Option.<T>emptyUpdater());
  }

  public static <T> Option<T> keyValue(String key, T value) {
    return new Option<>(key, value, Option.<T>emptyUpdater());
  }

  @SuppressWarnings("unchecked")
  public T getValue() {
    return (T) value;
  }

  /**
   * Only the key is compared, so two options with the same key but different defaults or updaters
   * are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  public void update(T value, MessageDigest messageDigest) {
    // The key bytes go first, so the updater can put the option's identity into the digest along
    // with its value.
    updater.update(getKeyBytes(), value, messageDigest);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" +
        "key='" + key + '\'' +
        '}';
  }

  /**
   * Receives the UTF-8 key bytes, the current value and the digest to update.
   */
  public interface CacheKeyUpdater<T> {
    void update(
        byte[] keyBytes,
        T value,
        MessageDigest messageDigest);
  }
}
