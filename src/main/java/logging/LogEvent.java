package logging;

/**
 * A {@link RecordedEvent} holding its logger and arguments.
 */
public final class LogEvent implements RecordedEvent {
    /**
     * Both fields are public and mutable; args may be null.
     */
    public Object[] args;
    public org.slf4j.helpers.a_2 logger;
}
