/*
 * Encodes objects to bytes with one shared Serializer, built once from EncoderConfig.CONFIG.
 */
package app.core;

public abstract class ObjectSerializer {
    public static final Serializer codec = Serializer.builder()
            .configureWith(EncoderConfig.CONFIG)
            .build();

    public static byte[] serialize(Object message) {
        return ObjectSerializer.codec.encode(message);
    }
}
