/*
 * Gives a fragment a component-aware context and injects its dependencies on attach. Either
 * onAttach overload builds the context wrapper once and then casts the lazily created component to
 * CompanionAdapter for injection. getContext and onGetLayoutInflater hand out wrapped contexts, so
 * callers and inflated views resolve through this fragment's component. View models come from a
 * factory wrapped by DefaultViewModelFactories.
 */
package com.zalririx.mitavio.ui;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import mitavio.CompanionAdapter;

public abstract class MitaVioInjectedFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext = null;
    private boolean contextReady = false;
    /**
     * Declared volatile for the double-checked lock in getComponentManager.
     */
    private volatile FragmentComponentManager componentManager = null;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach because componentContext is still null. On a later attach it
        // fails if the wrapper's activity differs from the new one.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    MitaVioInjectedFragment() { }

    /**
     * Builds the wrapper from the first attached context and reuses it afterwards. contextReady
     * records whether the get-context fix is disabled, and getContext relies on that after detach.
     */
    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final FragmentComponentManager getComponentManager() {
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
        // The flag keeps injection to one run even when both onAttach overloads fire.
        if (!this.injected) {
            this.injected = true;
            ((CompanionAdapter)this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // Once detached, super.getContext() is null. With the fix enabled, contextReady is false
        // and this returns null. With the fix disabled, the old wrapper is still returned.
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
        // Clones the inflater over a wrapper so inflated views get a context tied to this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
