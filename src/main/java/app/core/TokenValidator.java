package app.core;

import java.util.concurrent.TimeUnit;

/** Tells whether an installation's auth token has expired, or will within an hour. */
public class TokenValidator {
    public static final long MARGIN_SECONDS = TimeUnit.HOURS.toSeconds(1);

    public boolean isExpired(com.google.firebase.installations.local.b entry) {
        if (entry.b() == null || entry.b().isEmpty()) {
            return true;
        }
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        return entry.h() + entry.c() < now + MARGIN_SECONDS;
    }
}
