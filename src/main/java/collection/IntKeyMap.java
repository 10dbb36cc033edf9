package collection;

import android.util.SparseArray;

/**
 * A map from int keys to values, kept as an android.util.SparseArray. get returns null for a key
 * that was never put.
 */
public class IntKeyMap<V> extends SparseArray<V> {

    public boolean containsKey(int key) {
        return indexOfKey(key) >= 0;
    }
}
