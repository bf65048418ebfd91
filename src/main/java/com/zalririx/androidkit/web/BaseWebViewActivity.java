package com.zalririx.androidkit.web;

import Lh.c_2;
import Lh.e_2;

import app.hilt.WebViewActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.context.b_2;

public abstract class BaseWebViewActivity extends AppCompatActivity
        implements c_2 {

    /**
     * Registered in the constructor so the listener exists before the context becomes available;
     * inject() then runs during super.onCreate.
     */
    BaseWebViewActivity() {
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Ih.a_2.a(this, super.getDefaultViewModelProviderFactory());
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
     * most once, even if threads race.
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

    /**
     * The injected flag makes this a one-shot call; later context callbacks do nothing.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((WebViewActivityInjector) k()).injectWebViewActivity(
                    (WebViewActivity) e_2.a(this));
        }
    }

    private boolean injected = false;
}
