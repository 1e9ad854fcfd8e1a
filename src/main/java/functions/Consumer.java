package functions;

/**
 * A one-arg functional interface.
 * @param <T> argument
 */
public interface Consumer<T> {
	/**
	 * Accept the input.
	 * @param t the argument to accept
	 * @throws Exception on error
	 */
	void accept(T t) throws Exception;
}
