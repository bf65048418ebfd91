/*
 * Serves as a Hilt base for a fragment: each attach wraps the host context in a wrapper bound to
 * this fragment, then injects the fragment once through the component that a lazily built
 * FragmentComponentManager supplies. Both onAttach overloads run initContext before inject.
 * getContext hands out the kept wrapper, onGetLayoutInflater gives inflated views a fragment-bound
 * context, and ViewModel creation is routed through Hilt's fragment factory.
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

public abstract class PassMetaSelectionFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked first check in getComponentManager sees a manager fully built by
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * The androidx onAttach(Context) calls onAttach(Activity) when the host has an activity, so one
   * attach can reach inject twice; this flag limits injection to the first call.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Read once, when the wrapper is created; when true, getContext returns the wrapper built
   * earlier even after the fragment has lost its host.
   */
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
	  // A repeat attach passes only while no wrapper exists yet or the kept wrapper resolves,
	  // through FragmentComponentManager.d, to this same activity. The wrapper is built once per instance, so a
	  // different activity would leave it stale.
	  Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
	  initContext();
	  inject();
  }

  PassMetaSelectionFragmentBase() {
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
      injected = true;
      ((PassMetaSelectionInjector) generatedComponent()).injectFragment(
				(PassMetaSelectionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null, so with the flag false the method returns
    // null, and with the flag true it falls through and returns the wrapper built at attach.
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
