// Generated Hilt activity-retained component base (stands in for the annotation processor's output).
package z7;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * The component that outlives an activity's configuration changes; it builds the activity components.
 */
public abstract class ActivityRetainedC implements dagger.hilt.internal.GeneratedComponent, ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

  public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

  public abstract ActivityComponentBuilder activityComponentBuilder();
}
