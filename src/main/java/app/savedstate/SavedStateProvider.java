/*
 * A LifecycleOwner that also exposes an AndroidX SavedStateRegistry.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface SavedStateProvider extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
