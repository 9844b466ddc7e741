package app.core;

/**
 * The drawing surface the chart renderers paint on, in integer pixels from the current origin.
 */
public interface ChartCanvas {
    int getWidth();

    int getHeight();

    void setColor(int color);

    /** The next gradient fill runs from color1 at the top to color2 at the bottom. */
    void setGradient(int color1, int color2);

    void translate(int dx, int dy);

    void drawLine(int x0, int y0, int x1, int y1);

    void drawDottedLine(int x0, int y0, int x1, int y1);

    /** True when drawLines takes a batch of segments (x0, y0, x1, y1 each). */
    boolean isLineBatchSupported();

    void drawLines(float[] coords);

    void fillRect(int left, int top, int right, int bottom);

    void fillRoundRect(int left, int top, int right, int bottom, int radius);

    void fillGradientRect(int left, int top, int right, int bottom);

    /** A quadrilateral of four points (x, y each). */
    void fillPolygon(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3);

    void fillGradientPolygon(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3);

    /** Text whose top is at y. */
    void drawString(int x, int y, String text);

    void drawText(int x, int y, String text);

    int getTextWidth(String text);

    int getTextHeight(String text);

    default int measureTextWidth(String text) {
        return getTextWidth(text);
    }

    default int measureTextHeight(String text) {
        return getTextHeight(text);
    }

    /** A bound of a selected line's range. */
    default void drawRangeLine(int x0, int y0, int x1, int y1) {
        drawDottedLine(x0, y0, x1, y1);
    }

    default void fillBox(int left, int top, int right, int bottom, int radius) {
        fillRoundRect(left, top, right, bottom, radius);
    }

    default void fillBoxGradient(int left, int top, int right, int bottom, int radius) {
        fillGradientRect(left, top, right, bottom);
    }

    default void strokeBox(int left, int top, int right, int bottom, int radius) {
        drawLine(left, top, right, top);
        drawLine(right, top, right, bottom);
        drawLine(right, bottom, left, bottom);
        drawLine(left, bottom, left, top);
    }

    /**
     * A box whose left end points at the line (a position's label): mode 1 outlines it, 2 fills
     * it, 3 fills it with the gradient.
     */
    default void drawTag(int mode, int left, int top, int right, int bottom, int tip) {
        int middle = (top + bottom) / 2;
        if (mode == 1) {
            drawLine(left + tip, top, right, top);
            drawLine(right, top, right, bottom);
            drawLine(right, bottom, left + tip, bottom);
            drawLine(left + tip, bottom, left, middle);
            drawLine(left, middle, left + tip, top);
        } else if (mode == 2) {
            fillRect(left + tip, top, right, bottom);
            fillPolygon(left, middle, left + tip, top, left + tip, bottom, left, middle);
        } else {
            fillGradientRect(left + tip, top, right, bottom);
            fillGradientPolygon(left, middle, left + tip, top, left + tip, bottom, left, middle);
        }
    }

    /** A tag that points both ways (a group of orders and positions). */
    default void drawMixedTag(int mode, int left, int top, int right, int bottom, int tip) {
        int middle = (top + bottom) / 2;
        drawTag(mode, left, top, right - tip, bottom, tip);
        if (mode == 1) {
            drawLine(right - tip, top, right, middle);
            drawLine(right, middle, right - tip, bottom);
        } else if (mode == 2) {
            fillPolygon(right - tip, top, right, middle, right - tip, bottom, right - tip, top);
        } else {
            fillGradientPolygon(right - tip, top, right, middle, right - tip, bottom, right - tip, top);
        }
    }

    /** A dot of the current colour centred on (x, y). */
    default void drawPoint(int x, int y) {
        fillRoundRect(x - 2, y - 2, x + 2, y + 2, 2);
    }
}
