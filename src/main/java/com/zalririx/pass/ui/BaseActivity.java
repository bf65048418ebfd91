/*
 * Hilt base class for PassActivity. A context-available listener registered in the constructor
 * injects the activity once, through the generated component of an ActivityComponentManager built
 * on first use. onCreate passes the default view-model creation extras to the manager's
 * SavedStateHandleHolder while that holder reports itself invalid, and onDestroy clears the
 * holder. View models are created by Hilt's activity factory, which wraps the default factory.
 */
package com.zalririx.pass.ui;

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

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalririx.common.NavHostActivity;

/**
 * Base for PassActivity (its Hilt base). It creates its component manager lazily and injects the activity
 * through the generated component.
 */
public abstract class BaseActivity extends NavHostActivity implements GeneratedComponentManagerHolder {
  @Nullable
  private volatile ActivityComponentManager componentManager;

  @NonNull
  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseActivity() {
    // Registering in the constructor means the listener is in place before onCreate, when
    // context-available callbacks are dispatched, so injectOnce runs at that point.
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

  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedComponentManager &&
        (componentReference = componentManager().getSavedStateHandleHolder()).isInvalid()) {
      componentReference.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  // lazily created once, guarded by double-checked locking
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }

    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (injected) return;

    // The flag is set before the casts and the call, so a failing injection is not retried on a
    // later context-available callback.
    injected = true;
    // Both casts throw ClassCastException if the component does not implement
    // PassActivityInjector, or if the unwrapped context is not a PassActivity.
    PassActivityInjector _generated_component = (PassActivityInjector) generatedComponent();
    _generated_component.injectPassActivity(UnsafeCasts.<PassActivity>unsafeCast(this));
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    // The null check covers activities whose application is not a GeneratedComponentManager, where
    // injectIfNeeded never stored a holder.
    if (componentReference != null) {
      componentReference.clear();
    }
  }
}
