/*
 * Base class for the region list fragment that hooks it into Hilt: attaching wraps the host
 * context and then injects members through a lazily created component manager. The wrapped context
 * lives in baseContext and is returned by getContext and used for layout inflation, so views
 * resolve through the component. Injection is guarded by a flag, so repeated attaches inject only
 * once, and it needs the context wrapped first.
 */
package com.zalririx.androidkit.region.list;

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

import app.community3.CommunityFragmentInjector;

public abstract class RegionListFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Created on the first initContext call and kept afterwards; every later attach and getContext
   * call reuses it.
   */
  private ContextWrapper baseContext;

  /**
   * Holds whether the get-context fix flag is disabled; when true, getContext returns the wrapper
   * even after detach.
   */
  private boolean contextChecked;

  /**
   * Volatile so the unlocked null check in getComponentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of the component manager.
  private final Object componentLock = new Object();

  /**
   * Flipped before the inject call, so a failed or nested call is not retried.
   */
  private boolean injected = false;

  /**
   * Package-private constructor limits subclasses to this package.
   */
  RegionListFragmentBase() {}

  // Injects the fragment's members once, through the generated component.
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((CommunityFragmentInjector) generatedComponent())
          .injectRegionListFragment(UnsafeCasts.<RegionListFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Superclass attach must come first so super.getContext is available to wrap; injection comes
    // last, before onCreate runs.
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = baseContext;
    // A wrapper made for one activity must not be reused with another: if baseContext already
    // exists and its activity differs from the one passed, checkState throws.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  private void initContext() {
    // Wraps once; a reattach to the same activity keeps the existing wrapper and flag.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
    // With no superclass context and the flag unset, returns null as a plain fragment would before
    // attach; with the flag set, the saved wrapper is still returned.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    // Handles a call made after the superclass has a context but before onAttach reached
    // initContext.
    initContext();
    return baseContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a fragment-bound wrapper around the inflater's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Default ViewModel factory combines this fragment with the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
