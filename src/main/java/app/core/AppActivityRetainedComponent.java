/*
 * Abstract Hilt component for state that outlives an activity's configuration changes. It meets
 * two Hilt entry-point interfaces by forwarding each one to an abstract accessor that a subclass
 * must implement. It holds no state of its own.
 */
package app.core;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component kept across configuration changes of one activity.
 */
public abstract class AppActivityRetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public abstract ActivityRetainedLifecycle a();

    public abstract ActivityComponentBuilder b();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return b();
    }

    /**
     * Hilt's retained-component manager reads the lifecycle through this getter. The getter
     * returns exactly what the subclass's accessor gives.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return a();
    }
}
