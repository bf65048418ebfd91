package com.zalririx.androidkit.history.transaction.details;

import Jh.f_2;

import Lh.c_2;
import Lh.d_2;
import Lh.e_2;

import app.invoice.ui.TransactionDetailFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class for {@link TransactionDetailFragment}.
 */
public abstract class TransactionDetailsBaseFragment extends o_2
    implements c_2 {

  private volatile f_2 componentManager;

  private final Object lock = new Object();

  /**
   * Both onAttach overloads call injectTransactionDetailFragment; only the first call injects.
   */
  private boolean injected = false;

  /**
   * Captured once alongside wrappedContext; getContext reads it when the host context is null.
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
    d_2.c(
        wrappedContext == null || f_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
                          + " should not be retained.");
    ensureContextWrapper();
    injectTransactionDetailFragment();
  }

  TransactionDetailsBaseFragment() {
  }

  private void ensureContextWrapper() {
    // Wrap the parent context once
    if (wrappedContext == null) {
      wrappedContext = f_2.b(super.getContext(), this);
      // Taken from the same parent context as the wrapper and not updated on later attaches.
      wrapperEnabled = Fh.a_2.a(super.getContext());
    }
  }

  public final f_2 getComponentManager() {
    // Second check inside the lock avoids creating a second manager after waiting for it.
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

  protected void injectTransactionDetailFragment() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement
      // TransactionDetailFragmentInjector.
      final TransactionDetailFragmentInjector component = (TransactionDetailFragmentInjector)k();
      component.inject((TransactionDetailFragment) e_2.a(this));
    }

  }

  /**
   * Created on the first attach or getContext and kept; a later attach to a different activity
   * fails the onAttach(Activity) check.
   */
  private ContextWrapper wrappedContext;

  @Override
  public Context getContext() {
    // When detached, the stored wrapper is returned only if wrapperEnabled was set; otherwise the
    // result is null.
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
    // cloneInContext yields a new inflater for the given context; the inflater from super stays as
    // it was.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

}
