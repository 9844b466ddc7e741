package com.fenvetro.pipestone.common.protocol;

import java.io.IOException;

/** The connection settings cannot work (e.g. no protocol version both sides speak). */
public class ConfigurationException extends IOException {
    public ConfigurationException(String message) {
        super(message);
    }
}
