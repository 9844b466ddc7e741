/*
 * Encodes any object to bytes with one shared Serializer built from EncoderConfig.CONFIG.
 */
package app.core;

import app.core.EncoderConfig;

public abstract class PayloadEncoderKt {
    public static byte[] encode(final Object obj) {
        return serializer.encode(obj);
    }

    public static final Serializer serializer = Serializer.builder().configure(EncoderConfig.CONFIG).build();
}
