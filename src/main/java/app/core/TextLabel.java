package app.core;

/**
 * A piece of the legend: a text in its colour, or the separator between studies.
 */
public class TextLabel {
    public static final TextLabel SEPARATOR = new TextLabel("", 0);

    public final String text;
    public final int color;

    public TextLabel(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public boolean isSeparator() {
        return this == SEPARATOR;
    }
}
