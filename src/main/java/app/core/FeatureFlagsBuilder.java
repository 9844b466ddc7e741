/*
 * Builder that starts from the default FeatureFlagsMessage instance.
 */
package app.core;

/** Builder of FeatureFlagsMessage. */
public final class FeatureFlagsBuilder extends BaseBuilder implements BuilderContract {
    public FeatureFlagsBuilder(AbstractSignal signal) {
        super(FeatureFlagsMessage.getDefaultInstance());
    }
}
