package app.core;

/**
 * The SDK's diagnostic log: lines are marked with the process kind ('C' main, 'c' other) and a
 * version stamp, then recorded in the persisted configuration.
 */
public class DiagnosticLogger {
    public final ScionHost host;
    public final String tag;
    public char marker;
    public long stamp = -1;

    public DiagnosticLogger(ScionHost host, String tag) {
        this.host = host;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public static char getMarker(DiagnosticLogger logger) {
        return logger.marker;
    }

    public static void setMarker(DiagnosticLogger logger, char marker) {
        logger.marker = marker;
    }

    public static long getStamp(DiagnosticLogger logger) {
        return logger.stamp;
    }

    public static void setStamp(DiagnosticLogger logger, long stamp) {
        logger.stamp = stamp;
    }

    /** The template followed by the arguments that are given; with quoted, strings stand in quotes. */
    public static String formatMessage(boolean quoted, String template, Object first, Object second, Object third) {
        StringBuilder sb = new StringBuilder(template == null ? "" : template);
        for (Object arg : new Object[]{first, second, third}) {
            if (arg != null) {
                sb.append(sb.length() > 0 ? ", " : "").append(quoted && arg instanceof String ? "'" + arg + "'" : String.valueOf(arg));
            }
        }
        return sb.toString();
    }
}
