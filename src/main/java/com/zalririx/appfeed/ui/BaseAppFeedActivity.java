package com.zalririx.appfeed.ui;

import Lh.c_2;
import Lh.e_2;

import app.feed.ui.AppFeedListener;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.context.b_2;

public abstract class BaseAppFeedActivity extends ComponentActivity implements c_2 {

    /**
     * Registered in the constructor so the listener exists before the context becomes available;
     * inject() then runs during super.onCreate.
     */
    BaseAppFeedActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new b_2() {

            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Only applies when the application is an Lh.b_2; otherwise componentManager stays null.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof Lh.b_2) {
            componentManager = getComponentHolder().b();
            if (componentManager.b())
                componentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object k() {
        return getComponentHolder().k();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // componentManager is only assigned in injectIfNeeded, so it may still be null here.
        if (componentManager != null)
            componentManager.a();
    }

    private volatile Jh.a_2 componentHolder;

    private final Object componentLock = new Object();

    private Jh.g_2 componentManager;

    /**
     * Double-checked locking: the volatile field and the lock make createComponentHolder run at
     * most once, even under racing threads.
     */
    public final Jh.a_2 getComponentHolder() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = createComponentHolder();
                }
            }
        }
        return componentHolder;
    }

    protected Jh.a_2 createComponentHolder() {
        return new Jh.a_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Ih.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag makes this one-shot; repeated context callbacks do nothing.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AppFeedListener) k()).onFeedActivity(
                    (AppFeedActivity) e_2.a(this));
        }
    }

    private boolean injected = false;
}
