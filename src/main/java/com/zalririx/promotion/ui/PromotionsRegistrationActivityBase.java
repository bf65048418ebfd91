package com.zalririx.promotion.ui;

import Lh.c_2;
import Lh.e_2;
import com.zalririx.common.ToolbarActivity;
import promotion.ui.PromotionsRegistrationInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.f0_2;

public abstract class PromotionsRegistrationActivityBase extends ToolbarActivity implements c_2 {
  private volatile Jh.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private Jh.g_2 creationExtrasHolder;

  PromotionsRegistrationActivityBase() {
    // Hooked up in the constructor so injection happens as soon as a context is available. That is
    // ahead of the onCreate body, so before initExtras.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new g.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void initExtras() {
    // Skipped unless the application is an Lh.b_2. The holder then stays null, and onDestroy
    // guards against that.
    if (getApplication() instanceof Lh.b_2) {
      creationExtrasHolder = getComponentManager().b();
      if (creationExtrasHolder.b()) {
        creationExtrasHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public f0_2.c_2 getDefaultViewModelProviderFactory() {
    return Ih.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initExtras();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null whenever initExtras did not set it up.
    if (creationExtrasHolder != null) {
      creationExtrasHolder.a();
    }
  }

  /**
   * Double-checked locking on a volatile field, so concurrent callers share one manager and
   * createComponentManager runs at most once.
   */
  public final Jh.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected Jh.a_2 createComponentManager() {
    return new Jh.a_2(this);
  }

  /**
   * Guarded by the flag, set first, so the context listener injects at most once per instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PromotionsRegistrationInjector) k()).injectRegistrationActivity(
				(PromotionsRegistrationActivity) e_2.a(this));
    }
  }
}
