package com.zalririx.pass.ui.zone;

import Jh.f_2;
import Lh.c_2;
import Lh.d_2;
import Lh.e_2;
import zones.PassZonesInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.o_2;
import androidx.lifecycle.f0_2;

public abstract class PassZonesFragmentBase extends o_2 implements c_2 {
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
	  // Re-attaching is allowed only when no wrapper exists or the kept wrapper resolves, via
	  // f_2.d, to this activity. The wrapper is never rebuilt, so another activity would mismatch
	  // it.
	  d_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
	  initContext();
	  inject();
  }

  PassZonesFragmentBase() {
  }

  /**
   * The wrapper and flag are set on the first call only; every later call keeps them.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper =
          f_2.b(super.getContext(), this);
      disableGetContextFix = Fh.a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking. The field is volatile so the unlocked read is safe to publish, and the
   * lock stops two threads creating managers.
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
   * Both onAttach overloads reach here. Setting the flag before the call limits injection to once
   * per instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PassZonesInjector) k()).injectFragment(
				(PassZonesFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null after detach, matching the superclass, unless the flag from initContext is set; then
    // the kept wrapper is returned.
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
