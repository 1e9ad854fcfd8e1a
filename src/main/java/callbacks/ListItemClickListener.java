package callbacks;

/**
 * Marker for the owner of AkSetAdapter; SetSelectClickListener casts it to SetDialog.
 */
public interface ListItemClickListener {
}
