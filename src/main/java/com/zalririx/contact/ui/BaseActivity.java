/*
 * Runs Hilt setup across the activity lifecycle: the constructor arranges injection, onCreate
 * primes the saved-state holder with the default view model creation extras, and onDestroy clears
 * it. Every component lookup goes through one lazily built manager.
 */
package com.zalririx.contact.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalririx.common.NavHostActivity;

/**
 * Hilt base of ContactActivity (the same-package BaseActivity it names): a navigation host whose
 * graph is the subclass's getLayoutResId(), with the Hilt component its contact fragment is
 * injected from and the Hilt view model factory.
 */
public abstract class BaseActivity extends NavHostActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder creationExtrasHolder;

  private boolean injected = false;

  BaseActivity() {
    // ComponentActivity fires this callback at the start of its onCreate, so injected fields are
    // set before subclass onCreate code reads them.
    addOnContextAvailableListener(context -> inject());
  }

  protected abstract int getLayoutResId();

  @Override
  public int getNavGraphId() {
    return getLayoutResId();
  }

  protected void inject() {
    if (!injected) {
      // Set before the call so a second callback never injects again.
      injected = true;
      ((z7.ActivityC) generatedComponent()).injectContactActivity(UnsafeCasts.<ContactActivity>unsafeCast(this));
    }
  }

  private void initExtras() {
    // Without a Hilt application the holder stays null, which onDestroy checks before clearing.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      creationExtrasHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are stored only while the holder is invalid, so extras it already holds are kept.
      if (creationExtrasHolder.isInvalid()) {
        creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt view models are built from the component and others go
    // to the wrapped factory.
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
    if (creationExtrasHolder != null) {
      creationExtrasHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // The volatile read skips the lock once the manager exists; the second check inside the lock
    // keeps racing threads to one manager.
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
