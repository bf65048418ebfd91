/*
 * Delays dependency injection until the activity has a context. The constructor registers a
 * context listener, and its callback casts the lazily built component to MitaVioActivityComponent
 * and injects into this instance. generatedComponent and the holder step in onCreate share one
 * component manager. The holder fetched after super.onCreate gets creation extras if it is
 * invalid, and onDestroy clears it. View models come from a factory wrapped by
 * DefaultViewModelFactories.
 */
package com.zalririx.mitavio.ui;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalririx.common.NavHostActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import mitavio.MitaVioActivityComponent;

/**
 * A base activity that lazily creates its component manager and injects
 * MitaVioSettingsActivity once a context is available.
 */
public abstract class MitaVioInjectedActivity extends NavHostActivity implements GeneratedComponentManager<Object> {
    private SavedStateHandleHolder injectionHolder;
    /**
     * Declared volatile so that the double-checked lock in getComponentManager publishes a fully
     * built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * Set before injection runs, so a repeat callback returns at once instead of injecting twice.
     */
    private boolean injected = false;

    MitaVioInjectedActivity() {
        super();

        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MitaVioInjectedActivity.this.injectActivity();
            }
        });
    }

    // Hands the default creation extras to the holder while it still needs them.
    private void initComponentHolder() {
        // When the application is not a GeneratedComponentManagerHolder, injectionHolder stays
        // null, and onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            injectionHolder = getComponentManager().getSavedStateHandleHolder();

            if (injectionHolder.isInvalid()) injectionHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The first read skips the lock once the manager is set. The second read, inside the lock,
        // stops two threads that both saw null from each building a manager.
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
     * Reached only through getComponentManager, so it runs once per activity unless two threads
     * race past both null checks, which the lock prevents.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Injection
    protected void injectActivity() {
        if (!injected) {
            injected = true;
                    // The component must be a MitaVioActivityComponent, or this cast throws
                    // ClassCastException.
                    MitaVioActivityComponent mitavioActivityComponentManager = (MitaVioActivityComponent)generatedComponent();

                    // unsafeCast does no runtime check. The inject call receives this activity
                    // typed as MitaVioSettingsActivity.
                    MitaVioSettingsActivity mitaVioSettingsActivity = UnsafeCasts.unsafeCast(this);

                    mitavioActivityComponentManager.inject(mitaVioSettingsActivity);

}
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models are created through this activity's
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an application without a component holder, where
        // initComponentHolder never set the field.
        if (injectionHolder != null) injectionHolder.clear();
    }
}
