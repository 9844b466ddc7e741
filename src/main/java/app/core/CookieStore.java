/*
 * Contract for saving cookies from responses and loading them for requests, keyed by an okhttp3
 * HttpUrl, with a shared no-op store in NO_COOKIES.
 */
package app.core;

import java.util.List;
import kotlin.collections.CollectionsKt;

public interface CookieStore {
    Companion COMPANION = Companion.instance;
    CookieStore NO_COOKIES = new Companion.NoOpCookieStore();

    void saveFromResponse(okhttp3.HttpUrl url, List cookies);

    List loadForRequest(okhttp3.HttpUrl url);

    final class Companion {
        public static final Companion instance = new Companion();

        /**
         * Saving keeps nothing and loading always returns an empty list, so requests carry no
         * cookies. Both methods still reject null arguments.
         */
        public static final class NoOpCookieStore implements CookieStore {
            @Override
            public void saveFromResponse(okhttp3.HttpUrl url, List cookies) {
                Intrinsics.g(url, "url");
                Intrinsics.g(cookies, "cookies");
            }

            @Override
            public List loadForRequest(okhttp3.HttpUrl url) {
                Intrinsics.g(url, "url");
                return CollectionsKt.emptyList();
            }
        }
    }
}
