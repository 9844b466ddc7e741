/*
 * Liquidation event for an account: after the base event fields it carries the account key, a
 * liquidation type, a unit type, a long limit and a unit string. writeFields and readFields move
 * them in that one order, and resolve reaches the nested account key after the base resolve
 * succeeds. The unit type and the unit string are separate fields; neither is derived from the
 * other in this class.
 */
package com.fenvetro.mobile.dxplatform.api.events.prop;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import java.io.IOException;
import java.util.Objects;

// Transfer object of the pipestone protocol; fields as the client reads and writes them.
public class PropAccountLiquidationEventTO extends EventTO {
    /**
     * A fresh AccountKeyTO, so the key is not null until replaced.
     */
    public AccountKeyTO accountKey = new AccountKeyTO();
    /**
     * Both enums start at the first constant of values(), UNDEFINED.
     */
    public PropLiquidationTypeEnum type = PropLiquidationTypeEnum.values()[0];
    public UnitTypeEnum unitType = UnitTypeEnum.values()[0];
    /**
     * Held as a raw long; no scaling is applied in this class.
     */
    public long limit = 0;
    public String unit = "";

    public PropAccountLiquidationEventTO() {
    }

    public AccountKeyTO getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(AccountKeyTO accountKey) {
        checkMutable();
        this.accountKey = accountKey;
    }

    public PropLiquidationTypeEnum getType() {
        return type;
    }

    public void setType(PropLiquidationTypeEnum type) {
        checkMutable();
        this.type = type;
    }

    public UnitTypeEnum getUnitType() {
        return unitType;
    }

    public void setUnitType(UnitTypeEnum unitType) {
        checkMutable();
        this.unitType = unitType;
    }

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        checkMutable();
        this.limit = limit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        checkMutable();
        this.unit = unit;
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        // Wire order after the base fields: accountKey, type, unitType, limit, unit; readFields
        // must keep it.
        output.writeObject(accountKey);
        output.writeObject(type);
        output.writeObject(unitType);
        output.writeLong(limit);
        output.writeString(unit);
    }

    @Override
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        // The casts fail with ClassCastException if the reader returns another object type at
        // these positions.
        accountKey = (AccountKeyTO) input.readObject();
        type = (PropLiquidationTypeEnum) input.readObject();
        unitType = (UnitTypeEnum) input.readObject();
        limit = input.readLong();
        unit = input.readString();
    }

    @Override
    public boolean resolve() {
        // The key is resolved only when the base resolve returns true; null is skipped because
        // setAccountKey accepts it.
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
        if (!(other instanceof PropAccountLiquidationEventTO) || !super.equals(other)) {
            return false;
        }
        PropAccountLiquidationEventTO o = (PropAccountLiquidationEventTO) other;
        // All five fields and the base fields must match; limit is boxed by Objects.equals.
        return Objects.equals(accountKey, o.accountKey) && Objects.equals(type, o.type) && Objects.equals(unitType, o.unitType) && Objects.equals(limit, o.limit) && Objects.equals(unit, o.unit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), accountKey, type, unitType, limit, unit);
    }

    @Override
    public String toString() {
        return "PropAccountLiquidationEventTO(accountKey=" + accountKey + ", type=" + type + ", unitType=" + unitType + ", limit=" + limit + ")";
    }
}
