/*
 * Builds and cleans up identifier names: numbered context receiver names, and names with each
 * character that is not a letter or digit turned into an underscore.
 */
package app.core;

import kotlin.text.Regex;

public final class NameUtils {

    public static final NameUtils INSTANCE = new NameUtils();
    public static final Regex NON_ALPHANUMERIC = new Regex("[^\\p{L}\\p{Digit}]");
    public static final String CONTEXT_RECEIVER_PREFIX = "$context_receiver";

    /**
     * For example, 2 yields the identifier "$context_receiver_2".
     */
    public static final kotlin.reflect.jvm.internal.impl.name.Name contextReceiverName(int i) {
        kotlin.reflect.jvm.internal.impl.name.Name name = kotlin.reflect.jvm.internal.impl.name.Name.identifier(CONTEXT_RECEIVER_PREFIX + "_" + i);
        Intrinsics.f(name, "identifier(...)");
        return name;
    }

    /**
     * Each offending character is replaced on its own, so "a-b c" becomes "a_b_c" and "a--b"
     * becomes "a__b".
     */
    public static final String sanitizeName(String str) {
        Intrinsics.g(str, "name");
        return NON_ALPHANUMERIC.replace(str, "_");
    }
}
