/*
 * Builds an Android LocaleList from an array of locales, keeping array order.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListUtils {
    public static LocaleList fromLocales(Locale[] locales) {
        return new LocaleList(locales);
    }
}
