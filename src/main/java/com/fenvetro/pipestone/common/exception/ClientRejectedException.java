package com.fenvetro.pipestone.common.exception;

import java.io.IOException;

/** The server refused the client in the handshake. */
public class ClientRejectedException extends IOException {
    public ClientRejectedException(String message) {
        super(message);
    }
}
