/*
 * Formats an elapsed time in milliseconds as hours, minutes and seconds, writing into one shared
 * StringBuilder through one shared Formatter.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers;

import java.util.Formatter;
import java.util.Locale;

public class FormatUtils {
    /**
     * Every call clears and refills this one buffer; the String that is returned is a copy.
     */
    public static final StringBuilder timeBuilder = new StringBuilder();
    public static final Formatter timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

    public static String formatElapsed(long elapsedMillis) {
        // Negative input returns zeros instead of printing negative fields.
        if (elapsedMillis < 0) {
            return "00:00:00";
        }

        // Convert milliseconds to seconds
        final int totalSeconds = (int) (elapsedMillis / 1000);
        // Calculate hours, minutes, and remaining seconds
        final int hours = totalSeconds / 3600;
        // For example, 3723500 ms gives 3723 s, so 1 hour, 2 minutes and 3 seconds, which prints
        // as "01:02:03".
        final int minutes = (totalSeconds % 3600) / 60;
        final int seconds = totalSeconds % 60;

        // Clear the previous content and format time
        timeBuilder.setLength(0);
        // %02d only sets a minimum width, so 100 hours prints as "100".
        return timeFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

}
