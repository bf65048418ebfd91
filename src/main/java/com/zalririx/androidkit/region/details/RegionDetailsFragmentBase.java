/*
 * Base class for the region details fragment that wires it into Hilt: on attach it wraps the host
 * context, then injects members through the component that getComponentManager builds lazily. The
 * wrapper is kept in baseContext and is what getContext and the layout inflater hand out, so
 * callers and inflated views see the component-aware context. Injection reaches
 * generatedComponent, so it runs from onAttach after the context is wrapped, and the injected flag
 * keeps repeated attaches from injecting twice.
 */
package com.zalririx.androidkit.region.details;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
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

import app.region.details.PositionMonitorRegistration;

public abstract class RegionDetailsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Wrapped host context, created on the first initContext call and kept for the life of the
   * instance, so later attaches reuse it.
   */
  private ContextWrapper baseContext;

  /**
   * True when the get-context fix flag is disabled; getContext then keeps returning baseContext
   * even after the superclass context turns null.
   */
  private boolean contextChecked;

  /**
   * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of the component manager.
  private final Object componentLock = new Object();

  /**
   * Set before the inject call runs, so a second call skips injection even if the first one threw.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  RegionDetailsFragmentBase() {}

  // Injects the fragment's members once, through the generated component.
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((PositionMonitorRegistration) generatedComponent())
          .injectRegionDetailsFragment(UnsafeCasts.<RegionDetailsFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // The superclass attaches first so super.getContext is set before initContext wraps it, and
    // injection follows so members are ready before onCreate.
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = baseContext;
    // Once baseContext exists, the activity it wraps must be the one passed now; attaching to a
    // different activity makes checkState throw with the message below.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  private void initContext() {
    // Only the first call wraps, so attach, detach and reattach to the same activity keep the
    // first wrapper and the first flag value.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager used for this {@code FragmentComponentManager}
   */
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
   * Creates instance of the {@code FragmentComponentManager} for this {@code
   * Fragment}.
   *
   * <p>Override this method to return a custom implementation.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before attach the superclass context is null, so null is returned unless contextChecked was
    // set true earlier, in which case a detached fragment still gets the old wrapper.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    // Covers a call that arrives once the superclass has a context but before onAttach ran
    // initContext.
    initContext();
    return baseContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views are inflated against a wrapper tied to this fragment around the inflater's own
    // context, not the plain activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels requested without an explicit factory go through this factory, built from the
    // fragment and the superclass default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
