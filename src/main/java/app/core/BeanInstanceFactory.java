/*
 * Wraps a Koin bean definition as an instance factory: createInstance checks the resolution
 * context for null, then delegates to the inherited create method with it.
 */
package app.core;

import org.koin.core.definition.BeanDefinition;

public final class BeanInstanceFactory extends InstanceFactory {
    public BeanInstanceFactory(BeanDefinition beanDefinition) {
        super(beanDefinition);
        Preconditions.checkParameterNotNull(beanDefinition, "beanDefinition");
    }

    @Override
    public Object createInstance(org.koin.core.instance.ResolutionContext context) {
        Preconditions.checkParameterNotNull(context, "context");
        return create(context);
    }
}
