package com.zalririx.motiondata.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.motiondata3.MotionDataServiceInjectable;

import android.app.Service;

// Base of MotionDataCollectionService that injects it when it is created.
public abstract class MotionDataCollectionServiceBase extends Service implements
        GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in getComponentManager never sees a half-built manager.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /** Returns the component manager, creating it once under the lock. */
    public final ServiceComponentManager getComponentManager() {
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
     * Creates the component manager for this service.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    /** Hook to inject concrete service. */
    protected void injectOnce() {
        if (injected) {
            return;
        }
        // Set before injecting so repeat calls do nothing, and a failed injection is not retried.
        injected = true;
        // Code will crash if injectOnce is called outside of MotionDataCollectionService.
        ((MotionDataServiceInjectable)this.generatedComponent()).injectService(((MotionDataCollectionService) UnsafeCasts.unsafeCast(this)));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate() so members are set before any base creation logic runs.
        injectOnce();
        super.onCreate();
    }

}
