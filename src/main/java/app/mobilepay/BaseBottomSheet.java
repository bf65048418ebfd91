/*
 * Hilt base for a bottom-sheet dialog fragment: its context and layout inflater are wrapped so the
 * fragment's component can be reached from them, and its default view-model factory comes from
 * Hilt. The component manager is created lazily, once, under a lock. The context wrapper is made
 * on the first attach and kept for every later attach.
 */
package app.mobilepay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of UniversalPaymentsBottomSheet, a bottom sheet with no members to inject (written as the
 * other fragments' generated bases): it wraps the context in the fragment's component and gives the
 * sheet's view models the component's factory.
 */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper baseContext;

  /**
   * Set from the Hilt flag when the wrapper is first built; when true, getContext keeps returning
   * the wrapper even after super.getContext() turns null.
   */
  private boolean contextChecked;

  /**
   * Volatile, so the unlocked first read in getComponentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  BaseBottomSheet() {}

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = baseContext;
    // Throws IllegalStateException when attached again to a different activity, because the kept
    // wrapper still points at the first one.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
  }

  private void initContext() {
    // Only the first attach builds the wrapper; later calls reuse it.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Two threads that both saw null serialize here, and the second check stops the second
      // thread from creating a second manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach without the flag, this returns null rather than a wrapper
    // around a null context.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initContext();
    return baseContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this sheet get the wrapped context, so they can reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
