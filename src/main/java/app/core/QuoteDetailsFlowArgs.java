/*
 * Navigation arguments holding one required string, symbol, in a map keyed by argument name.
 * fromBundle rejects a bundle that lacks the key or maps it to null, so instances built that way
 * hold a non-null symbol. equals and hashCode depend only on the symbol entry.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QuoteDetailsFlowArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public String getSymbol() {
        return (String) this.values.get("symbol");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        QuoteDetailsFlowArgs quoteDetailsFlowArgs = (QuoteDetailsFlowArgs) obj;
        // A missing key and a key mapped to null both make getSymbol return null. Comparing key
        // presence first keeps those two cases unequal.
        if (this.values.containsKey("symbol") != quoteDetailsFlowArgs.values.containsKey("symbol")) {
            return false;
        }
        return getSymbol() == null ? quoteDetailsFlowArgs.getSymbol() == null : getSymbol().equals(quoteDetailsFlowArgs.getSymbol());
    }

    public int hashCode() {
        // A null symbol hashes to 31; equal symbols give equal hashes, matching equals.
        return 31 + (getSymbol() != null ? getSymbol().hashCode() : 0);
    }

    public String toString() {
        return "QuoteDetailsFlowCoordinatorImplArgs{symbol=" + getSymbol() + "}";
    }

    @NonNull
    public static QuoteDetailsFlowArgs fromBundle(@NonNull Bundle bundle) {
        QuoteDetailsFlowArgs quoteDetailsFlowArgs = new QuoteDetailsFlowArgs();
        bundle.setClassLoader(QuoteDetailsFlowArgs.class.getClassLoader());
        if (!bundle.containsKey("symbol")) {
            throw new IllegalArgumentException("Required argument \"symbol\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("symbol");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
        }
        // Stored under the same key that getSymbol, equals and hashCode read.
        quoteDetailsFlowArgs.values.put("symbol", string);
        return quoteDetailsFlowArgs;
    }
}
