package com.google.firebase.installations.local;

/**
 * An installation as it is kept on the device: k whether it is registered, b its auth token,
 * c the token's lifetime and h when it was made, in seconds.
 */
public final class b {
    public final boolean registered;
    public final String authToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;

    public b(boolean registered, String authToken, long expiresInSecs, long tokenCreationEpochInSecs) {
        this.registered = registered;
        this.authToken = authToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
    }

    public boolean k() {
        return registered;
    }

    public String b() {
        return authToken;
    }

    public long c() {
        return expiresInSecs;
    }

    public long h() {
        return tokenCreationEpochInSecs;
    }
}
