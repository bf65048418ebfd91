package app.di.fragment;

import Lh.c_2;
import Lh.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f0_2;

/**
 * Fragment base class that provides a Hilt component and injects the fragment once it is attached.
 */
public abstract class HiltFragmentBase extends androidx.fragment.app.m_2 implements c_2 {
    /**
     * Guards the one-time creation of componentManager, together with its volatile declaration.
     */
    private final Object componentLock = new Object();

    // Injection happens only once per fragment instance, even if it is attached again.
    private boolean injected = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        inject();
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltFragmentBase() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The condition holds on first attach, when no wrapper exists yet.
        d_2.c(
                wrapper == null || Jh.f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both attach callbacks run the same steps, so whichever one the platform calls, the
        // fragment is wrapped and injected.
        initContextIfNeeded();
        inject();
    }

    /**
     * Wraps the host context for Hilt if that has not been done yet.
     */
    private void initContextIfNeeded() {
        if (contextWrapper == null) {
            // The wrapper and disableGetContext are set together and only once, while the wrapper
            // is still null.
            contextWrapper = Jh.f_2.b(super.getContext(), this);
            disableGetContext = Fh.a_2.a(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final Jh.f_2 componentManager() {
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
    protected Jh.f_2 createComponentManager() {
        return new Jh.f_2(this);
    }

    /**
     * Injects the fields of this fragment the first time it is attached.
     */
    protected void inject() {
        // The flag is set before the call, so an injection that throws is not retried on a later
        // attach.
        if (!injected) {
            injected = true;
            ((FragmentInjector) k()).injectFragment((DatePickerFragment) Lh.e_2.a(this));
        }
    }

    private ContextWrapper contextWrapper;

    private boolean disableGetContext;

    @Override
    public Context getContext() {
        // Returns null only when the host context is gone and disableGetContext is false;
        // otherwise it returns the wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextIfNeeded();
        return contextWrapper;
    }

    /**
     * Lets Hilt wrap the default view model factory of this fragment.
     */
    @Override
    public f0_2.c_2 getDefaultViewModelProviderFactory() {
        return Ih.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Volatile, so the unlocked first check in componentManager() sees a fully built manager.
     */
    private volatile Jh.f_2 componentManager;

    /**
     * Returns the generated component held by the component manager.
     */
    @Override
    public final Object k() {
        // Creates the component manager on first call if attach has not done so.
        return componentManager().k();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a new context and leaves the one from super unchanged.
        return inflater.cloneInContext(Jh.f_2.c(inflater, this));
    }
}
