/*
 * Hilt wiring for an AppCompatActivity that injects no fields, so it has no context listener or
 * injected flag. getComponentManager creates the ActivityComponentManager on first use, and
 * generatedComponent goes through it. onCreate binds the SavedStateHandleHolder and fills it with
 * creation extras when it is invalid; onDestroy clears it.
 */
package com.zalririx.legaldocument.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base of LegalDocumentActivity, which injects no members of its own: it gives the activity
 * its Hilt component and the Hilt view model factory.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder creationExtrasHolder;

  private void initExtras() {
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      // This runs only with a Hilt application; otherwise the holder stays null and onDestroy does
      // nothing.
      creationExtrasHolder = getComponentManager().getSavedStateHandleHolder();
      if (creationExtrasHolder.isInvalid()) {
        creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The AppCompat default factory becomes the delegate of Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initExtras();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (creationExtrasHolder != null) {
      creationExtrasHolder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // The volatile field makes the unlocked read see a complete manager, and the locked recheck
    // prevents a second creation.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }
}
