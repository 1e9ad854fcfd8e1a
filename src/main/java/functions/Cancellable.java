package functions;

/**
 * Represents a cancellable resource or action.
 */
public interface Cancellable {
	/**
	 * Cancel the execution or the resource.
	 * @throws Exception on error
	 */
	void cancel() throws Exception;
}
