/*
 * Turns each debug or error call into a LogEvent and appends it to a queue supplied by the caller
 * instead of writing any output, leaving whoever holds the queue to process the events later.
 */
package logging;

import java.util.Queue;

import logapi.AppLogger;

/**
 * An {@link AppLogger} that enqueues events into a provided queue.
 */
public final class QueuedLogger implements AppLogger {

    public final org.slf4j.helpers.a_2 logger;
    public final String name;
    public final Queue<LogEvent> events;

    public QueuedLogger(org.slf4j.helpers.a_2 delegate, Queue<LogEvent> events) {
        this.logger = delegate;
        this.name = delegate.a;
        this.events = events;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void debug(String msg) {
        enqueueEvent("DEBUG", msg, null);
    }

    @Override
    public final void error(String msg) {
        enqueueEvent("ERROR", msg, null);
    }

    @Override
    public final void error(String msg, Throwable t) {
        enqueueEvent("ERROR", msg, t);
    }

    /**
     * Stamps the event with the current wall-clock time and the calling thread's name, and leaves
     * args null, and the throwable null unless one is given. The add call can throw if a bounded
     * queue is full, and thread safety depends on the queue.
     */
    public final void enqueueEvent(String level, String msg, Throwable t) {
        LogEvent loggingEvent = new LogEvent();
        loggingEvent.timeStamp = System.currentTimeMillis();
        loggingEvent.level = level;
        loggingEvent.logger = this.logger;
        loggingEvent.message = msg;
        loggingEvent.args = null;
        loggingEvent.threadName = Thread.currentThread().getName();
        loggingEvent.throwable = t;
        events.add(loggingEvent);
    }
}
