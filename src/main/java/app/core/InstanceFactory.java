package app.core;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.ResolutionContext;

/**
 * Makes instances of one Koin bean definition (BeanInstanceFactory): create runs the definition in
 * the resolving scope with the given parameters.
 */
public abstract class InstanceFactory {
    public final BeanDefinition beanDefinition;

    public InstanceFactory(BeanDefinition beanDefinition) {
        this.beanDefinition = beanDefinition;
    }

    public abstract Object createInstance(ResolutionContext context);

    public Object create(ResolutionContext context) {
        return beanDefinition.getDefinition().invoke(context.getScope(), context.getParameters());
    }
}
