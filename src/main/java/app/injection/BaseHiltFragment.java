/*
 * Base fragment that hooks into Dagger Hilt. On attach it wraps the host context in a Hilt context
 * wrapper, then passes itself once to its generated component through
 * ComponentProvider.setComponentBuilder. The component comes from a lazily created
 * FragmentComponentManager, which both generatedComponent and injection use. getContext, the
 * default view model factory and the layout inflater are overridden so that context, view models
 * and inflated views all go through Hilt.
 */
package app.injection;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class for a fragment: sets up the component manager, wraps the context and injects
 * the fragment's members when it is attached.
 */
public abstract class BaseHiltFragment extends Fragment
        implements GeneratedComponentManager<Object> {

    /**
     * Created on the first attach and then reused, never reset, so later getContext calls return
     * this same wrapper.
     */
    private ContextWrapper baseContext;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext
     * returns the stored wrapper even while the fragment is detached.
     */
    private boolean contextAvailable;

    /**
     * Created lazily; creation is guarded by {@link #componentLock}.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before injecting, so injection happens only once even when both onAttach overloads run
     * for one attach.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in app.injection can extend it.
     */
    BaseHiltFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is accepted only if it resolves to the same activity as the existing
        // wrapper; any other activity makes checkState throw, because the stored wrapper would
        // still point to the old one.
        Preconditions.checkState(baseContext == null ||
                        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    private void initContext() {
        if (baseContext == null) {
            baseContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable =FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets other threads see the fully built
        // manager without taking the lock on every call.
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
     * Creates the component manager to which this fragment delegates. Subclasses may override
     * this method to supply a different one.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * This method is called to inject the Fragment if it was not already done.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ComponentProvider) generatedComponent()).setComponentBuilder((PhysicalActivityPermissionFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless contextAvailable is true; otherwise it makes sure
        // the wrapper exists and returns it.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt context wrapper, so views inflated for this fragment see
        // that wrapped context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
