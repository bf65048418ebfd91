package com.zalririx.motiondata.service;

import Jh.h_2;

import Lh.c_2;
import Lh.e_2;

import motiondata.MotionDataServiceInjectable_Provider;

import android.app.Service;

// Base of MotionDataCollectionService that injects it when it is created.
abstract class MotionDataCollectionServiceBase extends Service implements
        c_2 {
    /**
     * Volatile so the unlocked null check in getComponentManager never sees a half-built manager.
     */
    private volatile h_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /** Returns the component manager, creating it once under the lock. */
    public final h_2 getComponentManager() {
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
    protected h_2 createComponentManager() {
        return new h_2(this);
    }

    /** Hook to inject concrete service. */
    protected void injectOnce() {
        if (injected) {
            return;
        }
        // Set before injecting so repeat calls do nothing, and a failed injection is not retried.
        injected = true;
        // Code will crash if injectOnce is called outside of MotionDataCollectionService.
        ((MotionDataServiceInjectable_Provider)this.k()).injectService(((MotionDataCollectionService) e_2.a(this)));
    }

    @Override
    public final Object k() {
        return getComponentManager().k();
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate() so members are set before any base creation logic runs.
        injectOnce();
        super.onCreate();
    }

}
