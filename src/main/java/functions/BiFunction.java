package functions;

/**
 * A 2-arg function interface.
 * @param <T1> the first value type
 * @param <T2> the second value type
 * @param <R> the result type
 */
public interface BiFunction<T1, T2, R> {
	/**
	 * Apply the function.
	 * @param t1 the first argument
	 * @param t2 the second argument
	 * @return the result
	 * @throws Exception on error
	 */
	R apply(T1 t1, T2 t2) throws Exception;
}
