/*
 * Holds an installation auth token with its lifetime and issue time. It is built either directly
 * or through a Builder whose setters chain and whose build() requires only the token.
 */
package app.core;

/** An installation auth token with its lifetime in seconds and when it was issued. */
public final class TokenResult {
    public final String token;
    public final long expiresIn;
    public final long issuedAt;

    public TokenResult(String token, long expiresIn, long issuedAt) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.issuedAt = issuedAt;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Collects the token's parts. */
    public static final class Builder {
        public String token;
        /**
         * Unset numeric fields stay 0, so a token built without them has a zero lifetime and issue
         * time.
         */
        public long expiresIn;
        public long issuedAt;

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setExpiresIn(long expiresIn) {
            this.expiresIn = expiresIn;
            return this;
        }

        public Builder setIssuedAt(long issuedAt) {
            this.issuedAt = issuedAt;
            return this;
        }

        public TokenResult build() {
            // Only the token is checked; an empty string passes.
            if (token == null) {
                throw new IllegalStateException("Missing required properties: token");
            }
            return new TokenResult(token, expiresIn, issuedAt);
        }
    }
}
