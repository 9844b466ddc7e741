/*
 * Performs type capture on a type's arguments. `a` replaces each non-invariant projection with a
 * NewCapturedType projection, then sets each captured type's supertypes. `b` turns that list into
 * a new simple type through `c`, which keeps the original attributes, constructor and nullability.
 * `b` returns null whenever `a` does. Supertypes can be set only after the whole captured list
 * exists, because their bounds pass through a substitutor built from that list.
 */
package kotlin.reflect.jvm.internal.impl.types.checker

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

object d {

    @JvmStatic
    fun c(
        type: UnwrappedType,
        list: List<TypeProjection>
    ): SimpleType {
        return KotlinTypeFactory.simpleType(type.attributes, type.constructor, list, type.isMarkedNullable)
    }

    @JvmStatic
    fun b(
        type: SimpleType,
        status: CaptureStatus
    ): SimpleType? {
        val captureArguments = a(type, status)
        return if (captureArguments != null) {
            c(type, captureArguments)
        } else {
            null
        }
    }

    @JvmStatic
    fun a(
        type: UnwrappedType,
        status: CaptureStatus
    ): List<TypeProjection>? {
        var flag = true
        // Arguments that do not pair one-to-one with the constructor's parameters are not
        // captured; the caller gets null.
        if (type.arguments.size != type.constructor.parameters.size) {
            return null
        }
        val arguments = type.arguments
        // The flag stays true for an empty argument list or an all-invariant one, so both return
        // null below.
        if (arguments.isNotEmpty()) {
            for (projection in arguments) {
                if (projection.projectionKind != Variance.INVARIANT) {
                    flag = false
                    break
                }
            }
        }
        // Nothing to capture when every argument is invariant
        if (flag) {
            return null
        }
        val parameters = type.constructor.parameters
        val iterable = arguments.zip(parameters)
        val expectedSize = iterable.size
        val capturedArguments = ArrayList<TypeProjection>(expectedSize)
        for (pair in iterable) {
            var projection = pair.first
            val parameter = pair.second
            // Invariant arguments are copied through unchanged, so the result keeps the same
            // length and order as the arguments.
            if (projection.projectionKind != Variance.INVARIANT) {
                var lowerType: UnwrappedType? = null
                // Only a non-star `in` projection supplies a lower type, e.g. `in Number` gives
                // Number, while `out` and star projections give null.
                if (!projection.isStarProjection && projection.projectionKind == Variance.IN_VARIANCE) {
                    lowerType = projection.type.unwrap()
                }
                projection = TypeUtilsKt.asTypeProjection(
                    NewCapturedType(
                        status,
                        lowerType,
                        projection,
                        parameter
                    )
                )
            }
            capturedArguments.add(projection)
        }
        // Maps each parameter to its captured argument, so a bound that mentions parameters, such
        // as `T : Comparable<T>`, is rewritten in terms of the captured types.
        val substitutor = TypeConstructorSubstitution.create(type.constructor, capturedArguments).buildSubstitutor()
        val size = arguments.size
        for (i in 0 until size) {
            val projection = arguments[i]
            val capturedArgument = capturedArguments[i]
            if (projection.projectionKind != Variance.INVARIANT) {
                val upperBounds = (type.constructor.parameters[i] as TypeParameterDescriptor).upperBounds
                val bounds = ArrayList<UnwrappedType>()
                for (bound in upperBounds) {
                    bounds.add(
                        KotlinTypePreparator.Default.INSTANCE.prepareType(
                            substitutor.safeSubstitute(
                                bound,
                                Variance.INVARIANT
                            ).unwrap()
                        )
                    )
                }
                // An `out X` projection adds X as a supertype beside the declared bounds, while a
                // star projection keeps only the declared bounds.
                if (!projection.isStarProjection && projection.projectionKind == Variance.OUT_VARIANCE) {
                    bounds.add(
                        KotlinTypePreparator.Default.INSTANCE.prepareType(
                            projection.type.unwrap()
                        )
                    )
                }
                (capturedArgument.type as NewCapturedType).constructor.initializeSupertypes(bounds)
            }
        }
        return capturedArguments
    }
}
