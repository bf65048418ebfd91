package com.zalririx.androidkit.history.journey.details;

import Jh.f_2;

import Lh.c_2;
import Lh.d_2;
import Lh.e_2;

import app.journey2.JourneyDetailsFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class for {@link JourneyHistoryDetailsFragment}.
 */
public abstract class JourneyDetailsBaseFragment extends o_2
    implements c_2 {

  private volatile f_2 componentManager;

  private final Object lock = new Object();

  /**
   * Keeps injection to the first of the onAttach calls; later attaches skip it.
   */
  private boolean injected = false;

  /**
   * Fixed when the wrapper is first built; decides whether getContext still returns the wrapper
   * after detach.
   */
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
    d_2.c(
        wrappedContext == null || f_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
                          + " should not be retained.");
    ensureContextWrapper();
    injectJourneyDetailsFragment();
  }

  JourneyDetailsBaseFragment() {
  }

  private void ensureContextWrapper() {
    // Wrap the parent context once
    if (wrappedContext == null) {
      wrappedContext = f_2.b(super.getContext(), this);
      // Evaluated against the same parent context as the wrapper, only when the wrapper is first
      // built.
      wrapperEnabled = Fh.a_2.a(super.getContext());
    }
  }

  public final f_2 getComponentManager() {
    // The repeated check under the lock stops concurrent callers from each building a manager.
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
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void injectJourneyDetailsFragment() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement
      // JourneyDetailsFragmentInjector.
      final JourneyDetailsFragmentInjector component = (JourneyDetailsFragmentInjector)k();
      component.inject((JourneyHistoryDetailsFragment) e_2.a(this));
    }

  }

  /**
   * Lazily created and then kept; re-attaching to another activity fails the check in
   * onAttach(Activity).
   */
  private ContextWrapper wrappedContext;

  @Override
  public Context getContext() {
    // With no host context and wrapperEnabled false, returns null instead of building or returning
    // the wrapper.
    if (super.getContext() == null && !wrapperEnabled) {
      return null;
    }
    ensureContextWrapper();
    return wrappedContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Ih.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is copied with cloneInContext; the one from super is not modified.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

}
