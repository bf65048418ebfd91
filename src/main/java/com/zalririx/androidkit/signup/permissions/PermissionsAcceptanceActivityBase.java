package com.zalririx.androidkit.signup.permissions;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.injection.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Hilt base of PermissionsAcceptanceActivity, written as the other activities' generated bases. It injects
 * members when a context becomes available and keeps the saved-state holder for Hilt view models.
 */
public abstract class PermissionsAcceptanceActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the double-checked read in getComponentManager sees a finished manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so injection happens at most once, even after an exception.
   */
  private boolean injected = false;

  private SavedStateHandleHolder componentHolder;

  PermissionsAcceptanceActivityBase() {
    // Registered in the constructor so the listener exists before onCreate and injection runs
    // within super.onCreate.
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

  /**
   * Returns the component manager used for this {@code ActivityComponentManager}
   */
  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the manager is built once, and the lock is taken only while it is
    // null.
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
      ((ActivityInjector) generatedComponent())
          .inject(UnsafeCasts.<PermissionsAcceptanceActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, once the listener has injected the activity.
    initViewModelHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManagerHolder.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }

  private void initViewModelHolder() {
    // Only a Hilt application supplies a holder; otherwise componentHolder stays null.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      componentHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder is invalid, and a valid holder keeps its own.
      if (componentHolder.isInvalid()) {
        componentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
