/*
 * Value object pairing an ApiKey with a Feature so the pair can be compared or used as a map key.
 * Equality and hashing use exactly those two fields, and the static accessors read them from
 * outside.
 */
package app.core;

import com.google.android.gms.common.Feature;

public final class ConnectionKey {
    public final Feature feature;
    public final com.google.android.gms.common.api.internal.ApiKey key;

    /**
     * The third argument is not stored, so it plays no part in equality or hashing.
     */
    public ConnectionKey(com.google.android.gms.common.api.internal.ApiKey destinationKey, Feature feature, ConstructorTag gravitySource) {
        this.key = destinationKey;
        this.feature = feature;
    }

    public static Feature featureOf(ConnectionKey connectionKey) {
        return connectionKey.feature;
    }

    public static com.google.android.gms.common.api.internal.ApiKey keyOf(ConnectionKey connectionKey) {
        return connectionKey.key;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only when other is a ConnectionKey whose key and feature both match; null or any
        // other type gives false.
        if (other != null) if (other instanceof ConnectionKey) {
            ConnectionKey mailTransformer = (ConnectionKey) other;
            if (com.google.android.gms.common.internal.Objects.equal(key, mailTransformer.key)) {
                if (com.google.android.gms.common.internal.Objects.equal(feature, mailTransformer.feature))
                    return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys produce equal hashes.
        return com.google.android.gms.common.internal.Objects.hashCode(key, feature);
    }

    @Override
    public final String toString() {
        return com.google.android.gms.common.internal.Objects.toStringHelper(this).add("key", key).add("feature", feature).toString();
    }
}
