/*
 * Hilt base for the partners fragment. On attach it wraps the context, reads the getContext flag,
 * and makes one call to onPartnersShown on the fragment component cast to PartnersListener. The
 * component manager is built lazily under a lock. The inflater is cloned with a wrapped context
 * for this fragment's views.
 */
package com.zalririx.about.ui.partners;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.about2.PartnersListener;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PartnersFragment (written as the other fragments' generated bases). It wraps
 * context and injects members on the first attach, through the fragment component's PartnersListener.
 */
public abstract class PartnersFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper baseContext;

  // True only when the Hilt flag reports the getContext fix disabled.
  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  PartnersFragmentBase() {}

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper and the flag are set only on the first attach, so later attaches keep the first
    // context wrapper.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
    if (!injected) {
      // The flag is set before the call, so the listener is invoked at most once per instance,
      // even if it throws.
      injected = true;
      ((PartnersListener) generatedComponent()).onPartnersShown(UnsafeCasts.<PartnersFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Double-checked under the lock; the volatile field lets the unlocked check see a
          // manager built on another thread.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null: with the flag unset this returns null, otherwise
    // the first wrapper. Before any attach, the result is null either way.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    return baseContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones instead of changing the host's inflater, so only views inflated here see the wrapped
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
