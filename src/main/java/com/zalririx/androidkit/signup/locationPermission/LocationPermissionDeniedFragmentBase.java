/*
 * Base class for the location-permission-denied fragment that ties it into Hilt: onAttach wraps
 * the host context and then injects members through the component cast to
 * LocationPermissionDeniedComponent. baseContext holds that wrapper, and getContext and the layout
 * inflater use it so views resolve through the component. The component manager is created lazily
 * under a lock, and a flag keeps injection to one call however many times the fragment attaches.
 */
package com.zalririx.androidkit.signup.locationPermission;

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

import app.locationpermission.LocationPermissionDeniedComponent;

public abstract class LocationPermissionDeniedFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Wrapper built on the first initContext call and reused by every later attach and getContext
   * call.
   */
  private ContextWrapper baseContext;

  /**
   * Records whether the get-context fix flag is disabled; when true, getContext hands back the
   * wrapper even after detach.
   */
  private boolean contextChecked;

  /**
   * Volatile so the double-checked creation publishes a complete manager to readers outside the
   * lock.
   */
  private volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of the component manager.
  private final Object componentLock = new Object();

  /**
   * Raised before injecting, so a second attach, or a retry after a throw, does not inject again.
   */
  private boolean injected = false;

  /**
   * Package-private, so subclasses must live in this package.
   */
  LocationPermissionDeniedFragmentBase() {}

  // Injects the fragment's members once, through the generated component.
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((LocationPermissionDeniedComponent) generatedComponent())
          .injectLocationPermissionDeniedFragment(
              UnsafeCasts.<LocationPermissionDeniedFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // The superclass attaches first, giving initContext a context to wrap, and injection then
    // finishes before onCreate.
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = baseContext;
    // Guards against reuse across activities: with a wrapper already present, its activity must
    // equal the one passed, or checkState throws.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  private void initContext() {
    // Wraps only once; e.g. attach, detach, then attach to the same activity again leaves the
    // first wrapper and flag untouched.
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
    // Returns null before attach unless contextChecked is true; with it true, the saved wrapper is
    // returned even after the superclass context is gone.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    // Lets a call that comes after the superclass gets a context, but before onAttach, still
    // receive a wrapper.
    initContext();
    return baseContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a wrapper tied to this fragment around the inflater's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels requested without an explicit factory go through this factory, built from the
    // fragment and the superclass default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
