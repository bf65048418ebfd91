package com.zalririx.pass.ui.tariff;

import Jh.f_2;
import Lh.c_2;
import Lh.d_2;
import Lh.e_2;
import selection.PassMetaSelectionInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;
import androidx.lifecycle.f0_2;

public abstract class PassMetaSelectionFragmentBase extends o_2 implements c_2 {
  private volatile f_2 componentManager;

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
	  // A repeat attach passes only while no wrapper exists yet or the kept wrapper resolves,
	  // through f_2.d, to this same activity. The wrapper is built once per instance, so a
	  // different activity would leave it stale.
	  d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
	  initContext();
	  inject();
  }

  PassMetaSelectionFragmentBase() {
  }

  /**
   * Runs once: the first attach builds the wrapper and reads the flag, and later calls reuse both.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper =
          f_2.b(super.getContext(), this);
      disableGetContextFix = Fh.a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking. The volatile field lets threads that skip the lock see a fully built
   * manager, and createComponentManager runs at most once per instance.
   */
  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Both onAttach overloads call this. The flag is set before injecting, so only the first call,
   * or a re-entrant one, gets through.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PassMetaSelectionInjector) k()).injectFragment(
				(PassMetaSelectionFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // After detach this returns null like the superclass, unless the flag read in initContext is
    // set; then the kept wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public f0_2.c_2 getDefaultViewModelProviderFactory() {
    return Ih.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }
}
