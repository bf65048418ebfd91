/*
 * Application base class that owns the Hilt application component and injects the running app into
 * it once, during onCreate. ApplicationComponentManager creates the component from the supplier
 * when it is first requested. The component is then cast to AppInjector and given this instance
 * cast to ZalririxApplication. A subclass must therefore really be a ZalririxApplication, and the
 * built component must implement AppInjector, or the casts fail at run time.
 */
package app.component2;

import android.app.Application;

import com.zalririx.android.ZalririxApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import io.sentry.android.core.performance.AppStartMetrics;
import z7.DaggerZalririxComponent;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * The factory builds AppComponent with an ApplicationContextModule bound to this application instance.
   */
  private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerZalririxComponent.builder()
          .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
          .build();
    }
  });
  private boolean injectionDone = false;

  public final ApplicationComponentManager getComponentHolder() {
    return this.componentHolder;
  }

  protected void injectApplication() {
    if (!this.injectionDone) {
      // The flag is set before injecting, so a repeated call skips injection even if the first
      // inject call threw.
      this.injectionDone = true;
      ((AppInjector) this.generatedComponent()).inject((ZalririxApplication) UnsafeCasts.unsafeCast(this));
    }

  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentHolder().generatedComponent();
  }

  @Override
  public void onCreate() {
    AppStartMetrics.onApplicationCreate(this);
    // Injection runs before super.onCreate and between Sentry's create and post-create calls, so
    // it falls inside that measured span.
    this.injectApplication();
    super.onCreate();
    AppStartMetrics.onApplicationPostCreate(this);
  }
}
