/*
 * Base activity that performs Hilt injection for the app feed screen, built on ComponentActivity.
 * A context-available listener registered in the constructor triggers inject(), which passes the
 * activity once to the generated component cast to AppFeedListener. That component comes from an
 * ActivityComponentManager created lazily under a lock. onCreate then fetches the saved-state
 * holder after super.onCreate, and onDestroy clears it when one was obtained.
 */
package com.zalririx.appfeed.ui;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.feed.ui.AppFeedListener;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class BaseAppFeedActivity extends ComponentActivity implements GeneratedComponentManager<Object> {

    /**
     * Only same-package subclasses can call this constructor. The listener must be registered
     * before the activity's context becomes available, or injection would never run.
     */
    BaseAppFeedActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {

            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Only applies when the application is an dagger.hilt.internal.GeneratedComponentManagerHolder; otherwise componentManager stays null.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManagerHolder) {
            componentManager = getComponentHolder().getSavedStateHandleHolder();
            // Extras are only supplied while the holder reports itself invalid, so a holder that
            // is already set up is left untouched.
            if (componentManager.isInvalid())
                componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (componentManager != null)
            componentManager.clear();
    }

    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentHolder;

    private final Object componentLock = new Object();

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder componentManager;

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentHolder() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    // Creation goes through the overridable createComponentHolder. It is guarded
                    // by a second null check under componentLock so that racing threads share one
                    // manager.
                    componentHolder = createComponentHolder();
                }
            }
        }
        return componentHolder;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentHolder() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector call so a repeated callback cannot inject twice.
            injected = true;
            ((AppFeedListener) generatedComponent()).onFeedActivity(
                    (AppFeedActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;
}
