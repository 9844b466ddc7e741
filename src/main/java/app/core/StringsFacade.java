/*
 * Abstract class that exposes Kotlin's StringsKt__StringsKt string helpers by inheritance and adds
 * nothing of its own.
 */
package app.core;

import kotlin.text.StringsKt__StringsKt;

public abstract class StringsFacade extends StringsKt__StringsKt {
}
