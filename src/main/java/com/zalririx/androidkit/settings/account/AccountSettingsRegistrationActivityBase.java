/*
 * Base class for the account settings registration activity that, on top of ToolbarActivity,
 * passes itself to the component cast to RegistrationListener and manages a
 * SavedStateHandleHolder. The handoff runs from a context-available listener added in the
 * constructor, which fires inside super.onCreate. onCreate then fetches the holder and fills in
 * creation extras when it is invalid, and onDestroy clears it.
 */
package com.zalririx.androidkit.settings.account;

import app.settings.RegistrationListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.zalririx.common.ToolbarActivity;

public abstract class AccountSettingsRegistrationActivityBase extends ToolbarActivity implements GeneratedComponentManager<Object> {
  /**
   * Set only when the application implements GeneratedComponentManagerHolder, so it can be null at
   * onDestroy.
   */
  private SavedStateHandleHolder componentHolder;

  /**
   * Volatile to make the double-checked creation in getComponentManager publish a complete
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Raised before the component call, so the handoff happens at most once per instance.
   */
  private boolean injected = false;

  AccountSettingsRegistrationActivityBase() {
    // Registering in the constructor puts the listener in place before onCreate dispatches the
    // event.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels requested without their own factory go through this factory, built from the
    // activity and the superclass default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, by which point the listener has already run.
    initViewModelHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skips clearing when no holder was fetched because the application is not a component holder.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }

  /**
   * Returns the component manager used for this {@code ActivityComponentManager}
   */
  public final ActivityComponentManager getComponentManager() {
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
   * Creates instance of the {@code ActivityComponentManager} for this {@code ComponentActivity}.
   * Override this method to return a custom implementation.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects the activity's members once, through the generated component.
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((RegistrationListener) generatedComponent())
          .onRegistrationRequested(
              UnsafeCasts.<AccountSettingsRegistrationActivity>unsafeCast(this));
    }
  }

  private void initViewModelHolder() {
    // No component holder on the application means no holder is fetched and componentHolder stays
    // null.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      componentHolder = getComponentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives extras; a still-valid one keeps what it already has.
      if (componentHolder.isInvalid()) {
        componentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
