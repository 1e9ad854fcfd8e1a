package logging;

/**
 * A {@link RecordedEvent} holding its level, logger, message, arguments and throwable, with the
 * time and thread it was logged on.
 */
public final class LogEvent implements RecordedEvent {
    /**
     * All fields are public and mutable; args and throwable may be null.
     */
    public Object[] args;
    public org.slf4j.helpers.a_2 logger;
    public String level;
    public String message;
    public Throwable throwable;
    public long timeStamp;
    public String threadName;
}
