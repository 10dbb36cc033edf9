/*
 * Holds a map from Option to value that acts as a Key: equality, hashing and digest updates all
 * come from the stored entries, and lookups fall back to each Option's default when there is no
 * entry. Setters return the same instance so calls can be chained.
 */
package app.image.option;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
  private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" +
        "values=" + values +
        '}';
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      // Each stored option writes through its own updater; options built with keyOnly or keyValue
      // add nothing here.
      updateOption((Option) values.keyAt(i), values.valueAt(i), messageDigest);
    }
  }

  public Object get(Option option) {
    // A key that is present wins even when its stored value is null; only a missing key falls back
    // to the option's default.
    return values.containsKey(option) ? values.get(option) : option.getValue();
  }

  /**
   * Entries from the argument overwrite existing entries that have an equal key, because options
   * compare by key only.
   */
  public void putAll(Options options) {
    values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
  }

  public Options remove(Option<?> option) {
    values.remove(option);
    return this;
  }

  /**
   * Storing null keeps the key present, so get then returns null instead of the default.
   */
  @SuppressWarnings("unchecked")
  public <T> Options set(Option<T> option, T value) {
    values.put(option, value);
    return this;
  }

  @SuppressWarnings("unchecked")
  private static <T> void updateOption(
      Option<T> option, Object value, MessageDigest md) {
    option.update((T) value, md);
  }
}
