/*
 * Adds Hilt injection to a ToolbarActivity subclass. The constructor registers a listener that
 * calls inject once the activity's context is available, so injection comes before initExtras,
 * which runs after super.onCreate. inject pulls the component from a lazily created
 * ActivityComponentManager and injects the activity at most once. initExtras feeds the default
 * creation extras to the manager's SavedStateHandleHolder, which onDestroy clears.
 */
package com.zalririx.promotion.ui;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import com.zalririx.common.ToolbarActivity;
import promotion.ui.PromotionsRegistrationInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class PromotionsRegistrationActivityBase extends ToolbarActivity implements GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder creationExtrasHolder;

  PromotionsRegistrationActivityBase() {
    // Added during construction so the listener is present when creation dispatches the
    // context-available event.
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
    // Skipped unless the application is an dagger.hilt.internal.GeneratedComponentManagerHolder. The holder then stays null, and onDestroy
    // guards against that.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManagerHolder) {
      creationExtrasHolder = getComponentManager().getSavedStateHandleHolder();
      if (creationExtrasHolder.isInvalid()) {
        creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels requested through the default provider go through Hilt's activity factory, which
    // falls back to the super factory.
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
    // super.onDestroy runs first; the holder's extras are then cleared, if initExtras set the
    // holder.
    super.onDestroy();
    if (creationExtrasHolder != null) {
      creationExtrasHolder.clear();
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so only one manager is created, even if several threads pass
        // the first null check together.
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
    // The flag is set before the call, so a second context-available event does not inject again;
    // the cast to PromotionsRegistrationActivity fails for other subclasses.
    if (!injected) {
      injected = true;
      ((PromotionsRegistrationInjector) generatedComponent()).injectPromotionsRegistrationActivity(
				(PromotionsRegistrationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
