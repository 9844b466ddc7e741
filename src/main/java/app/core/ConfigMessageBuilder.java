/*
 * Each builder starts from ConfigMessage's shared default instance.
 */
package app.core;

/** Builder of ConfigMessage. */
public final class ConfigMessageBuilder extends BaseBuilder implements BuilderContract {
    public ConfigMessageBuilder(AbstractSignal signal) {
        super(ConfigMessage.getDefaultInstance());
    }
}
