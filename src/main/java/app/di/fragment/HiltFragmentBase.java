package app.di.fragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment base class that provides a Hilt component and injects the fragment once it is attached.
 */
public abstract class HiltFragmentBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {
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
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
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
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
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
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * Injects the fields of this fragment the first time it is attached.
     */
    protected void inject() {
        // The flag is set before the call, so an injection that throws is not retried on a later
        // attach.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((DatePickerFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Volatile, so the unlocked first check in componentManager() sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Returns the generated component held by the component manager.
     */
    @Override
    public final Object generatedComponent() {
        // Creates the component manager on first call if attach has not done so.
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a new context and leaves the one from super unchanged.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
