/*
 * Declares the logging calls the Pipestone code uses: a log taking an explicit level, with plain,
 * formatted and cause-carrying forms, plus one shortcut per level. isLoggable reports whether a
 * level is enabled, so a caller can check it before building a costly message.
 */
package app.core;

import com.fenvetro.pipestone.common.util.logging.LogLevel;

public interface PipestoneLogger {
    public boolean isLoggable(LogLevel level);

    public void log(LogLevel level, String message);

    public void log(LogLevel level, String message, Object... arg);

    public void logWithCause(LogLevel level, String message, Throwable cause);

    public void debug(String message);

    public void fatal(String message, Throwable cause);

    public void info(String message);

    public void error(String message, Throwable cause);

    public void trace(String message, Throwable cause);

    public void verbose(String message);

    public void warnFormat(String format, Object... arg);

    public void warnMessage(String message);

    public void warn(String message, Throwable cause);

    public void logFormat(String format, Object... arg);
}
