/*
 * Base activity under NavHostActivity that wires HistoryActivity into Hilt. A context listener
 * added in the constructor calls injectHistoryActivity, which casts generatedComponent() to
 * HistoryActivityCallback and hands it this instance cast to HistoryActivity. The component comes
 * from one ActivityComponentManager per instance, created lazily under a lock. onCreate stores the
 * manager's SavedStateHandleHolder, giving it view-model creation extras when it reports invalid,
 * and onDestroy clears it.
 */
package com.zalririx.androidkit.history;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.history2.HistoryActivityCallback;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalririx.common.NavHostActivity;

/**
 * Hilt base class for {@link HistoryActivity}.
 */
public abstract class HistoryBaseActivity extends NavHostActivity implements GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private SavedStateHandleHolder componentHelper;

  /**
   * Guards injectHistoryActivity so the callback reaches the component only once per instance.
   */
  private boolean injected = false;

  HistoryBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectHistoryActivity();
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
    // Double-checked: the outer test skips locking once the manager exists, and the inner one
    // keeps two racing threads from each building one.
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

  protected void injectHistoryActivity() {
    // The flag flips before the call, so if onHistoryActivity throws, a later call does not retry
    // it.
    if (!injected) {
      injected = true;
      // Fails with ClassCastException if the component does not implement HistoryActivityCallback
      // or this is not a HistoryActivity.
      final HistoryActivityCallback foo = (HistoryActivityCallback)generatedComponent();
      foo.onHistoryActivity((HistoryActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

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
