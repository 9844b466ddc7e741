package kotlin.reflect.jvm.internal.impl.types.checker

import app.core.CollectionUtils
import app.core.NewCapturedType
import app.core.SimpleType
import app.core.TypeParameter
import app.core.TypeProjection
import app.core.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.k
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

object d {

    @JvmStatic
    fun c(
        type: UnwrappedType,
        list: List<TypeProjection>
    ): SimpleType {
        return KotlinTypeFactory.j(type.I0(), type.J0(), list, type.K0())
    }

    /**
     * Returns null whenever a finds nothing to capture; otherwise returns the type rebuilt through
     * c with the captured arguments.
     */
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
        // The lists are paired and indexed in step below, so a size mismatch between H0() and
        // J0()'s parameters ends the capture with null.
        if (type.H0().size != type.J0().getParameters().size) {
            return null
        }
        val arguments = type.H0()
        if (arguments.isNotEmpty()) {
            for (projection in arguments) {
                if (projection.b() != Variance.INVARIANT) {
                    flag = false
                    break
                }
            }
        }
        // Nothing to capture when every argument is invariant
        if (flag) {
            return null
        }
        val parameters = type.J0().getParameters()
        val iterable = arguments.zip(parameters)
        // This is only a capacity hint. The zip yields as many pairs as the shorter list, and the
        // check above makes both lists the same length.
        val expectedSize = CollectionUtils.collectionSizeOrDefault(iterable, 10)
        val capturedArguments = ArrayList<TypeProjection>(expectedSize)
        for (pair in iterable) {
            var projection = pair.first
            val parameter = pair.second
            if (projection.b() != Variance.INVARIANT) {
                var lowerType: UnwrappedType? = null
                // A lower type is recorded only for an IN_VARIANCE projection whose c() is false.
                // In every other case the captured type has no lower type.
                if (!projection.c() && projection.b() == Variance.IN_VARIANCE) {
                    lowerType = projection.type.M0()
                }
                projection = TypeUtilsKt.a(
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
        // The substitutor is built from the complete captured list before any bounds are set, so a
        // parameter's bounds can refer to other captured arguments. The index i matches arguments,
        // capturedArguments and the parameters position by position.
        val substitutor = k.c.b(type.J0(), capturedArguments).c()
        val size = arguments.size
        for (i in 0 until size) {
            val projection = arguments[i]
            val capturedArgument = capturedArguments[i]
            if (projection.b() != Variance.INVARIANT) {
                val upperBounds = (type.J0().getParameters()[i] as TypeParameter).getUpperBounds()
                val bounds = ArrayList<UnwrappedType>()
                for (bound in upperBounds) {
                    bounds.add(
                        KotlinTypePreparator.a.a.a(
                            substitutor.n(
                                bound,
                                Variance.INVARIANT
                            ).M0()
                        )
                    )
                }
                // For an OUT_VARIANCE projection whose c() is false, the projection's own type is
                // appended after the parameter's substituted bounds.
                if (!projection.c() && projection.b() == Variance.OUT_VARIANCE) {
                    bounds.add(
                        KotlinTypePreparator.a.a.a(
                            projection.type.M0()
                        )
                    )
                }
                (capturedArgument.type as NewCapturedType).J0().i(bounds)
            }
        }
        return capturedArguments
    }
}
