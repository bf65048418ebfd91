/*
 * Base class for the account settings fragment that connects it to Hilt: onAttach wraps the host
 * context and then hands the fragment to the component, cast to AccountSettingsListener, for
 * injection. The wrapper kept in baseContext is what getContext returns and what inflation uses,
 * so views resolve through the component. The component manager is built lazily under a lock, and
 * a flag limits injection to once per instance.
 */
package com.zalririx.androidkit.settings.account;

import app.settings.AccountSettingsListener;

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

public abstract class AccountSettingsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Made on the first initContext call and never replaced, so all attaches share one wrapper.
   */
  private ContextWrapper baseContext;

  /**
   * True when the get-context fix flag is disabled; getContext then returns the wrapper even once
   * the superclass context is null.
   */
  private boolean contextChecked;

  /**
   * Volatile so the unlocked check in getComponentManager reads a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of the component manager.
  private final Object componentLock = new Object();

  /**
   * Raised before the component call, so the call happens at most once even if it throws.
   */
  private boolean injected = false;

  /**
   * Package-private, so only this package can subclass it.
   */
  AccountSettingsFragmentBase() {}

  // Injects the fragment's members once, through the generated component.
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((AccountSettingsListener) generatedComponent())
          .onAccountSettings(UnsafeCasts.<AccountSettingsFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // Attach order matters: superclass first so there is a context to wrap, then wrapping, then
    // injection ahead of onCreate.
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = baseContext;
    // If a wrapper already exists, its activity must match the one now passed; a different
    // activity makes checkState throw.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  private void initContext() {
    // Wrapping happens once; detaching and reattaching to the same activity keeps the first
    // wrapper.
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
    // Returns null before attach unless contextChecked was set; once it is set, the stored wrapper
    // is returned even after detach.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    // Wraps on demand if the superclass already has a context but onAttach has not yet run
    // initContext.
    initContext();
    return baseContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation uses a fragment-bound wrapper around the inflater's context instead of the bare
    // activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Factory built from this fragment and the superclass default, used whenever a ViewModel is
    // requested without one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
