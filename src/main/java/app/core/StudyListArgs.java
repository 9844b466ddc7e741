/*
 * Navigation arguments holding one required string under the key "symbol". fromBundle copies it
 * from a Bundle and throws IllegalArgumentException when the key is absent or its value is null,
 * so instances it builds always hold a non-null symbol. Equality, hash code and the string form
 * all derive from that one entry.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class StudyListArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static StudyListArgs fromBundle(@NonNull Bundle bundle) {
        StudyListArgs studyListFlowCoordinatorArgs = new StudyListArgs();
        // The class loader is set before reading, so values in the bundle can be unmarshalled with
        // this app's classes.
        bundle.setClassLoader(StudyListArgs.class.getClassLoader());
        if (bundle.containsKey("symbol")) {
            String string = bundle.getString("symbol");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
            }
            studyListFlowCoordinatorArgs.arguments.put("symbol", string);
            return studyListFlowCoordinatorArgs;
        }
        throw new IllegalArgumentException("Required argument \"symbol\" is missing and does not have an android:defaultValue");
    }

    public String getSymbol() {
        return (String) this.arguments.get("symbol");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StudyListArgs studyListFlowCoordinatorArgs = (StudyListArgs) obj;
        // Both objects must agree on whether the key is present, and their symbols must match,
        // with two nulls counted as equal.
        return this.arguments.containsKey("symbol") == studyListFlowCoordinatorArgs.arguments.containsKey("symbol") && (getSymbol() == null ? studyListFlowCoordinatorArgs.getSymbol() == null : getSymbol().equals(studyListFlowCoordinatorArgs.getSymbol()));
    }

    @Override
    public int hashCode() {
        // Example: a missing or null symbol gives 31.
        return 31 + (getSymbol() != null ? getSymbol().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StudyListFlowCoordinatorArgs{symbol=" + getSymbol() + "}";
    }
}
