/*
 * Immutable pair of two currency-name strings with value semantics. equals compares both fields,
 * hashCode combines them, toString prints both, and the getters return the fields unchanged.
 */
package app.core;

/**
 * The OrderEntryParameters class holds the base and quote currency names of an order entry.
 */
public final class OrderEntryParameters {
    public final String baseCurrencyName;
    public final String quoteCurrencyName;

    public OrderEntryParameters(String baseCurrencyName, String quoteCurrencyName) {
        Intrinsics.g(baseCurrencyName, "baseCurrencyName");
        Intrinsics.g(quoteCurrencyName, "quoteCurrencyName");
        this.baseCurrencyName = baseCurrencyName;
        this.quoteCurrencyName = quoteCurrencyName;
    }

    // region Equals

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A null argument or any other type returns false. The class is final, so there are no
        // subclasses to compare against.
        if (!(other instanceof OrderEntryParameters)) return false;

        OrderEntryParameters that = (OrderEntryParameters) other;
        if (!Intrinsics.areEqual(this.baseCurrencyName, that.baseCurrencyName)) return false;
        if (!Intrinsics.areEqual(this.quoteCurrencyName, that.quoteCurrencyName)) return false;

        return true;
    }

    // endregion

    // region HashCode

    @Override
    public int hashCode() {
        // Combines the fields as base hash times 31 plus quote hash. For example, hashes 1 and 2
        // give 33, while the swapped pair gives 63, so field order changes the result.
        return baseCurrencyName.hashCode() * 31 + quoteCurrencyName.hashCode();
    }

    // endregion

    // region ToString

    @Override
    public String toString() {
        return "OrderEntryParameters(" +
                "baseCurrencyName=" + baseCurrencyName +
                ", quoteCurrencyName=" + quoteCurrencyName +
                ")";
    }

    // endregion

    // region Properties

    public final String getBaseCurrencyName() {
        return this.baseCurrencyName;
    }

    public final String getQuoteCurrencyName() {
        return this.quoteCurrencyName;
    }

    // endregion
}
