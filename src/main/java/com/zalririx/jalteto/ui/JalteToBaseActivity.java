/*
 * Sets up dependency injection for the JalteTo activity. A lazily built ActivityComponentManager
 * supplies the generated component, and a context-available listener added in the constructor
 * passes the activity to that component at most once. onCreate links the manager's
 * SavedStateHandleHolder to the default view-model creation extras when the application hosts a
 * generated component, and onDestroy clears that holder. The view-model factory wraps the
 * superclass's factory.
 */
package com.zalririx.jalteto.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import communityinjection.CheckInRequested;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalririx.common.ToolbarActivity;

/**
 * Base for JalteToActivity. It creates its component manager lazily and injects the
 * activity through the generated component.
 */
public abstract class JalteToBaseActivity extends ToolbarActivity implements GeneratedComponentManagerHolder {
  @Nullable
  private volatile ActivityComponentManager componentManager;

  @NonNull
  private final Object componentLock = new Object();

  /**
   * Stops a repeated context-available callback from injecting the activity a second time.
   */
  private boolean injected = false;

  JalteToBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        injectOnce();
      }
    });
  }

  private SavedStateHandleHolder componentReference;

  /**
   * componentReference is set only when the application is a GeneratedComponentManager, since &&
   * skips the assignment otherwise. Extras are supplied only while the holder reports itself
   * invalid.
   */
  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedComponentManager &&
        (componentReference = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      componentReference.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory receives the superclass factory as its fallback.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory()
    );
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  @CallSuper
  protected void onDestroy() {
    super.onDestroy();
    // This is null when onCreate skipped the holder because the application is not a
    // GeneratedComponentManager.
    if (componentReference != null) {
      componentReference.clear();
    }
  }

  // lazily created once, guarded by double-checked locking
  public final ActivityComponentManager componentManager() {
    // The volatile read lets this check run without the lock. The re-check inside the lock keeps
    // createComponentManager to a single call when threads race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  /**
   * Overridable factory for the manager; componentManager calls it at most once, under
   * componentLock.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (injected) return;

    // The flag is set before the component call, so if a cast below throws, the flag is already
    // true and a later callback will not retry.
    injected = true;
    // Both casts throw ClassCastException if the component does not implement CheckInRequested, or
    // if the unwrapped context is not a JalteToActivity.
    CheckInRequested _generated_component = (CheckInRequested) generatedComponent();
    _generated_component.onJalteToActivity(UnsafeCasts.<JalteToActivity>unsafeCast(this));
  }
}
