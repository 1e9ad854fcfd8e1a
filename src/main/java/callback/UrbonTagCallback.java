package callback;

/**
 * Marker for the owner of the adapter; its click listener casts it to the screen class.
 */
public interface UrbonTagCallback {
}
