/*
 * Hilt base class for CompanionDetailsFragment. When the fragment is attached, it builds a context
 * wrapper tied to the fragment and then injects the fragment once. The injection goes through the
 * generated component of a FragmentComponentManager that is created on first use. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the host's own context, and view models are
 * created through Hilt's fragment factory. The wrapper, the injected flag and the component
 * manager all persist for the lifetime of the fragment instance.
 */
package com.zalririx.companions.ui.details;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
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

public abstract class CompanionDetailsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
	  // super runs first so that super.getContext() is already set when initContext wraps it.
	  super.onAttach(context);
	  initContext();
	  inject();
  }

  @Override
  public void onAttach(Activity activity) {
	  super.onAttach(activity);
	  ContextWrapper wrapper = contextWrapper;
	  // Re-attaching is allowed only when no wrapper exists or the kept wrapper resolves, via
	  // FragmentComponentManager.d, to this activity. The wrapper is never rebuilt, so another activity would mismatch
	  // it.
	  Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
	  initContext();
	  inject();
  }

  CompanionDetailsFragmentBase() {
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets later readers skip the lock, and the second
    // null check under the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The flag is set before the injector call, so only one injection runs, whether the fragment
    // is attached again or both onAttach overloads fire for one attach. If the injection throws,
    // it is not retried.
    if (!injected) {
      injected = true;
      ((app.companion4.CompanionDetailsFragmentInjector) generatedComponent()).injectCompanionDetailsFragment(
				(CompanionDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone is backed by a wrapper around this inflater and this fragment, so views inflated
    // for the fragment get the fragment-linked context rather than the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
