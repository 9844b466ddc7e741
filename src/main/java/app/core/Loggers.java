/*
 * Gives each class a logger that prints to System.err, tagged with the class's simple name and
 * filtered by one threshold read when the class loads. Every level method funnels into log or
 * logWithCause, and logWithCause alone checks the threshold and prints.
 */
package app.core;

import com.fenvetro.pipestone.common.util.logging.LogLevel;

/**
 * Loggers of the pipestone client. Messages at or above the level set by the system property
 * {@code pipestone.log.level} (WARN if unset) go to System.err.
 */
public final class Loggers {
    /**
     * Enum.valueOf is case-sensitive, and a value that names no LogLevel constant throws
     * IllegalArgumentException, which fails class initialization.
     */
    static final LogLevel LEVEL = LogLevel.valueOf(System.getProperty("pipestone.log.level", "WARN"));

    private Loggers() {
    }

    public static PipestoneLogger getLogger(Class<?> owner) {
        return new PrintLogger(owner.getSimpleName());
    }

    static final class PrintLogger implements PipestoneLogger {
        final String tag;

        PrintLogger(String tag) {
            this.tag = tag;
        }

        @Override
        public boolean isLoggable(LogLevel level) {
            // Compares by enum declaration order, so a level passes when it is declared no earlier
            // than LEVEL.
            return level.compareTo(LEVEL) >= 0;
        }

        @Override
        public void log(LogLevel level, String message) {
            // The message is not formatted here, so a percent sign prints as written.
            logWithCause(level, message, null);
        }

        @Override
        public void log(LogLevel level, String message, Object... arg) {
            // The level is checked before String.format, so a filtered message is never formatted,
            // while a malformed format string throws from here.
            if (isLoggable(level)) logWithCause(level, String.format(message, arg), null);
        }

        @Override
        public void logWithCause(LogLevel level, String message, Throwable cause) {
            if (!isLoggable(level)) return;
            // Prints the level, the tag, a colon and the message, then the cause's toString in
            // parentheses when there is one, with no stack trace.
            System.err.println(level + " " + tag + ": " + message + (cause != null ? " (" + cause + ")" : ""));
        }

        @Override
        public void debug(String message) {
            log(LogLevel.DEBUG, message);
        }

        @Override
        public void fatal(String message, Throwable cause) {
            logWithCause(LogLevel.FATAL, message, cause);
        }

        @Override
        public void info(String message) {
            log(LogLevel.INFO, message);
        }

        @Override
        public void error(String message, Throwable cause) {
            logWithCause(LogLevel.ERROR, message, cause);
        }

        @Override
        public void trace(String message, Throwable cause) {
            logWithCause(LogLevel.TRACE, message, cause);
        }

        @Override
        public void verbose(String message) {
            log(LogLevel.VERBOSE, message);
        }

        @Override
        public void warnFormat(String format, Object... arg) {
            log(LogLevel.WARN, format, arg);
        }

        @Override
        public void warnMessage(String message) {
            log(LogLevel.WARN, message);
        }

        @Override
        public void warn(String message, Throwable cause) {
            logWithCause(LogLevel.WARN, message, cause);
        }

        @Override
        public void logFormat(String format, Object... arg) {
            log(LogLevel.INFO, format, arg);
        }
    }
}
