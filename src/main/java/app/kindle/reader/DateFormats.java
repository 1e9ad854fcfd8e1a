package app.kindle.reader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date stamps kept as strings. Both formats are fixed-width with ASCII digits, so the stamps sort
 * as text.
 */
public final class DateFormats {
    /**
     * SimpleDateFormat is not thread-safe, so shared use goes through synchronized on this
     * instance.
     */
    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** The day, compared with AkConf's stored day to tell a new day. */
    public static String today() {
        // A new instance on each call, so no lock is needed.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The moment, for a book's read and pin times. */
    public static String currentDate() {
        synchronized (DEFAULT_FORMAT) {
            return DEFAULT_FORMAT.format(new Date());
        }
    }
}
