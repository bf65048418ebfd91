/*
 * Receives LifecycleListener instances as they are added and removed.
 */
package app.session3;

import app.lifecycle2.LifecycleListener;

public interface SessionObserver {

    void onAdded(LifecycleListener l);

    void onRemoved(LifecycleListener l);
}
