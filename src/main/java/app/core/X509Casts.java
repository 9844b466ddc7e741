/*
 * Casts an object to X509ExtendedTrustManager, throwing ClassCastException for other types and
 * passing null through unchanged.
 */
package app.core;

import javax.net.ssl.X509ExtendedTrustManager;

public abstract class X509Casts {

    public static X509ExtendedTrustManager asTrustManager(Object trustManager) {
        return (X509ExtendedTrustManager) trustManager;
    }
}
