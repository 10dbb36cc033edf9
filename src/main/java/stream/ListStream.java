/*
 * Every method delegates to the wrapped com.annimon.stream.Stream: factories and intermediate
 * steps wrap whatever stream the library returns, terminal steps return the library's result
 * directly, and mapToInt leaves the wrapper by returning the library's IntStream. Since each step
 * wraps the library's own chain, nothing runs until a terminal method pulls elements through.
 */
package stream;

import com.annimon.stream.Collector;
import com.annimon.stream.IntPair;
import com.annimon.stream.IntStream;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.IndexedConsumer;
import com.annimon.stream.function.IndexedPredicate;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToIntFunction;

import java.util.List;
import java.util.Map;

/**
 * Lazy stream over a list, a map's entries or an array, backed by a com.annimon.stream.Stream.
 * Intermediate operations return a new ListStream; like any stream, each instance can be consumed
 * only once. The static factories of each kind are the same operation under several names.
 */
public class ListStream<T> {

    /**
     * The wrapped stream; concat and flatMap read this field on other instances directly, which
     * private access allows within the class.
     */
    private final Stream<T> stream;

    /**
     * Private, so instances come only from the static factories or from operations on an existing
     * ListStream.
     */
    private ListStream(Stream<T> stream) {
        this.stream = stream;
    }

    /*
     ==============================
     Factories
     ==============================
     */

    public static <T> ListStream<T> of(Iterable<? extends T> items) {
        return new ListStream<>(Stream.of(items));
    }

    public static <K, V> ListStream<Map.Entry<K, V>> of(Map<K, V> map) {
        return new ListStream<>(Stream.of(map));
    }

    public static <T> ListStream<T> from(Iterable<? extends T> items) {
        return of(items);
    }

    public static <T> ListStream<T> stream(Iterable<? extends T> items) {
        return of(items);
    }

    public static <T> ListStream<T> fromList(Iterable<? extends T> items) {
        return of(items);
    }

    public static <T> ListStream<T> ofList(Iterable<? extends T> items) {
        return of(items);
    }

    public static <T> ListStream<T> fromIterable(Iterable<? extends T> items) {
        return of(items);
    }

    public static <T> ListStream<T> streamOf(Iterable<? extends T> items) {
        return of(items);
    }

    /**
     * Entries typed as raw Map.Entry, so a raw map's entries can go straight to a method taking a
     * typed Map.Entry.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ListStream<Map.Entry> ofMap(Map map) {
        // The cast to raw Stream drops the entry's type parameters so the result fits
        // ListStream<Map.Entry>; the warnings are suppressed because no check of the entry types
        // is possible here.
        return new ListStream<>((Stream) Stream.of(map));
    }

    public static <K, V> ListStream<Map.Entry<K, V>> entries(Map<K, V> map) {
        return of(map);
    }

    public static <K, V> ListStream<Map.Entry<K, V>> entryStreamOf(Map<K, V> map) {
        return of(map);
    }

    public static <T> ListStream<T> ofArray(T[] items) {
        return new ListStream<>(Stream.of(items));
    }

    public static <T> ListStream<T> streamOfArray(T[] items) {
        return ofArray(items);
    }

    /**
     * The elements of a followed by those of b.
     */
    public static <T> ListStream<T> concat(ListStream<? extends T> a, ListStream<? extends T> b) {
        // Consumes both inputs; e.g. a over [1, 2] and b over [3] give [1, 2, 3], after which
        // neither a nor b can be used again.
        return new ListStream<>(Stream.concat(a.stream, b.stream));
    }

    /*
     ==============================
     Intermediate operations
     ==============================
     */

    public ListStream<T> filter(Predicate<? super T> predicate) {
        return new ListStream<>(stream.filter(predicate));
    }

    public ListStream<T> filterNot(Predicate<? super T> predicate) {
        // Keeps the elements for which the predicate is false, e.g. filterNot(x -> x > 1) on [1,
        // 2, 3] gives [1].
        return new ListStream<>(stream.filterNot(predicate));
    }

    /**
     * The predicate gets each element's position, counted from 0, before the element.
     */
    public ListStream<T> filterIndexed(IndexedPredicate<? super T> predicate) {
        return new ListStream<>(stream.filterIndexed(predicate));
    }

    public <R> ListStream<R> map(Function<? super T, ? extends R> mapper) {
        return new ListStream<>(stream.<R>map(mapper));
    }

    public <R> ListStream<R> flatMap(Function<? super T, ? extends ListStream<? extends R>> mapper) {
        // The library's flatMap needs a Stream, so each inner ListStream is unwrapped to its
        // field; e.g. [1, 2] with x -> [x, x] gives [1, 1, 2, 2].
        return new ListStream<>(stream.<R>flatMap(item -> {
            ListStream<? extends R> inner = mapper.apply(item);
            return inner.stream;
        }));
    }

    public IntStream mapToInt(ToIntFunction<? super T> mapper) {
        return stream.mapToInt(mapper);
    }

    public ListStream<T> distinct() {
        // Compares by equals and keeps the first of each equal group, e.g. [a, b, a] gives [a, b].
        return new ListStream<>(stream.distinct());
    }

    public ListStream<T> limit(long maxSize) {
        // Passes at most maxSize elements, e.g. limit(2) on [a, b, c] gives [a, b], and limit(0)
        // gives none.
        return new ListStream<>(stream.limit(maxSize));
    }

    /*
     ==============================
     Terminal operations
     ==============================
     */

    public void forEach(Consumer<? super T> action) {
        stream.forEach(action);
    }

    public void forEachIndexed(IndexedConsumer<? super T> action) {
        stream.forEachIndexed(action);
    }

    public Optional<T> findFirst() {
        // Gives an empty Optional when no element is left, e.g. after a filter that matched
        // nothing.
        return stream.findFirst();
    }

    public Optional<T> first() {
        return findFirst();
    }

    /**
     * The first element matching the predicate, paired with its position.
     */
    public Optional<IntPair<T>> findIndexed(IndexedPredicate<? super T> predicate) {
        // Positions count from 0 over all elements, e.g. on [a, b, c] a predicate matching b gives
        // the pair (1, b).
        return stream.findIndexed(predicate);
    }

    public Optional<IntPair<T>> findFirstIndexed(IndexedPredicate<? super T> predicate) {
        return findIndexed(predicate);
    }

    public boolean anyMatch(Predicate<? super T> predicate) {
        // On an empty stream anyMatch gives false and allMatch gives true, as no element can
        // confirm the first or disprove the second.
        return stream.anyMatch(predicate);
    }

    public boolean allMatch(Predicate<? super T> predicate) {
        return stream.allMatch(predicate);
    }

    public long count() {
        return stream.count();
    }

    public <R, A> R collect(Collector<? super T, A, R> collector) {
        return stream.collect(collector);
    }

    public List<T> toList() {
        // Collects the remaining elements into a new list in stream order.
        return stream.toList();
    }
}
