package com.zalririx.androidkit;

import app.activity.ActivityInjector;

import Lh.c_2;
import Lh.e_2;
import Jh.a_2;
import Jh.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class for {@link MainActivity}.
 */
public abstract class InjectedActivity extends AppCompatActivity implements c_2 {
  /**
   * Written once under lock and read without it; volatile makes the unlocked read see a fully
   * built instance.
   */
  private volatile a_2 componentManager;

  private final Object lock = new Object();

  private g_2 componentHelper;

  /**
   * Guards injectMainActivity so that a repeated call does not inject a second time.
   */
  private boolean injected = false;

  InjectedActivity() {

    registerContextListener();
  }

  private void registerContextListener() {
    // Registered in the constructor so the listener is already in place when the context becomes
    // available.
    addOnContextAvailableListener(
        new g.b_2() {
          @Override
          public void a(Context context) {
            injectMainActivity();
          }
        });
  }

  private void initInjection() {
    // For any other application type componentHelper stays null, which is why onDestroy checks it.
    if (getApplication() instanceof Lh.b_2) {
      final a_2 componentManager = getComponentManager();
      this.componentHelper = componentManager.b();
      if (this.componentHelper.b()) {

        this.componentHelper.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Ih.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object k() {

    return getComponentManager().k();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // componentHelper is assigned only here, after super.onCreate.
    initInjection();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Reads the field once so the null check and the call use the same reference.
    final g_2 componentHelperTmp = this.componentHelper;
    if (componentHelperTmp != null) {
      componentHelperTmp.a();
    }
  }

  /**
   * Returns the component manager, creating it once on first use.
   */
  public final a_2 getComponentManager() {
    // The second check under the lock keeps two threads from each creating a manager.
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
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  protected void injectMainActivity() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement ActivityInjector.
      final ActivityInjector foo = (ActivityInjector)k();
      foo.inject((MainActivity) e_2.a(this));
    }
  }

}
