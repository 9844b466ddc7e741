/*
 * Four portal address strings sent as one response. writeFields and readFields both refuse
 * protocol versions below 29, then move the strings in the fixed order sign-up, verify, deposit,
 * reset-password. The two methods must keep that order alike.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class PortalLinksResponseTO extends BaseTransferObject {
    /**
     * Each address starts as an empty string, so an unfilled field is written as empty text rather
     * than null.
     */
    public String signUpUrl = "";
    public String verifyUrl = "";
    public String depositUrl = "";
    public String resetPasswordUrl = "";

    public PortalLinksResponseTO() {
    }

    public String getSignUpUrl() {
        return signUpUrl;
    }

    /**
     * Each setter calls checkMutable before assigning, so if that check throws, the field keeps
     * its old value.
     */
    public void setSignUpUrl(String signUpUrl) {
        checkMutable();
        this.signUpUrl = signUpUrl;
    }

    public String getVerifyUrl() {
        return verifyUrl;
    }

    public void setVerifyUrl(String verifyUrl) {
        checkMutable();
        this.verifyUrl = verifyUrl;
    }

    public String getDepositUrl() {
        return depositUrl;
    }

    public void setDepositUrl(String depositUrl) {
        checkMutable();
        this.depositUrl = depositUrl;
    }

    public String getResetPasswordUrl() {
        return resetPasswordUrl;
    }

    public void setResetPasswordUrl(String resetPasswordUrl) {
        checkMutable();
        this.resetPasswordUrl = resetPasswordUrl;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // E.g. version 28 raises InvalidObjectException; 29 and higher write all four strings.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(signUpUrl);
        output.writeString(verifyUrl);
        output.writeString(depositUrl);
        output.writeString(resetPasswordUrl);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Reordering these reads relative to writeFields would swap addresses between fields,
        // because each read takes the next string in sequence.
        signUpUrl = input.readString();
        verifyUrl = input.readString();
        depositUrl = input.readString();
        resetPasswordUrl = input.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PortalLinksResponseTO) || !super.equals(other)) {
            return false;
        }
        PortalLinksResponseTO o = (PortalLinksResponseTO) other;
        // All four strings count, and base equality is checked first.
        return Objects.equals(signUpUrl, o.signUpUrl) && Objects.equals(verifyUrl, o.verifyUrl) && Objects.equals(depositUrl, o.depositUrl) && Objects.equals(resetPasswordUrl, o.resetPasswordUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the base hash plus all four strings, matching what equals compares.
        return Objects.hash(super.hashCode(), signUpUrl, verifyUrl, depositUrl, resetPasswordUrl);
    }

    @Override
    public String toString() {
        // Prints every address in full, in field order.
        return "PortalLinksResponseTO(signUpUrl=" + signUpUrl + ", verifyUrl=" + verifyUrl + ", depositUrl=" + depositUrl + ", resetPasswordUrl=" + resetPasswordUrl + ")";
    }
}
