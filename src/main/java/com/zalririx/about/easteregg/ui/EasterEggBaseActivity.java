/*
 * Hilt base for the easter-egg activity. The constructor registers a context-available listener
 * that injects the activity once through its generated component. A lazily built component manager
 * backs the injection, the component and the saved-state holder. onCreate fills that holder with
 * default creation extras when the application holds a Hilt component, and onDestroy clears it.
 */
package com.zalririx.about.easteregg.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalririx.common.ToolbarActivity;

/**
 * Hilt base of EasterEggActivity: it gives the activity its Hilt component and the Hilt view model factory,
 * and injects the activity through the activity component once a context is available.
 */
public abstract class EasterEggBaseActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder creationExtrasHolder;

  private boolean injected = false;

  EasterEggBaseActivity() {
    // ComponentActivity dispatches this listener inside super.onCreate, so injected fields are set
    // before subclass code after that call reads them.
    addOnContextAvailableListener(context -> inject());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a second dispatch skips injection and a failed
      // injection is not retried.
      injected = true;
      ((z7.ActivityC) generatedComponent()).injectEasterEggActivity(UnsafeCasts.<EasterEggActivity>unsafeCast(this));
    }
  }

  private void initExtras() {
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      creationExtrasHolder = getComponentManager().getSavedStateHandleHolder();
      // Only a holder that reports itself invalid gets the current default extras. A valid one
      // keeps what it has.
      if (creationExtrasHolder.isInvalid()) {
        creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so Hilt view models come from the component and others fall
    // through to the default factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initExtras();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This stays null when the application is not a Hilt component holder, because initExtras then
    // sets nothing.
    if (creationExtrasHolder != null) {
      creationExtrasHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking. The volatile field lets the unlocked check skip the lock once the
    // manager is set, and the locked recheck keeps it to one manager per activity.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }
}
