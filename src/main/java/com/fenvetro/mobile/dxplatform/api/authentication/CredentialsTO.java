/*
 * Username and password login data, written and read as two strings after the base fields in a
 * fixed order, username first; no protocol version check applies.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class CredentialsTO extends AbstractAuthorizationDataTO {
    public String username = "";
    public String password = "";

    public CredentialsTO() {
    }

    public CredentialsTO(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        // checkMutable runs before the assignment, so if it throws, the old value stays.
        checkMutable();
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        checkMutable();
        this.password = password;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(username);
        output.writeString(password);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        // Swapping these two reads would put the password into username, since each read takes the
        // next string in writeFields order.
        username = input.readString();
        password = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CredentialsTO) || !super.equals(other)) {
            return false;
        }
        CredentialsTO o = (CredentialsTO) other;
        // Both fields take part, so two logins that differ only in password are unequal.
        return Objects.equals(username, o.username) && Objects.equals(password, o.password);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), username, password);
    }

    @Override
    public String toString() {
        // The password never appears in the text; only its field name and stars do.
        return "CredentialsTO(username=" + username + ", password=***)";
    }
}
