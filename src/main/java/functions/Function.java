package functions;

/**
 * A one argument function.
 * @param <T> the argument type
 * @param <R> the result type
 */
public interface Function<T, R> {
	/**
	 * Applies the function.
	 * @param t the argument value
	 * @return the result
	 * @throws Exception on error
	 */
	R apply(T t) throws Exception;
}
