package app.lifecycle;

/**
 * App Lifecycle Callbacks
 */
public interface LifecycleCallbacks {

    /**
     * This interface does not enforce pairing or ordering with onBackground.
     */
    void onForeground();

    void onBackground();
}
