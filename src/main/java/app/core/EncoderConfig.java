/*
 * Registers Firebase encoders for DisplayRequest and its parts, so an encoder built from CONFIG
 * can write a request as nested objects. These are the request's fields, each DisplayItem, its
 * SortParameters and its DisplayType.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.Configurator;

/** Registers the encoders of the display request and its parts. */
public final class EncoderConfig implements Configurator {
    /**
     * One shared configurator, since it holds no state.
     */
    public static final EncoderConfig CONFIG = new EncoderConfig();

    @Override
    public void configure(com.google.firebase.encoders.config.EncoderConfig<?> config) {
        config.registerEncoder(DisplayRequest.class, (ObjectEncoder<DisplayRequest>) (request, context) -> context
                .add("name", request.getName()).add("items", request.getItems()).add("sort", request.getSort()).add("type", request.getType()));
        config.registerEncoder(DisplayItem.class, (ObjectEncoder<DisplayItem>) (item, context) -> context
                .add("name", item.name).add("count", item.count));
        config.registerEncoder(SortParameters.class, (ObjectEncoder<SortParameters>) (sort, context) -> context
                .add("field", sort.field).add("ascending", sort.ascending));
        // DisplayType gets a value encoder, so a type is written as its bare name; e.g. GRID
        // becomes the string "GRID", not an object.
        config.registerEncoder(DisplayType.class, (ValueEncoder<DisplayType>) (type, context) -> context.add(type.name()));
    }
}
