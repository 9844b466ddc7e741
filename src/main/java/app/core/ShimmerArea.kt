package app.core

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sqrt

internal class ShimmerArea(val baseOffset: Float, rotation: Float) {
    /**
     * Rotation is folded into 0..90 degrees before converting, so mirrored angles produce the same
     * gradient.
     */
    val angleRadians = rotation.normalizeRotation().toRadians()
    var gradientOffset = 0f
        private set

    private var size = Size.Zero
    var offset = Offset.Unspecified
        private set

    /**
     * The clip Rect when one is set, otherwise the bounds.
     */
    var area: Rect = Rect.Zero
        private set

    var bounds: Rect = Rect.Zero
        set(value) {
            // Equal bounds return early, so offset and gradient are not recomputed.
            if (value == field) return
            field = value
            // Empty bounds are stored, but area and offset keep their previous values.
            if (field.isEmpty) return
            // area should be updated before offset. This is because the offset calculation is based on the difference
            // between the bounds and the area
            area = clipRect ?: field
            // Area center relative to the bounds' top-left. Example: bounds at (10,10) size
            // 100x100, no clip: offset is (50,50).
            offset = -field.topLeft + area.center

            val newSize = area.size
            // The gradient depends only on size, so it is recomputed only when the size changes.
            if (size != newSize) {
                size = newSize
                updateGradientOffset()
            }
        }

    var clipRect: Rect? = null
        set(value) {
            if (value == field) return
            field = value
            updateArea()
        }

    private fun updateArea() {
        // bounds should be initialized already
        if (bounds.isEmpty) {
            return
        }
        // area should be updated before offset. This is because the offset calculation is based on the difference
        // between the bounds and the area
        area = clipRect ?: bounds
        offset = -bounds.topLeft + area.center

        val rectSize = area.size
        if (size != rectSize) {
            size = rectSize
            updateGradientOffset()
        }
    }

    // Length of the area's diagonal projected onto the rotated axis, plus the base offset.
    private fun updateGradientOffset() {
        val halfWidth = size.width / 2f
        val halfHeight = size.height / 2f
        val diagonal =
            sqrt(halfWidth.pow(2) + halfHeight.pow(2))
        // Example: 200x100 at rotation 0 gives diagonal ≈111.8, angle ≈0.464 and gradientOffset =
        // 200 + baseOffset. At 90 degrees it is 100 + baseOffset.
        val angle =
            acos(halfWidth / diagonal) - angleRadians
        gradientOffset =
            (diagonal * cos(angle) * 2) + baseOffset
    }

    /**
     * Only baseOffset and the normalized angle count, so rotations 30 and 150 compare equal
     * whatever the bounds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShimmerArea) return false
        if (baseOffset != other.baseOffset) return false
        return angleRadians == other.angleRadians
    }

    override fun hashCode(): Int {
        var result = baseOffset.hashCode()
        result = 31 * result + angleRadians.hashCode()
        return result
    }

    // Folds the rotation into the range 0..90 degrees.
    private fun Float.normalizeRotation(): Float {
        if (this < 0) throw IllegalArgumentException("The shimmer's rotation must be a positive number")
        // Examples: 30 stays 30, 120 becomes 60, 200 becomes 20. Negative values throw.
        return angleFromAxis - abs(this % halfFullAngle - angleFromAxis)
    }

    private fun Float.toRadians(): Float = this / 180 * PI.toFloat()

    companion object {
        private const val angleFromAxis = 90f
        private const val halfFullAngle = 2 * angleFromAxis
    }
}
