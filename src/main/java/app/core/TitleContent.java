/*
 * Holds the six texts of a title row: size value and title, price value and title, and
 * profit-and-loss value and title. equals, hashCode and toString are value-based and cover exactly
 * those six fields. A second constructor builds a title-only row. It puts the given text into
 * sizeValue through TextValue.Builder and fills every other slot with an empty TextValue, an empty
 * PipsText or an empty string. The text is also kept in the mutable title field.
 */
package app.core;

public final class TitleContent {
    public final CharSequence plTitle;
    public final TextValue plValue;
    public final CharSequence priceTitle;
    public final com.fenvetro.mobile.dx.library.pipstextview.PipsText priceValue;
    public final TextValue sizeTitle;
    public final TextValue sizeValue;

    /**
     * Each of the six arguments goes through checkParameterNotNull before any field is assigned.
     */
    public TitleContent(TextValue sizeValue, TextValue sizeTitle, com.fenvetro.mobile.dx.library.pipstextview.PipsText priceValue, CharSequence priceTitle, TextValue plValue, CharSequence plTitle) {
        Preconditions.checkParameterNotNull(sizeValue, "sizeValue");
        Preconditions.checkParameterNotNull(sizeTitle, "sizeTitle");
        Preconditions.checkParameterNotNull(priceValue, "priceValue");
        Preconditions.checkParameterNotNull(priceTitle, "priceTitle");
        Preconditions.checkParameterNotNull(plValue, "plValue");
        Preconditions.checkParameterNotNull(plTitle, "plTitle");
        this.sizeValue = sizeValue;
        this.sizeTitle = sizeTitle;
        this.priceValue = priceValue;
        this.priceTitle = priceTitle;
        this.plValue = plValue;
        this.plTitle = plTitle;
    }

    /** The screen's title when the row is only a title ("Close position"). */
    public CharSequence title = "";

    public TitleContent(CharSequence title) {
        this(new TextValue.Builder().text(title, -1).build(), new TextValue.Builder().build(),
                new com.fenvetro.mobile.dx.library.pipstextview.PipsText("", 0, 0, 0, com.fenvetro.mobile.dx.library.pipstextview.PipsText.PipStyle.PlainStyle),
                "", new TextValue.Builder().build(), "");
        // The assignment runs after this(...) returns, so it replaces the empty-string
        // initializer, which already ran inside the delegated constructor.
        this.title = title;
    }

    public final CharSequence getPlTitle() {
        return this.plTitle;
    }

    public final TextValue getPlValue() {
        return this.plValue;
    }

    public final CharSequence getPriceTitle() {
        return this.priceTitle;
    }

    public final com.fenvetro.mobile.dx.library.pipstextview.PipsText getPriceValue() {
        return this.priceValue;
    }

    public final TextValue getSizeTitle() {
        return this.sizeTitle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitleContent)) {
            return false;
        }
        TitleContent titleContent = (TitleContent) obj;
        // The title field takes no part in equality, and it is not hashed or printed either.
        return Preconditions.areEqual(this.sizeValue, titleContent.sizeValue) && Preconditions.areEqual(this.sizeTitle, titleContent.sizeTitle) && Preconditions.areEqual(this.priceValue, titleContent.priceValue) && Preconditions.areEqual(this.priceTitle, titleContent.priceTitle) && Preconditions.areEqual(this.plValue, titleContent.plValue) && Preconditions.areEqual(this.plTitle, titleContent.plTitle);
    }

    public final TextValue getSizeValue() {
        return this.sizeValue;
    }

    public int hashCode() {
        // The six fields are folded left to right as h = h × 31 + next, in the order of the first
        // constructor. This uses the same fields as equals, keeping the two consistent.
        return (((((((((this.sizeValue.hashCode() * 31) + this.sizeTitle.hashCode()) * 31) + this.priceValue.hashCode()) * 31) + this.priceTitle.hashCode()) * 31) + this.plValue.hashCode()) * 31) + this.plTitle.hashCode();
    }

    public String toString() {
        return "TitleContent(sizeValue=" + this.sizeValue + ", sizeTitle=" + this.sizeTitle + ", priceValue=" + this.priceValue + ", priceTitle=" + this.priceTitle + ", plValue=" + this.plValue + ", plTitle=" + this.plTitle + ')';
    }
}
