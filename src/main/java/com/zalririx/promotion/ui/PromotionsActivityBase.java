package com.zalririx.promotion.ui;

import Lh.c_2;
import Lh.e_2;
import com.zalririx.common.NavHostActivity;
import promotion.ui.PromotionsActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.f0_2;

public abstract class PromotionsActivityBase extends NavHostActivity implements c_2 {
  private volatile Jh.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private Jh.g_2 creationExtrasHolder;

  PromotionsActivityBase() {
    // Registered in the constructor so injection runs when the context becomes available, which
    // happens before onCreate's body and so before initExtras.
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
    // Only when the application is an Lh.b_2. Otherwise creationExtrasHolder stays null, which
    // onDestroy checks for.
    if (getApplication() instanceof Lh.b_2) {
      creationExtrasHolder = getComponentManager().b();
      if (creationExtrasHolder.b()) {
        creationExtrasHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Double-checked locking: the volatile field makes the unlocked read see a complete manager, and
   * the lock limits creation to once.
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
   * The flag is set before the injector call, so a repeated listener callback does nothing.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PromotionsActivityInjector) k()).injectActivity(
				(PromotionsActivity) e_2.a(this));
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
    // Null when initExtras skipped setup.
    if (creationExtrasHolder != null) {
      creationExtrasHolder.a();
    }
  }
}
