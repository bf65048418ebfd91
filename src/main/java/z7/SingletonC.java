// Generated Hilt singleton component base (stands in for the annotation processor's output).
package z7;

import java.util.Set;

import app.component2.AppInjector;
import com.zalririx.android.ZalririxApplication;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * The application's component: the entry points that Hilt's managers and BaseApplication read.
 */
public abstract class SingletonC implements dagger.hilt.internal.GeneratedComponent, AppInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

  /**
   * Read by Hilt's ServiceComponentManager to build a service component, whose base here is
   * ServiceC.
   */
  public abstract ServiceComponentBuilder serviceComponentBuilder();

  public abstract void injectZalririxApplication(ZalririxApplication application);

  /**
   * Raw Set with no element type, read through the FragmentGetContextFix entry point this class
   * implements; its entries are unchecked.
   */
  public abstract Set getDisableFragmentGetContextFix();

  /**
   * Builds the activity-retained component, whose base here is ActivityRetainedC, through the
   * retained-component builder entry point.
   */
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

  /**
   * Final bridge: an inject call with the application is forwarded to injectZalririxApplication,
   * which the subclass implements.
   */
  @Override
  public final void inject(ZalririxApplication application) {
    injectZalririxApplication(application);
  }
}
