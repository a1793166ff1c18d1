/*
 * A java.util.logging handler on the root logger that notes, once each, the endpoint of every GET
 * for page 2 found in log messages. It listens from construction until close, so it belongs in
 * try-with-resources.
 */
package app.home;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The requests the app sends, read from its own HTTP log while open: which endpoints were asked for their second page. */
final class RequestLog extends Handler implements AutoCloseable {
    /**
     * Takes the shortest path after /api/v4/mobile/ up to "?page=2&", so
     * "/api/v4/mobile/favorites/?page=2&" gives "favorites/". A page parameter that is not first
     * in the query is not matched.
     */
    private static final Pattern SECOND_PAGE = Pattern.compile("--> GET \\S*/api/v4/mobile/(\\S*?)\\?page=2&");
    private final Logger logger = Logger.getLogger("");
    private final List<String> secondPages = new ArrayList<>();

    RequestLog() {
        logger.addHandler(this);
    }

    @Override
    public synchronized void publish(LogRecord record) {
        // A null message becomes "null" and simply does not match.
        Matcher matcher = SECOND_PAGE.matcher(String.valueOf(record.getMessage()));
        if (matcher.find() && !secondPages.contains(matcher.group(1))) {
            secondPages.add(matcher.group(1));
        }
    }

    synchronized List<String> secondPages() {
        // Returns a copy made under the lock, so callers never see the list while publish adds to
        // it.
        return new ArrayList<>(secondPages);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
        logger.removeHandler(this);
    }
}
