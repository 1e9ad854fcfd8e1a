package functions;

/**
 * An 3-arg function.
 * @param <T1> the first argument type
 * @param <T2> the second argument type
 * @param <T3> the third argument type
 * @param <R> the result type
 */
public interface Function3<T1, T2, T3, R> {}
