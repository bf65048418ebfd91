/*
 * Adds Hilt injection to a NavHostActivity subclass. A context-available listener registered in
 * the constructor triggers inject, which casts the component of the lazily built
 * ActivityComponentManager to PromotionsActivityInjector and injects the activity once. After
 * super.onCreate, initExtras connects the component manager's SavedStateHandleHolder to the
 * default ViewModel creation extras, and onDestroy clears that holder. ViewModels come from Hilt's
 * activity factory wrapping the default one.
 */
package com.zalririx.promotion.ui;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import com.zalririx.common.NavHostActivity;
import promotion.ui.PromotionsActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class PromotionsActivityBase extends NavHostActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a thread reading it outside the lock in getComponentManager sees a fully
   * constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder creationExtrasHolder;

  PromotionsActivityBase() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initExtras() {
    // Only when the application is an dagger.hilt.internal.GeneratedComponentManagerHolder. Otherwise creationExtrasHolder stays null, which
    // onDestroy checks for.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManagerHolder) {
      creationExtrasHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are set only on an invalid holder; a holder that is already valid keeps what it
      // has.
      if (creationExtrasHolder.isInvalid()) {
        creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Marked before the injector call, so injection happens at most once per instance; the
      // explicit cast throws ClassCastException unless this is a PromotionsActivity.
      injected = true;
      ((PromotionsActivityInjector) generatedComponent()).injectPromotionsActivity(
				(PromotionsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's default factory so Hilt can supply the ViewModels it knows about and
    // hand the rest to the default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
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
}
