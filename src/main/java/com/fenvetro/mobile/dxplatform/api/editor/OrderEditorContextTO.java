/*
 * Carries the context an order editor works in: the action, the instrument symbol, the account
 * key, the order being edited and the position code. Fields start as empty strings and a fresh
 * AccountKeyTO, so a new context has no null fields until a setter or readFields puts one there.
 * Setters call checkMutable() before writing. writeFields and readFields move the same five fields
 * in the same order after the base class's own fields, and resolve passes down to the account key.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class OrderEditorContextTO extends BaseTransferObject {
    public String action = "";
    public String symbol = "";
    public AccountKeyTO accountKey = new AccountKeyTO();
    public String orderId = "";
    public String positionCode = "";

    public OrderEditorContextTO() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        checkMutable();
        this.action = action;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        checkMutable();
        this.symbol = symbol;
    }

    public AccountKeyTO getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(AccountKeyTO accountKey) {
        checkMutable();
        this.accountKey = accountKey;
    }

    public String getOrderId() {
        return orderId;
    }

    /** A context for a new order: no order to edit. */
    public void setNewOrder() {
        checkMutable();
        // An empty orderId is how a context marks a new order, so setOrderId("") has the same
        // effect.
        this.orderId = "";
    }

    public void setOrderId(String orderId) {
        checkMutable();
        this.orderId = orderId;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        checkMutable();
        this.positionCode = positionCode;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        // Versions below 29 are refused with InvalidObjectException only after super.writeFields
        // has run, so the base part is already out when this throws.
        int proto = output.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        output.writeString(action);
        output.writeString(symbol);
        output.writeObject(accountKey);
        output.writeString(orderId);
        output.writeString(positionCode);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        int proto = input.getProtocolVersion();
        if (proto < 29) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + proto);
        }
        // Reads back in exactly the order writeFields wrote; swapping two lines here would put,
        // for example, the symbol into action.
        action = input.readString();
        symbol = input.readString();
        // The cast lets a null account key through, which resolve() and equals() both allow for.
        accountKey = (AccountKeyTO) input.readObject();
        orderId = input.readString();
        positionCode = input.readString();
    }

    @Override
    public boolean resolve() {
        // The account key is resolved only when the base class reports success, and the method
        // returns that same result.
        if (super.resolve()) {
            if (accountKey != null) {
                accountKey.resolve();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OrderEditorContextTO) || !super.equals(other)) {
            return false;
        }
        OrderEditorContextTO o = (OrderEditorContextTO) other;
        // Objects.equals keeps the comparison null-safe for fields a setter or readFields left
        // null. hashCode uses the same fields plus the base hash, so equal contexts hash alike.
        return Objects.equals(action, o.action) && Objects.equals(symbol, o.symbol) && Objects.equals(accountKey, o.accountKey) && Objects.equals(orderId, o.orderId) && Objects.equals(positionCode, o.positionCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), action, symbol, accountKey, orderId, positionCode);
    }

    @Override
    public String toString() {
        return "OrderEditorContextTO(action=" + action + ", symbol=" + symbol + ", accountKey=" + accountKey + ", orderId=" + orderId + ", positionCode=" + positionCode + ")";
    }
}
