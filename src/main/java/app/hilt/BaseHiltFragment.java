/*
 * Base fragment that wraps its host context for Hilt and injects itself once on attach. Both
 * onAttach overloads create the context wrapper first and then run injection, in that order.
 * Injection gets the component from a lazily created component manager and casts it to
 * FragmentInjector. getContext and onGetLayoutInflater hand out the wrapped context. The default
 * ViewModel factory is routed through Hilt's fragment factory.
 */
package app.hilt;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that wraps its context for Hilt and injects itself on first attach.
 */
public abstract class BaseHiltFragment extends Fragment
    implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach and kept afterwards. The check in onAttach(Activity) depends on
     * it staying tied to that first activity.
     */
    private ContextWrapper contextWrapper;

    /**
     * Volatile, so the double-checked read in getComponentManager sees a fully built manager
     * without taking the lock.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Makes injection run once, even if both onAttach overloads run or the fragment is attached
     * again.
     */
    private boolean injected = false;

    /**
     * Read once, when the wrapper is created. While false, getContext returns null whenever the
     * fragment has no base context.
     */
    private boolean disableGetContextFix;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails when a wrapper already exists for a different activity, because the kept wrapper
        // would otherwise keep pointing at the old activity.
        Preconditions.checkState(wrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    BaseHiltFragment() {
        super();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext() is used because the overridden getContext would call back into
            // this method.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // First check without the lock for speed, then a second check under componentLock, so only
        // one manager is created when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Subclasses may override this to provide a different component manager.
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before calling the injector, so a re-entrant attach during injection does not
            // inject twice.
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // generatedComponent() must return a FragmentInjector for this cast to hold.
            injector.injectFragment2((WebViewFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment reports no context instead of the wrapper left
        // over from an earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory that the superclass returns.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get the context from FragmentComponentManager.createContextWrapper rather than the plain
        // inflater's.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
