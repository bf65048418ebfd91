/*
 * Base class for the settings activity that injects its members through a lazily built
 * ActivityComponentManager and keeps a SavedStateHandleHolder in step with the activity's
 * lifecycle. Injection runs from a context-available listener registered in the constructor, which
 * fires during super.onCreate. After super.onCreate, onCreate fetches the holder from the
 * component manager and gives it creation extras when it is invalid, and onDestroy clears it.
 */
package com.zalririx.androidkit.settings;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.settingsmain.SettingsActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class SettingsActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

  /**
   * Set only when the application implements GeneratedComponentManagerHolder; otherwise it stays
   * null, which is why onDestroy checks it.
   */
  private SavedStateHandleHolder componentHolder;

  /**
   * Volatile so the double-checked read in getComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the inject call, so the listener injects at most once per instance.
   */
  private boolean injected = false;

  SettingsActivityBase() {
    // Registering in the constructor puts the listener in place before onCreate dispatches the
    // context-available event.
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
    // ViewModels obtained without an explicit factory go through this factory, built from the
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
    // Runs after super.onCreate, by which time the context listener has already injected members.
    initViewModelHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application holds no component manager, in which case there is nothing to
    // clear.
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
      ((SettingsActivityComponent) generatedComponent())
          .injectSettingsActivity(UnsafeCasts.<SettingsActivity>unsafeCast(this));
    }
  }

  private void initViewModelHolder() {
    // Without an application component holder, no holder is fetched and componentHolder stays
    // null.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      componentHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports invalid; a valid holder keeps what it
      // already has.
      if (componentHolder.isInvalid()) {
        componentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
