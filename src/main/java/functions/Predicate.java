package functions;

/**
 * Represents a predicate (boolean-valued function) of one argument.
 *
 * @param <T> the input type
 */
public interface Predicate<T> {
	/**
	 * Test the input value.
	 * @param t the input argument
	 * @return true if the value passes the test
	 * @throws Exception on error
	 */
	boolean test(T t) throws Exception;
}
