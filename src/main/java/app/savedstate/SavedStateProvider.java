package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle owner that also exposes a registry for saving state.
 */
public interface SavedStateProvider extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
