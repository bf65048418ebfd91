package com.zalririx.androidkit.history.journey;

import Jh.a_2;
import Jh.g_2;

import Lh.c_2;
import Lh.e_2;

import app.history3.JourneyHistoryActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalririx.common.NavHostActivity;

/**
 * Hilt base class for {@link JourneyHistoryActivity}.
 */
public abstract class JourneyHistoryBaseActivity extends NavHostActivity implements c_2 {

  /**
   * Only the locked branch writes this; volatile makes the lock-free read safe to return.
   */
  private volatile a_2 componentManager;

  private final Object lock = new Object();

  private g_2 componentHelper;

  /**
   * Ensures injectJourneyHistoryActivity injects at most once.
   */
  private boolean injected = false;

  JourneyHistoryBaseActivity() {
    // The callback must be registered before the context becomes available, hence the constructor.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new g.b_2() {
          @Override
          public void a(Context context) {
            injectJourneyHistoryActivity();
          }
        });
  }

  private void initInjection() {
    // Any other application type leaves componentHelper null, and onDestroy then does nothing.
    if (getApplication() instanceof Lh.b_2) {
      final a_2 componentManager = getComponentManager();
      this.componentHelper = componentManager.b();
      if (this.componentHelper.b()) {

        this.componentHelper.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final a_2 getComponentManager() {
    // Checked again inside the lock so a thread that waited does not replace an existing manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Only call from {@link #getComponentManager()}. Override to provide a custom implementation. */
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  protected void injectJourneyHistoryActivity() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement
      // JourneyHistoryActivityInjector.
      final JourneyHistoryActivityInjector foo = (JourneyHistoryActivityInjector)k();
      foo.inject((JourneyHistoryActivity) e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

    return Ih.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object k() {

    return getComponentManager().k();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must follow super.onCreate; this is the only assignment of componentHelper.
    initInjection();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // If not null it has been initialized in onCreate(...) method
    if (componentHelper != null) {
      componentHelper.a();
    }
  }
}
