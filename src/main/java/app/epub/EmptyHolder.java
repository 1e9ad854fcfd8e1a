package app.epub;

/**
 * Type-safe empty holder.
 */
public interface EmptyHolder {
    /**
     * Empty holder instance.
     */
    EmptyHolder EMPTY = new EmptyHolder() { };
}
