/*
 * Base fragment that wires JourneyHistoryDetailsFragment into Hilt. Attaching wraps the host
 * context once and injects through the JourneyDetailsFragmentInjector obtained from
 * generatedComponent(), whose FragmentComponentManager is created lazily under a lock. Afterwards
 * getContext returns the wrapper and onGetLayoutInflater clones the inflater with a fresh wrapper,
 * so this fragment and its views see a fragment-bound context. View models come from Hilt's
 * fragment factory.
 */
package com.zalririx.androidkit.history.journey.details;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.journey2.JourneyDetailsFragmentInjector;
import com.zalririx.journeysummary.ui.JourneyHistoryDetailsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class for {@link JourneyHistoryDetailsFragment}.
 */
public abstract class JourneyDetailsBaseFragment extends Fragment
    implements GeneratedComponentManager<Object> {

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * onAttach(Context) in androidx can also invoke onAttach(Activity), and both inject; the flag
   * lets only the first call reach the injector.
   */
  private boolean injected = false;

  private boolean wrapperEnabled;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectJourneyDetailsFragment();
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
    injectJourneyDetailsFragment();
  }

  public JourneyDetailsBaseFragment() {
  }

  private void ensureContextWrapper() {
    // Wrap the parent context once
    if (wrappedContext == null) {
      // The wrapper and the flag are set together from the same parent context, so once attached
      // neither changes for the fragment's life.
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

  protected void injectJourneyDetailsFragment() {
    if (!injected) {
      injected = true;
      final JourneyDetailsFragmentInjector component = (JourneyDetailsFragmentInjector)generatedComponent();
      // Throws ClassCastException if the component lacks JourneyDetailsFragmentInjector or this is
      // not a JourneyHistoryDetailsFragment.
      component.inject((JourneyHistoryDetailsFragment) UnsafeCasts.unsafeCast(this));
    }

  }

  private ContextWrapper wrappedContext;

  @Override
  public Context getContext() {
    // With the flag false, a detached fragment reports no context, as Fragment does; with it true,
    // the wrapper from attach is returned even after detach.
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
    // Each call wraps the inflater itself, tying inflated views to this fragment rather than to
    // the host activity alone.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

}
