package app.core;

import com.fenvetro.aurora.mobile.log.DefaultLogger;
import com.fenvetro.aurora.mobile.log.Logger;

import app.core.sk1;

public interface LoggerFactory {
    final class Companion {
        public static final Companion INSTANCE = new Companion();
        /**
         * The default factory ignores the tag and returns a new DefaultLogger on each call.
         */
        public static LoggerFactory factory = new LoggerFactory() {
            @Override
            public Logger createLogger(CharSequence tag) {
                sk1.g(tag, "tag");
                return new DefaultLogger();
            }
        };

        public final Logger createLogger(CharSequence tag) {
            sk1.g(tag, "tag");
            // The current factory is read on every call, so setFactory affects only loggers
            // created afterwards.
            return LoggerFactory.Companion.INSTANCE.getFactory().createLogger(tag);
        }

        public final LoggerFactory getFactory() {
            return factory;
        }

        public final void setFactory(LoggerFactory loggerFactory) {
            sk1.g(loggerFactory, "<set-?>");
            factory = loggerFactory;
        }
    }

    Companion COMPANION = Companion.INSTANCE;

    Logger createLogger(CharSequence tag);
}
