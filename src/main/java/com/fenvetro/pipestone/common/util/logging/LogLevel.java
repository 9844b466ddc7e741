/*
 * Seven log levels in declared order, TRACE first and FATAL last.
 */
package com.fenvetro.pipestone.common.util.logging;

public enum LogLevel {
    TRACE, VERBOSE, DEBUG, INFO, WARN, ERROR, FATAL
}
