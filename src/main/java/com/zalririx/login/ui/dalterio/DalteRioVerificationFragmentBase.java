package com.zalririx.login.ui.dalterio;

import Jh.f_2;

import Lh.c_2;
import Lh.d_2;
import Lh.e_2;

import dalterio.DalteRioVerificationInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

// Base of DalteRioVerificationFragment that injects it when it is first attached.
abstract class DalteRioVerificationFragmentBase extends Fragment implements
        c_2 {
    /**
     * Wrapper around the context this fragment was attached with; returned by {@code getContext()}.
     */
    private ContextWrapper contextWrapper;

    private boolean disableGetContextFix;

    /**
     * Volatile so the unlocked null check in getComponentManager never sees a half-built manager
     * published by another thread.
     */
    private volatile f_2 componentManager;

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
        // Passes on the first attach, when no wrapper exists yet, or when f_2.d of the kept
        // wrapper is this same activity.
        d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later attaches reuse both.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), /*fragment=*/ this);
            disableGetContextFix = Fh.a_2.a(super.getContext());
        }
    }

    /** Returns the component manager, creating it once under the lock. */
    public final f_2 getComponentManager() {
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
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /** Hook to inject concrete fragment. */
    protected void injectOnce() {
        if (!injected) {
            // Set before injecting, so when both onAttach overloads run for one attach only one
            // injects; a failed injection is not retried.
            injected = true;
            ((DalteRioVerificationInjector) this.k()).inject(((DalteRioVerificationFragment) e_2.a(this)));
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
        return Ih.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /** Returns the generated component */
    @Override
    public final Object k() {
        return getComponentManager().k();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones rather than alters the host's inflater, so only this fragment's views get the new
        // context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

}
