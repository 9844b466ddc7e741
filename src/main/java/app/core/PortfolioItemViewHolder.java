/*
 * Binds one portfolio item state to a list row. The constructor looks up the icon and four text
 * views once, and bind then fills each from the state. The title and description views use the
 * injected formats, while the badge uses buildDescriptionText, which joins link and security into
 * one styled line.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class PortfolioItemViewHolder extends BaseViewHolder {
    public final DescriptionFormat descriptionFormat;
    public final TitleFormat titleFormat;
    public final ImageView icon;
    public final TextView title;
    public final TextView description;
    public final TextView subtitle;
    public final TextView badge;

    public PortfolioItemViewHolder(View itemView, DescriptionFormat descriptionFormat, TitleFormat titleFormat) {
        super(itemView);
        Preconditions.checkNotNullParameter(itemView, "itemView");
        Preconditions.checkNotNullParameter(descriptionFormat, "descriptionFormat");
        Preconditions.checkNotNullParameter(titleFormat, "titleFormat");
        this.descriptionFormat = descriptionFormat;
        this.titleFormat = titleFormat;
        // findViewById returns null when the layout lacks an id, so any of these views may be
        // null, and bind checks each before use.
        this.icon = (ImageView) itemView.findViewById(ViewIds.icon);
        this.title = (TextView) itemView.findViewById(ViewIds.title);
        this.description = (TextView) itemView.findViewById(ViewIds.description);
        this.subtitle = (TextView) itemView.findViewById(ViewIds.subtitle);
        this.badge = (TextView) itemView.findViewById(ViewIds.badge);
    }

    /**
     * Appends the link part and then the security part, skipping any that is null; when both are
     * null the text comes from an empty builder.
     */
    public final TextValue buildDescriptionText(String link, String security) {
        TextValue.Builder builder = new TextValue.Builder();
        if (link != null) {
            TextValue.Builder.appendResource(builder.appendText(StringRes.linkLabel, ResourceIds3.labelStyle), StringRes.separator, 0, 2, null).appendString(link, ResourceIds3.linkStyle);
        }
        if (security != null) {
            // Example: link "L" and security "S" give link label, separator, L, separator,
            // separator, security label, separator, S. With no link, the line still starts with
            // the two separators.
            TextValue.Builder.appendResource(
                    TextValue.Builder.appendResource(TextValue.Builder.appendResource(builder, StringRes.separator, 0, 2, null), StringRes.separator, 0, 2, null).appendText(StringRes.securityLabel, ResourceIds3.labelStyle),
                    StringRes.separator, 0, 2, null).appendString(security, ResourceIds3.securityStyle);
        }
        return builder.build();
    }

    public final void bind(final PortfolioItemState state) {
        Preconditions.checkNotNullParameter(state, "state");
        // The icon is set only when iconFor gives a resource. Otherwise the image is cleared, so a
        // reused view shows no icon.
        Number numberA = IconMapper.iconFor(state.getIconType());
        if (numberA != null) {
            int iIntValue = numberA.intValue();
            ImageView imageView = this.icon;
            if (imageView != null) {
                imageView.setImageResource(iIntValue);
            }
        } else if (this.icon != null) {
            this.icon.setImageDrawable(null);
        }
        TextView textView = this.title;
        if (textView != null) {
            TextViewExtensionsKt.setStyledText(textView, this.titleFormat.format(state));
        }
        TextView textView2 = this.description;
        if (textView2 != null) {
            TextViewExtensionsKt.setStyledText(textView2, this.descriptionFormat.format(state));
        }
        TextView textView3 = this.subtitle;
        if (textView3 != null) {
            // The subtitle is set as plain text, with no styling.
            textView3.setText(state.getSubtitle());
        }
        TextView textView4 = this.badge;
        if (textView4 != null) {
            // The badge shows the link and security line, not the description view.
            TextViewExtensionsKt.setStyledText(textView4, buildDescriptionText(state.getLink(), state.getSecurity()));
        }
    }
}
