package callback;

/**
 * Marker for the owner of SayTimeAdapter (the listening timer dialog); the row click casts it
 * back to that dialog.
 */
public interface SayTimeCallback {
}
