/*
 * Wraps a Firebase DataEncoder so that each encode call returns the JSON text as bytes. The
 * Builder gathers Configurator registrations onto a single JSON encoder builder. Its build call
 * turns them into the encoder the new Serializer holds, so every configure call must come before
 * build.
 */
package app.core;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.nio.charset.StandardCharsets;

/** Encodes objects as JSON bytes with the encoders that its configuration registers. */
public final class Serializer {
    public final DataEncoder encoder;

    public Serializer(DataEncoder encoder) {
        this.encoder = encoder;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * encoder.encode yields a String, and its bytes are always UTF-8, whatever the platform's
     * default charset.
     */
    public byte[] encode(Object value) {
        return encoder.encode(value).getBytes(StandardCharsets.UTF_8);
    }

    /** Collects the configurations, then builds the serializer. */
    public static final class Builder {
        /**
         * ignoreNullValues(true) leaves fields holding null out of the output rather than writing
         * them as null.
         */
        public final JsonDataEncoderBuilder json = new JsonDataEncoderBuilder().ignoreNullValues(true);

        public Builder configure(Configurator configurator) {
            json.configureWith(configurator);
            return this;
        }

        /**
         * Alias of configure; it returns the same builder for chaining.
         */
        public Builder configureWith(Configurator configurator) {
            return configure(configurator);
        }

        public Serializer build() {
            return new Serializer(json.build());
        }
    }
}
