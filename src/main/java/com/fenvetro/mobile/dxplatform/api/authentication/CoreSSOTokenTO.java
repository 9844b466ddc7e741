/*
 * Carries one token string as login data. writeFields and readFields move it in the same position,
 * after the base fields, and neither method checks the protocol version.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class CoreSSOTokenTO extends AbstractAuthorizationDataTO {
    public String token = "";

    public CoreSSOTokenTO() {
    }

    /**
     * Sets the field directly, without the checkMutable call that the setter makes.
     */
    public CoreSSOTokenTO(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        checkMutable();
        this.token = token;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(token);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        // Must read in the order writeFields wrote: base fields first, then the token.
        token = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CoreSSOTokenTO) || !super.equals(other)) {
            return false;
        }
        CoreSSOTokenTO o = (CoreSSOTokenTO) other;
        return Objects.equals(token, o.token);
    }

    @Override
    public int hashCode() {
        // Includes the base hash, so objects that equals treats as equal (it also asks super) hash
        // alike.
        return Objects.hash(super.hashCode(), token);
    }

    @Override
    public String toString() {
        return "CoreSSOTokenTO(token=" + token + ")";
    }
}
