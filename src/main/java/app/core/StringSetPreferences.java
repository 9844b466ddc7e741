/*
 * Combines SharedPreferences reading and editing with a getter and setter for one string set.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.Set;

public interface StringSetPreferences extends SharedPreferences, SharedPreferences.Editor {

    Set getStringSet();

    void setStringSet(Set set);
}
