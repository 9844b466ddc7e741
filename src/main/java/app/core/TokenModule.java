package app.core;

/** Dagger module of the session token: the one last handed in, empty before sign-in. */
public final class TokenModule {
    public static volatile String token = "";

    public static String provideToken() {
        return token;
    }
}
