package app.core;

/**
 * The drawing surface the chart renderers paint on, in integer pixels from the current origin.
 */
public interface Canvas2 {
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

    /** A dot of the current colour centred on (x, y). */
    default void drawPoint(int x, int y) {
        fillRoundRect(x - 2, y - 2, x + 2, y + 2, 2);
    }
}
