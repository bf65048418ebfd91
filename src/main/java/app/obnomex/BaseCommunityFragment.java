/*
 * Gives JalteToFragment a Hilt context and member injection. Either onAttach overload wraps the
 * context once and then injects through the component that getComponentManager creates lazily.
 * getContext and the layout inflater hand out that wrapper, so lookups and inflated views reach
 * the fragment's component, and view models come from Hilt's fragment factory layered over the
 * default one.
 */
package app.obnomex;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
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


/**
 * Hilt base of JalteToFragment (written as the other fragments' generated bases). It wraps
 * context and injects members on the first attach.
 */
public abstract class BaseCommunityFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper baseContext;

  /**
   * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; when true,
   * getContext keeps returning the wrapper even after super.getContext() has gone null.
   */
  private boolean contextChecked;

  /**
   * Volatile so that the unlocked first read in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of the component manager.
  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseCommunityFragment() {}

  // Injects the fragment's members once, through the generated component.
  protected void injectMembers() {
    // Both onAttach overloads call this, and androidx's onAttach(Context) also calls
    // onAttach(Activity), so the flag limits injection to one run.
    if (!injected) {
      // Set before the injector runs, so an injection that throws is not tried again on a later
      // attach.
      injected = true;
      ((JalteToFragmentInjector) generatedComponent())
          .injectJalteToFragment(UnsafeCasts.<JalteToFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = baseContext;
    // A repeated attach must come from the activity behind the existing wrapper; any other
    // activity fails this check.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  private void initContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the component manager used for this {@code FragmentComponentManager}
   */
  public final FragmentComponentManager getComponentManager() {
    // The first null check skips the lock once the manager exists; the second, under the lock,
    // keeps racing threads from creating two.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates instance of the {@code FragmentComponentManager} for this {@code
   * Fragment}.
   *
   * <p>Override this method to return a custom implementation.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach while the fix is on, this returns null instead of a wrapper.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initContext();
    return baseContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper so views inflated by this fragment resolve through its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
