/*
 * Draws soft shadows. drawEdge fills a rectangle with a vertical linear gradient, and drawCorner
 * fills an arc with a radial gradient. Both use three alpha steps of one base color. The color and
 * stop arrays are static, so every instance shares them and each draw call rewrites them.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {

    public static final int edgeColors[] = new int[3];
    public static final float edgeStops[] = {
        0.0F, 0.5F, 1.0F
    };
    public static final int cornerColors[] = new int[4];


    public static final float[] cornerStops = new float[] {
            0.0F, 0.0F, 0.5F, 1.0F
    };
    public final Path path = new Path();
    public final Paint edgePaint;
    public final Paint cornerPaint;
    public Paint clipPaint = new Paint();

    public final Paint fillPaint = new Paint();
    public int endColor;
    public int middleColor;
    public int startColor;

    public ShadowDrawer() {
        this(-16777216);
    }

    /**
     * A negative sweep sets flip, which reverses the colors and skips the wedge clip. Otherwise
     * the wedge of the unexpanded oval is built, the rectangle is grown by shadowOffset on every
     * side, and the wedge is clipped out so only the ring beyond it is shaded.
     */
    public void drawCorner(Canvas canvas, Matrix matrix, RectF edgeContainer, int shadowOffset, float startAngle, float sweep) {
        boolean flip = sweep < 0.0f;
        Path curPath = this.path;
        if (flip) {
            cornerColors[0] = 0;
            cornerColors[1] = this.endColor;
            cornerColors[2] = this.middleColor;
            cornerColors[3] = this.startColor;
        } else {
            curPath.rewind();
            curPath.moveTo(edgeContainer.centerX(), edgeContainer.centerY());
            curPath.arcTo(edgeContainer, startAngle, sweep);
            curPath.close();
            edgeContainer.inset((float) (-shadowOffset), (float) (-shadowOffset));
            cornerColors[0] = 0;
            cornerColors[1] = this.startColor;
            cornerColors[2] = this.middleColor;
            cornerColors[3] = this.endColor;
        }
        // This value is the gradient radius, half the grown width. A zero or negative width draws
        // nothing.
        float centerX = edgeContainer.width() / 2.0f;
        if (centerX <= 0.0f) {
            return;
        }
        // With a radius of 20 and an offset of 8, the inner stop is 0.6 and the middle stop 0.8.
        // The gradient stays transparent up to 0.6, then runs start, middle, end.
        float scaledInnerStop = 1.0f - (((float) shadowOffset) / centerX);
        cornerStops[1] = scaledInnerStop;
        cornerStops[2] = ((1.0f - scaledInnerStop) / 2.0f) + scaledInnerStop;
        cornerPaint.setShader(new RadialGradient(edgeContainer.centerX(), edgeContainer.centerY(), centerX, cornerColors, cornerStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Scaling y by height over width stretches the circular gradient to the oval's shape.
        canvas.scale(1.0f, edgeContainer.height() / edgeContainer.width());
        if (!flip) {
            canvas.clipPath(curPath, Region.Op.DIFFERENCE);
            canvas.drawPath(curPath, this.clipPaint);
        }
        canvas.drawArc(edgeContainer, startAngle, sweep, true, this.cornerPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF edgeContainer, int shadowOffset) {
        // These two steps move the top up by shadowOffset and leave the bottom where it was, so
        // the edge grows upward. The caller's RectF is modified in place.
        edgeContainer.bottom += (float) shadowOffset;
        edgeContainer.offset(0.0F, -shadowOffset);
        edgeColors[0] = endColor;
        edgeColors[1] = middleColor;
        // The gradient runs from transparent at the top to startColor at the bottom.
        edgeColors[2] = startColor;
        float left = edgeContainer.left;
        float top = edgeContainer.top;
        edgePaint.setShader(
                new LinearGradient(left, top, left, edgeContainer.bottom, edgeColors, edgeStops, Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(matrix);
        //Draw the edge rectangle
        canvas.drawRect(edgeContainer, edgePaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    /**
     * Sets alphas 68, 20 and 0 out of 255 on the same RGB. The solid fill uses the strongest of
     * them.
     */
    public void setBaseColor(int baseColor) {
        startColor = ColorUtils.setAlphaComponent(baseColor, 68);
        middleColor = ColorUtils.setAlphaComponent(baseColor, 20);
        endColor = ColorUtils.setAlphaComponent(baseColor, 0);
        fillPaint.setColor(startColor);
    }

    public ShadowDrawer(int baseColor) {
        setBaseColor(baseColor);
        clipPaint.setColor(0);
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        // The edge paint copies the corner paint's flags and fill style.
        edgePaint = new Paint(cornerPaint);
    }
}
