package com.zalririx.payment.ui;

import Lh.c_2;
import Lh.e_2;
import app.context.b_2;
import mobilepay.MobilePayActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.f0_2;

public abstract class MobilePayConfirmationActivityBase extends androidx.appcompat.app.d_2 implements c_2 {
  private volatile Jh.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private Jh.g_2 creationExtrasHolder;

  MobilePayConfirmationActivityBase() {
    // Registered in the constructor so the listener fires when the context becomes available. That
    // is before onCreate's own body, so injection precedes initExtras.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  private void initExtras() {
    // Skipped unless the application is an Lh.b_2. The holder then stays null, which onDestroy
    // checks for.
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
    // Null whenever initExtras skipped setup.
    if (creationExtrasHolder != null) {
      creationExtrasHolder.a();
    }
  }

  public final Jh.a_2 getComponentManager() {
    // Double-checked locking on a volatile field, so the manager is created once even across
    // threads.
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
   * The flag guards against a second listener callback injecting twice.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MobilePayActivityInjector) k()).injectActivity(
				(MobilePayConfirmationRelayActivity) e_2.a(this));
    }
  }
}
