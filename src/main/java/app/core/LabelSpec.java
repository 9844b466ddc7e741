package app.core;

/**
 * One label to draw at the right of the chart: its canvas, right edge, height, padding and colours
 * (shadow, border, text), with the shape (1 tag, 2 box, 3 mixed tag), stroke and gradient fill
 * (-1 for none), text, offset from the right and y of the label being drawn.
 */
public class LabelSpec {
    public final ChartCanvas canvas;
    public final int right;
    public final int height;
    public final int padding;
    public final int backgroundColor;
    public final int borderColor;
    public final int textColor;
    public int shape;
    public int strokeColor;
    public int fillColor = -1;
    public String text;
    public int offset;
    public int y;

    public LabelSpec(ChartCanvas canvas, int right, int height, int padding, int backgroundColor, int borderColor, int textColor) {
        this.canvas = canvas;
        this.right = right;
        this.height = height;
        this.padding = padding;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.textColor = textColor;
    }

    public ChartCanvas getCanvas() {
        return canvas;
    }

    public int getRight() {
        return right;
    }

    public int getHeight() {
        return height;
    }

    public int getPadding() {
        return padding;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
