package stream;

import com.annimon.stream.IntStream;

/**
 * Int streams over a range of positions, such as the indexes of a list.
 */
public abstract class IntRangeStream {

    /**
     * From startInclusive up to but not including endExclusive; empty when end is not greater.
     */
    public static IntStream range(int startInclusive, int endExclusive) {
        return IntStream.range(startInclusive, endExclusive);
    }
}
