/*
 * Base activity under NavHostActivity that wires JourneyHistoryActivity into Hilt. The
 * constructor's context listener runs injectJourneyHistoryActivity, which obtains a
 * JourneyHistoryActivityInjector from generatedComponent() and injects this instance as a
 * JourneyHistoryActivity. generatedComponent() delegates to a single ActivityComponentManager
 * built on first use. onCreate stores the manager's SavedStateHandleHolder, which onDestroy
 * clears, and Hilt's activity factory wraps the default view-model factory.
 */
package com.zalririx.androidkit.history.journey;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.history3.JourneyHistoryActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalririx.common.NavHostActivity;

/**
 * Hilt base class for {@link JourneyHistoryActivity}.
 */
public abstract class JourneyHistoryBaseActivity extends NavHostActivity implements GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Null until initInjection runs with an application that is a GeneratedComponentManagerHolder.
   */
  private SavedStateHandleHolder componentHelper;

  private boolean injected = false;

  JourneyHistoryBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectJourneyHistoryActivity();
          }
        });
  }

  private void initInjection() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManagerHolder) {
      final ActivityComponentManager componentManager = getComponentManager();
      this.componentHelper = componentManager.getSavedStateHandleHolder();
      if (this.componentHelper.isInvalid()) {

        this.componentHelper.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Creation happens at most once per instance; volatile plus the inner recheck keep two threads
    // from both creating a manager.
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

  protected void injectJourneyHistoryActivity() {
    // Marked before injecting, so repeated context callbacks inject only once.
    if (!injected) {
      injected = true;
      final JourneyHistoryActivityInjector foo = (JourneyHistoryActivityInjector)generatedComponent();
      foo.inject((JourneyHistoryActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

    // Hilt view models are built by Hilt's factory, and other classes go to the factory from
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
    // If not null it has been initialized in onCreate(...) method
    if (componentHelper != null) {
      componentHelper.clear();
    }
  }
}
