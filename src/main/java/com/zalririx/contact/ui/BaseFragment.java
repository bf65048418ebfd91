package com.zalririx.contact.ui;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

// Hilt base of ContactFragment (the same-package BaseFragment it names) that injects it when it is first attached.
public abstract class BaseFragment extends Fragment implements
        GeneratedComponentManager<Object> {
    /**
     * Wrapper around the context this fragment was attached with; returned by {@code getContext()}.
     */
    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    /**
     * Volatile so the unlocked null check in getComponentManager never sees a half-built manager
     * from another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // Super runs first so super.getContext() is already set when initContext reads it.
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet, or when FragmentComponentManager.d of the kept
        // wrapper is this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    /**
     * Package-private, so only classes in this package can subclass it, though the class is
     * public.
     */
    BaseFragment() {}

    /**
     * Only the first call builds the wrapper and reads the flag; later attaches reuse both.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component manager, creating it once under the lock. */
    public final FragmentComponentManager getComponentManager() {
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
     * Creates the component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Hook to inject concrete fragment. */
    protected void injectOnce() {
        if (!injected) {
            // Set before injecting, so when both onAttach overloads run for one attach only one
            // injects; a failed injection is not retried.
            injected = true;
            ((z7.FragmentC) this.generatedComponent()).injectContactFragment(((ContactFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // When detached and the flag is unset, returns null; otherwise returns the first wrapper,
        // even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Returns the generated component */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones rather than alters the host's inflater, so only this fragment's views get the new
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
