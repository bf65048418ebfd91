/*
 * Base activity that wires MainActivity into Hilt. The constructor registers a context listener,
 * so injectMainActivity runs when the context becomes available, which androidx dispatches from
 * inside super.onCreate, ahead of initInjection. Injection asks generatedComponent(), backed by a
 * lazily built ActivityComponentManager, for an ActivityInjector and passes it this instance.
 * initInjection then keeps the manager's SavedStateHandleHolder, onDestroy clears it, and view
 * models come from Hilt's activity factory.
 */
package com.zalririx.androidkit;

import app.activity.ActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class for {@link MainActivity}.
 */
public abstract class InjectedActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Read without the lock once created; volatile makes a manager built under the lock visible to
   * other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private SavedStateHandleHolder componentHelper;

  /**
   * Set before inject runs, so each instance is injected at most once even if the listener fires
   * again.
   */
  private boolean injected = false;

  InjectedActivity() {

    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectMainActivity();
          }
        });
  }

  private void initInjection() {
    // If the application is not a GeneratedComponentManagerHolder, no manager is created here and
    // componentHelper stays null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManagerHolder) {
      final ActivityComponentManager componentManager = getComponentManager();
      this.componentHelper = componentManager.getSavedStateHandleHolder();
      if (this.componentHelper.isInvalid()) {

        this.componentHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds Hilt view models and hands any other request to the factory from
    // super.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {

    return getComponentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initInjection();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Read into a local once, so the null check and clear act on the same holder.
    final SavedStateHandleHolder componentHelperTmp = this.componentHelper;
    if (componentHelperTmp != null) {
      componentHelperTmp.clear();
    }
  }

  /**
   * Returns the component manager, creating it once on first use.
   */
  public final ActivityComponentManager getComponentManager() {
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
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectMainActivity() {
    if (!injected) {
      injected = true;
      final ActivityInjector foo = (ActivityInjector)generatedComponent();
      foo.inject((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

}
