package functions;

/**
 * Represents an action without specific input and output types.
 */
public interface Action {
    /**
     * Runs this action.
     * @throws Exception on error
     */
    void run() throws Exception;
}
