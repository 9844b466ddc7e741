/*
 * Pairs login data of either subtype with an account key for a login request. writeFields and
 * readFields each refuse protocol versions below 29, then move authData and account as nested
 * objects in that order. resolve passes on to both fields when the base resolve succeeds.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class LoginRequestTO extends BaseTransferObject {
    /**
     * Null until set, unlike account, which starts as an empty key; writeObject and equals both
     * receive it as it is.
     */
    public AbstractAuthorizationDataTO authData = null;
    public AccountKeyTO account = new AccountKeyTO();

    public LoginRequestTO() {
    }

    public LoginRequestTO(AbstractAuthorizationDataTO authData, AccountKeyTO account) {
        this.authData = authData;
        this.account = account;
    }

    public AbstractAuthorizationDataTO getAuthData() {
        return authData;
    }

    public void setAuthData(AbstractAuthorizationDataTO authData) {
        checkMutable();
        this.authData = authData;
    }

    public AccountKeyTO getAccount() {
        return account;
    }

    public void setAccount(AccountKeyTO account) {
        checkMutable();
        this.account = account;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        int proto = output.getProtocolVersion();
        // E.g. version 28 throws InvalidObjectException after the base fields are already written;
        // 29 and above continue.
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // The cast on read targets the abstract type, so either CoreSSOTokenTO or CredentialsTO
        // fits there.
        output.writeObject(authData);
        output.writeObject(account);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Reads must follow the write order, authData then account; an object of another type here
        // fails the cast with ClassCastException.
        authData = (AbstractAuthorizationDataTO) input.readObject();
        account = (AccountKeyTO) input.readObject();
    }

    @Override
    public boolean resolve() {
        // Nested objects are resolved only when the base resolve returns true; on false, neither
        // child is touched and false is returned.
        if (super.resolve()) {
            if (authData != null) {
                authData.resolve();
            }
            if (account != null) {
                account.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LoginRequestTO) || !super.equals(other)) {
            return false;
        }
        LoginRequestTO o = (LoginRequestTO) other;
        return Objects.equals(authData, o.authData) && Objects.equals(account, o.account);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), authData, account);
    }

    @Override
    public String toString() {
        return "LoginRequestTO(authData=" + authData + ", account=" + account + ")";
    }
}
