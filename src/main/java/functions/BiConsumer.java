package functions;

/**
 * A two-arg functional interface.
 * @param <T1> first argument type
 * @param <T2> second argument type
 */
public interface BiConsumer<T1, T2> {
	/**
	 * Accept the input.
	 * @param t1 first argument
	 * @param t2 second argument
	 * @throws Exception on error
	 */
	void accept(T1 t1, T2 t2) throws Exception;
}
