/*
 * Base fragment that wires HistoryFragment into Hilt. On attach it wraps the host context once
 * through FragmentComponentManager, then injects by casting generatedComponent() to
 * HistoryFragmentCallback. getContext and the layout inflater both hand out contexts wrapped
 * around this fragment, and Hilt's fragment factory supplies view models. The component manager is
 * built lazily, once, under a lock.
 */
package com.zalririx.androidkit.history;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.history2.HistoryFragmentCallback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class for {@link HistoryFragment}.
 */
public abstract class HistoryBaseFragment extends Fragment
    implements GeneratedComponentManager<Object> {

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Both onAttach overloads inject, and androidx's onAttach(Context) can call onAttach(Activity)
   * as well, so this flag makes the second pass a no-op.
   */
  private boolean injected = false;

  /**
   * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled, read once together with the
   * wrapper; true lets getContext return the wrapper after detach.
   */
  private boolean wrapperEnabled;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectHistoryFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be re-attached to a different activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
                          + " should not be retained.");
    ensureContextWrapper();
    injectHistoryFragment();
  }

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  HistoryBaseFragment() {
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

  protected void injectHistoryFragment() {
    if (!injected) {
      injected = true;
      final HistoryFragmentCallback component = (HistoryFragmentCallback)generatedComponent();
      component.onHistoryFragment((HistoryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private ContextWrapper wrappedContext;

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null; with the flag false this returns null,
    // and with it true it falls through to the wrapper kept from attach.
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
    // Clones on every call, so views inflated for this fragment get a context wrapped around it
    // instead of the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
