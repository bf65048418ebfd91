/*
 * Base fragment that wires TransactionDetailFragment into Hilt through
 * TransactionDetailFragmentInjector. Both onAttach overloads first make sure the host context is
 * wrapped once, then inject, with a flag limiting injection to one pass. generatedComponent()
 * delegates to a FragmentComponentManager built on first use under a lock. getContext and
 * onGetLayoutInflater expose contexts wrapped around this fragment, and view models come from
 * Hilt's fragment factory.
 */
package com.zalririx.androidkit.history.transaction.details;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.invoice.ui.TransactionDetailFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class for {@link TransactionDetailFragment}.
 */
public abstract class TransactionDetailsBaseFragment extends Fragment
    implements GeneratedComponentManager<Object> {

  /**
   * Volatile, so the unlocked read in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * True when FragmentGetContextFix is disabled for the host; only then does getContext keep
   * returning the wrapper after detach.
   */
  private boolean wrapperEnabled;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectTransactionDetailFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be re-attached to a different activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
                          + " should not be retained.");
    // Runs after the activity check above, which is skipped on first attach while wrappedContext
    // is still null.
    ensureContextWrapper();
    injectTransactionDetailFragment();
  }

  /**
   * Package-private, which limits subclasses to this package.
   */
  TransactionDetailsBaseFragment() {
  }

  private void ensureContextWrapper() {
    // Wrap the parent context once
    if (wrappedContext == null) {
      wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      wrapperEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Only call from {@link #getComponentManager()}. Override to provide a custom implementation. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectTransactionDetailFragment() {
    if (!injected) {
      // Set before the inject call, so an exception there is not followed by a second attempt.
      injected = true;
      final TransactionDetailFragmentInjector component = (TransactionDetailFragmentInjector)generatedComponent();
      component.inject((TransactionDetailFragment) UnsafeCasts.unsafeCast(this));
    }

  }

  private ContextWrapper wrappedContext;

  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null, and with the fix enabled null is
    // returned instead of the stale wrapper.
    if (super.getContext() == null && !wrapperEnabled) {
      return null;
    }
    ensureContextWrapper();
    return wrappedContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper on each call; views inflated here resolve their context through this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
