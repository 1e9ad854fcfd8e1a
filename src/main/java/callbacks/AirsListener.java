package callbacks;

/**
 * Marker for the owner of the shelf adapters; the click listeners cast it to AirsFragment.
 */
public interface AirsListener {
}
