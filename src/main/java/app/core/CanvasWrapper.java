/*
 * Draws chart primitives onto an Android Canvas that is attached for one frame, with one Paint for
 * shapes and one for text. attach saves the canvas state and release restores it, so translate
 * calls last only for that frame. setColor reaches both paints. Gradient colors are only stored
 * until a gradient fill builds a vertical LinearGradient from them and then clears it. Text is
 * placed either by its top (drawString) or by its baseline (drawText).
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

/**
 * ChartCanvas over an Android Canvas for the length of one frame: attach before drawing, release
 * after. Translations are kept in the Canvas's matrix.
 */
public class CanvasWrapper implements ChartCanvas {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Dashes and gaps are each two density units long.
     */
    public final DashPathEffect dots;
    public final Rect bounds = new Rect();
    public Canvas canvas;
    /**
     * plotHeight is only stored here; no drawing method in this class reads it.
     */
    public int width, height, plotHeight;
    public int gradientTop, gradientBottom;
    public float defaultStrokeWidth = 1;

    public CanvasWrapper(float density, float textSize) {
        textPaint.setTextSize(textSize);
        dots = new DashPathEffect(new float[]{2 * density, 2 * density}, 0);
    }

    public void attach(Canvas canvas, int width, int height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        // Paired with the restore in release, which undoes the frame's translations.
        canvas.save();
    }

    public void release() {
        // Drawing calls need a fresh attach after this, since they use canvas directly.
        if (canvas != null) canvas.restore();
        canvas = null;
    }

    public void setDefaultStrokeWidth(float width) {
        // Sets both the remembered default and the current width; setStrokeWidth changes only the
        // current width.
        defaultStrokeWidth = width;
        paint.setStrokeWidth(width);
    }

    public float getStrokeWidth() {
        return paint.getStrokeWidth();
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    /** The height the gradients of the series span. */
    public void setPlotHeight(int plotHeight) {
        this.plotHeight = plotHeight;
    }

    public Paint.FontMetrics getFontMetrics() {
        // Fills the one shared metrics object, so each call overwrites the previous values.
        textPaint.getFontMetrics(fontMetrics);
        return fontMetrics;
    }

    @Override public int getWidth() { return width; }

    @Override public int getHeight() { return height; }

    @Override public void setColor(int color) {
        // Any shader is cleared so that the solid color shows.
        paint.setShader(null);
        paint.setColor(color);
        textPaint.setColor(color);
    }

    @Override public void setGradient(int color1, int color2) {
        gradientTop = color1;
        // Only stored here; fillGradientRect and fillGradientPolygon read them.
        gradientBottom = color2;
    }

    @Override public void translate(int dx, int dy) {
        canvas.translate(dx, dy);
    }

    @Override public void drawLine(int x0, int y0, int x1, int y1) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    @Override public void drawDottedLine(int x0, int y0, int x1, int y1) {
        paint.setPathEffect(dots);
        drawLine(x0, y0, x1, y1);
        // The effect is removed afterwards so that later lines are solid.
        paint.setPathEffect(null);
    }

    @Override public boolean isLineBatchSupported() { return true; }

    @Override public void drawLines(float[] coords) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLines(coords, paint);
    }

    @Override public void fillRect(int left, int top, int right, int bottom) {
        paint.setStyle(Paint.Style.FILL);
        // A rectangle of no height is drawn as a line one stroke wide.
        if (top == bottom) canvas.drawLine(left, top, right, bottom, paint);
        else canvas.drawRect(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom), paint);
    }

    @Override public void fillRoundRect(int left, int top, int right, int bottom, int radius) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
    }

    @Override public void fillGradientRect(int left, int top, int right, int bottom) {
        // The gradient runs vertically from top to bottom and clamps outside that range.
        paint.setShader(new LinearGradient(0, top, 0, bottom, gradientTop, gradientBottom, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, right, bottom, paint);
        // The shader is cleared so that later fills are solid again.
        paint.setShader(null);
    }

    @Override public void fillPolygon(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(polygon(x0, y0, x1, y1, x2, y2, x3, y3), paint);
    }

    @Override public void fillGradientPolygon(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3) {
        int top = Math.min(y0, y1);
        // The gradient runs from the higher of the first two points to the lower of the last two,
        // and is at least one pixel tall. For example, y0=10, y1=20, y2=50 and y3=40 give a
        // gradient from 10 to 50.
        paint.setShader(new LinearGradient(0, top, 0, Math.max(top + 1, Math.max(y2, y3)), gradientTop, gradientBottom, Shader.TileMode.CLAMP));
        fillPolygon(x0, y0, x1, y1, x2, y2, x3, y3);
        paint.setShader(null);
    }

    public final Path polygon(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3) {
        // A new closed path is made on each call, from point 0 through point 3 and back.
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        return path;
    }

    @Override public void drawString(int x, int y, String text) {
        // y is the top of the text. Subtracting the negative metrics top gives the baseline; for
        // example, y=5 with top=-12 draws at baseline 17.
        canvas.drawText(text, x, y - getFontMetrics().top, textPaint);
    }

    @Override public void drawText(int x, int y, String text) {
        // Here y is the baseline itself.
        canvas.drawText(text, x, y, textPaint);
    }

    @Override public int getTextWidth(String text) {
        // Rounded up so that the measured width always covers the text.
        return (int) Math.ceil(textPaint.measureText(text));
    }

    @Override public int getTextHeight(String text) {
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The line's height, so that one-character and empty strings still take a row.
        Paint.FontMetrics m = getFontMetrics();
        return Math.max(bounds.height(), (int) Math.ceil(m.descent - m.ascent));
    }
}
