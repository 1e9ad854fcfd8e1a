package functions;

/**
 * Base interface to mark functions with two inputs.
 * @param <T1> the first argument type
 * @param <T2> the second argument type
 */
public interface BiMarker<T1, T2> {}
