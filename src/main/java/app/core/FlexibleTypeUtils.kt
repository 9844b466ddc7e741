/*
 * Unwraps a kotlin-reflect KotlinType and picks the lower or upper bound when it is flexible. A
 * simple type comes back unchanged.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType

fun KotlinType.isFlexibleType(): Boolean = unwrap() is FlexibleType

/**
 * An unwrapped type that is neither simple nor flexible fails the cast with ClassCastException.
 */
fun KotlinType.lowerIfFlexible(): SimpleType = when (val unwrapped = unwrap()) {
    is SimpleType -> unwrapped
    else -> (unwrapped as FlexibleType).lowerBound
}

fun KotlinType.upperIfFlexible(): SimpleType = when (val unwrapped = unwrap()) {
    is SimpleType -> unwrapped
    else -> (unwrapped as FlexibleType).upperBound
}

/**
 * Throws unless isFlexibleType is true, so check that first.
 */
fun KotlinType.asFlexibleType(): FlexibleType = this.unwrap() as FlexibleType
