package stream;

import com.annimon.stream.Collector;
import com.annimon.stream.Collectors;

import java.util.Set;

/**
 * Collectors for ListStream.collect, taken from com.annimon.stream.Collectors.
 */
public abstract class StreamCollectors {

    /**
     * Joins the elements' text with the delimiter between them, e.g. ["a", "b"] with "/" gives
     * "a/b".
     */
    public static Collector<CharSequence, ?, String> joining(CharSequence delimiter) {
        return Collectors.joining(delimiter);
    }

    public static <T> Collector<T, ?, Set<T>> toSet() {
        return Collectors.toSet();
    }
}
