package app.core

import org.jetbrains.kotlin.types.FlexibleType
import app.core.KotlinType
import app.core.SimpleType

fun KotlinType.isFlexibleType(): Boolean = unwrap() is FlexibleType

/**
 * A non-flexible type is its own lower and upper bound.
 */
fun KotlinType.lowerIfFlexible(): SimpleType = when (val unwrapped = unwrap()) {
    is SimpleType -> unwrapped
    is FlexibleType -> unwrapped.lowerBound
}

fun KotlinType.upperIfFlexible(): SimpleType = when (val unwrapped = unwrap()) {
    is SimpleType -> unwrapped
    is FlexibleType -> unwrapped.upperBound
}

/**
 * Throws ClassCastException when the unwrapped type is not flexible. Check isFlexibleType first.
 */
fun KotlinType.asFlexibleType(): FlexibleType = this.unwrap() as FlexibleType
