/*
 * Declares one no-argument callback, onReady.
 */
package app.hilt;

public interface SetupListener {
    void onReady();
}
