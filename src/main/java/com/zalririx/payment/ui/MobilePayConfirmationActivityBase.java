/*
 * Adds Hilt injection to an AppCompat activity. The constructor registers a context-available
 * listener, so inject runs during activity creation inside super.onCreate, before initExtras.
 * onCreate then connects the SavedStateHandleHolder from the ActivityComponentManager to the
 * default creation extras, and onDestroy clears it. The component manager is built lazily under a
 * lock on first use and supplies the component that performs injection.
 */
package com.zalririx.payment.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.activity.contextaware.OnContextAvailableListener;
import mobilepay.MobilePayActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class MobilePayConfirmationActivityBase extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder creationExtrasHolder;

  MobilePayConfirmationActivityBase() {
    // Registered in the constructor so the listener is in place before onCreate dispatches the
    // context-available event.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initExtras() {
    // Skipped unless the application is a GeneratedComponentManagerHolder. The holder then stays null, which onDestroy
    // checks for.
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      creationExtrasHolder = getComponentManager().getSavedStateHandleHolder();
      // An invalid holder gets the current default creation extras; a holder that is already valid
      // keeps its extras.
      if (creationExtrasHolder.isInvalid()) {
        creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
    // Cleared after super.onDestroy, releasing the extras the holder was given in initExtras.
    if (creationExtrasHolder != null) {
      creationExtrasHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void inject() {
    // Runs once per instance even if the context-available event fires again; the instance is
    // handed to the injector as MobilePayConfirmationRelayActivity.
    if (!injected) {
      injected = true;
      ((MobilePayActivityInjector) generatedComponent()).injectActivity(
				UnsafeCasts.<MobilePayConfirmationRelayActivity>unsafeCast(this));
    }
  }
}
