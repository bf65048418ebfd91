package app.component2;

import android.app.Application;

import com.zalririx.android.ZalririxApplication;

public abstract class BaseApplication extends Application implements Lh.c_2 {
  /**
   * The factory builds AppComponent with a Kh.a_2 module bound to this application instance.
   */
  private final Jh.d_2 componentHolder = new Jh.d_2(new Jh.e_2() {
    @Override
    public Object get() {
      return AppComponent.builder()
          .appContextModule(new Kh.a_2(BaseApplication.this))
          .build();
    }
  });
  private boolean injectionDone = false;

  public final Jh.d_2 getComponentHolder() {
    return this.componentHolder;
  }

  protected void injectApplication() {
    // The flag makes injection run at most once, even if injectApplication is called again.
    if (!this.injectionDone) {
      this.injectionDone = true;
      ((AppInjector) this.k()).inject((ZalririxApplication) Lh.e_2.a(this));
    }

  }

  @Override
  public final Object k() {
    return this.getComponentHolder().k();
  }

  @Override
  public void onCreate() {
    io.sentry.android.core.performance.e_2.r(this);
    // Injection runs before super.onCreate, so the injected fields are already set when the base
    // onCreate runs.
    this.injectApplication();
    super.onCreate();
    io.sentry.android.core.performance.e_2.s(this);
  }
}
