package com.zalririx.androidkit.history;

import Jh.a_2;
import Jh.g_2;

import Lh.c_2;
import Lh.e_2;

import app.history2.HistoryActivityCallback;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalririx.common.NavHostActivity;

/**
 * Hilt base class for {@link HistoryActivity}.
 */
public abstract class HistoryBaseActivity extends NavHostActivity implements c_2 {

  /**
   * Assigned only inside the synchronized block; volatile lets the unlocked first check see a
   * complete object.
   */
  private volatile a_2 componentManager;

  private final Object lock = new Object();

  private g_2 componentHelper;

  /**
   * Makes injectHistoryActivity a one-time operation even if it is invoked again.
   */
  private boolean injected = false;

  HistoryBaseActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    // Added from the constructor, before the context can become available, so the callback is not
    // missed.
    addOnContextAvailableListener(
        new g.b_2() {
          @Override
          public void a(Context context) {
            injectHistoryActivity();
          }
        });
  }

  private void initInjection() {
    // For other application types no helper is created and onDestroy skips its cleanup.
    if (getApplication() instanceof Lh.b_2) {
      final a_2 componentManager = getComponentManager();
      this.componentHelper = componentManager.b();
      if (this.componentHelper.b()) {

        this.componentHelper.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final a_2 getComponentManager() {
    // Double-checked locking: the inner check stops a second manager being made by a thread that
    // waited on the lock.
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

  protected void injectHistoryActivity() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement HistoryActivityCallback.
      final HistoryActivityCallback foo = (HistoryActivityCallback)k();
      foo.onHistoryActivity((HistoryActivity) e_2.a(this));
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
    // Runs after super.onCreate, the only place componentHelper is set.
    initInjection();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // If not null it has been initialized in onCreate(...) method
    if (componentHelper != null) {
      componentHelper.a();
    }
  }
}
