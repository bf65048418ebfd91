/*
 * Gives a dialog fragment a component-aware context and injects its dependencies on attach. Either
 * onAttach overload builds the context wrapper once and then casts the lazily created component to
 * SmartStopCountdownFragmentComponent for injection. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so views resolve through this fragment's component. View models come from a
 * factory wrapped by DefaultViewModelFactories.
 */
package com.zalririx.mitavio.ui.countdown;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import countdown.SmartStopCountdownFragmentComponent;

public abstract class MitaVioCountdownInjectedFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * Left at its default of false until ensureContext sets it from the fix flag.
     */
    private boolean contextReady;
    /**
     * Declared volatile so the double-checked lock publishes a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock;
    private boolean injected;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach because componentContext is null. A reattach to a different
        // activity throws IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    MitaVioCountdownInjectedFragment() {
        this.componentManager = null;
        // The lock is final, so it must be assigned here. The other two assignments repeat the
        // defaults.
        this.componentLock = new Object();
        this.injected = false;
    }

    private void ensureContext() {
        // The wrapper is created once, from the first non-repeated attach, and later attaches keep
        // it.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked read avoids synchronizing once the manager exists. The locked re-check
        // prevents two managers from being built.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // Setting the flag first means the second onAttach overload skips injection.
        if (!this.injected) {
            this.injected = true;
            ((SmartStopCountdownFragmentComponent)this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // After detach, this returns null only when the fix is enabled. For example, with the fix
        // disabled, contextReady is true and the stale wrapper is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context so dialog views see this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
