package functions;

/**
 * An 4-arg functional interface.
 * @param <T1> the first argument type
 * @param <T2> the second argument type
 * @param <T3> the third argument type
 * @param <T4> the fourth argument type
 * @param <R> the result type
 */
public interface Function4<T1, T2, T3, T4, R> {}
