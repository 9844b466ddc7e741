/*
 * Exposes Kotlin's string indent helpers through an abstract subclass with no members.
 */
package app.core;

import kotlin.text.StringsKt__IndentKt;

public abstract class TextIndentHelpers extends StringsKt__IndentKt {

}
