/*
 * Koin logger at level NONE. display only null-checks its arguments and writes nothing.
 */
package app.core;

import org.koin.core.logger.Level;

public final class NoOpKoinLogger extends org.koin.core.logger.Logger {
    public NoOpKoinLogger() {
        super(Level.NONE);
    }

    @Override
    public void display(Level level, String msg) {
        ParamChecks.checkNotNull(level, "level");
        ParamChecks.checkNotNull(msg, "msg");
    }
}
