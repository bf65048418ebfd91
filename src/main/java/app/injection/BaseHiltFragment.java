package app.injection;

import Fh.a_2;

import Lh.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class for a fragment: sets up the component manager, wraps the context and injects
 * the fragment's members when it is attached.
 */
public abstract class BaseHiltFragment extends o_2
        implements Lh.c_2 {

    /**
     * Set once by initContext from the first attach context and reused for every later getContext
     * call.
     */
    private ContextWrapper baseContext;
    /**
     * Captured together with baseContext so getContext can still answer after super.getContext()
     * turns null.
     */
    private boolean contextAvailable;

    /**
     * Created lazily; creation is guarded by {@link #componentLock}.
     */
    private volatile Jh.f_2 componentManager;

    /**
     * Lock for the first creation of componentManager only; reads after that take no lock.
     */
    private final Object componentLock = new Object();

    /**
     * Set before the injection call, so injection runs at most once even if it throws or both
     * onAttach overloads fire.
     */
    private boolean injected = false;

    BaseHiltFragment() {}

    /**
     * Both onAttach overloads init and inject; initContext and the injected flag make a second
     * call a no-op.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, while baseContext is still null; a later attach must match
        // the first context.
        d_2.c(baseContext == null ||
                        Jh.f_2.d(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    private void initContext() {
        // Only the first call wraps the context; later calls keep that wrapper.
        if (baseContext == null) {
            baseContext = Jh.f_2.b(super.getContext(), this);
            contextAvailable =a_2.a(super.getContext());
        }
    }

    /**
     * Delegates to the component manager, creating it on first use.
     */
    @Override
    public final Object k() {
        return componentManager().k();
    }

    public final Jh.f_2 componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager.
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
    protected Jh.f_2 createComponentManager() {
        return new Jh.f_2(this);
    }

    /**
     * This method is called to inject the Fragment if it was not already done.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ComponentProvider) k()).setComponentBuilder((PhysicalActivityPermissionFragment) Lh.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when no context has ever been available; after that the cached wrapper
        // is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Ih.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so views inflated by this fragment use the context built here.
        return inflater.cloneInContext(Jh.f_2.c(inflater, this));
    }
}
