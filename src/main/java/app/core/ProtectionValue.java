/*
 * Pairs a formatted price with a points text in final fields, with equality and hashing based on
 * both parts.
 */
package app.core;

import com.fenvetro.mobile.dx.library.pipstextview.PipsText;

public final class ProtectionValue {
    public final PipsText priceValue;
    public final CharSequence pointsValue;

    public ProtectionValue(PipsText priceValue, CharSequence pointsValue) {
        Intrinsics.g(priceValue, "priceValue");
        Intrinsics.g(pointsValue, "pointsValue");
        this.priceValue = priceValue;
        this.pointsValue = pointsValue;
    }

    public final CharSequence getPointsValue() {
        return this.pointsValue;
    }

    public final PipsText getPriceValue() {
        return this.priceValue;
    }

    /**
     * The class is final, so the instanceof check admits only ProtectionValue itself, and equality
     * stays symmetric.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProtectionValue)) {
            return false;
        }

        ProtectionValue protectionValue = (ProtectionValue) object;
        return Intrinsics.b(this.priceValue, protectionValue.priceValue)
                && Intrinsics.b(this.pointsValue, protectionValue.pointsValue);
    }

    public int hashCode() {
        // Combines both parts with the usual 31 multiplier, matching equals; for example, part
        // hashes 10 and 3 give 313.
        return (this.priceValue.hashCode() * 31) + this.pointsValue.hashCode();
    }

    public String toString() {
        return "ProtectionValue(priceValue=" + this.priceValue + ", pointsValue=" + this.pointsValue + ")";
    }
}
