/*
 * Callback pair for being told when something starts and when it stops.
 */
package app.lifecycle2;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
