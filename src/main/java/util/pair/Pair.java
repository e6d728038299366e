package util.pair;

/**
 * Wraps a tuple of two values.
 *
 * @param <A> type of the first member
 * @param <B> type of the second member
 */
public class Pair<A, B> {

    /**
     * Fields are final, but the referenced objects may still change.
     */
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

}
