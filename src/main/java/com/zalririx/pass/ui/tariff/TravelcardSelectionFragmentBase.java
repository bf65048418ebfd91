/*
 * Gives a fragment Hilt injection: on attach the host context is wrapped once in a fragment-bound
 * ContextWrapper, then the fragment is injected through the component held by a lazily created
 * FragmentComponentManager. getContext returns that wrapper while the fragment has a host,
 * onGetLayoutInflater clones the inflater onto a fresh fragment-bound wrapper, and the default
 * ViewModel factory is wrapped by Hilt's fragment factory.
 */
package com.zalririx.pass.ui.tariff;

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

public abstract class TravelcardSelectionFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
	  super.onAttach(context);
	  initContext();
	  inject();
  }

  @Override
  public void onAttach(Activity activity) {
	  super.onAttach(activity);
	  ContextWrapper wrapper = contextWrapper;
	  // findActivity unwraps the kept wrapper to its activity; the check fails when a reattached
	  // instance meets a different activity, since initContext does not rebuild a wrapper that
	  // already exists.
	  Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
	  initContext();
	  inject();
  }

  TravelcardSelectionFragmentBase() {
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second check under the lock: two threads that both saw null on the first check would
        // otherwise each create a manager, and one caller would keep a manager that is then
        // replaced.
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
    if (!injected) {
      // Set before the injector runs, so a nested or later call does not inject again, even if
      // this one throws. The explicit cast to TravelcardSelectionFragment fails with
      // ClassCastException for any other subclass.
      injected = true;
      ((TravelcardSelectionInjector) generatedComponent()).injectFragment(
				(TravelcardSelectionFragment) UnsafeCasts.unsafeCast(this));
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
