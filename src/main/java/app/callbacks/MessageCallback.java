/*
 * Declares three callbacks that each receive a message string: started, completed and error.
 */
package app.callbacks;

public interface MessageCallback {
    void onCompleted(String message);

    void onError(String message);

    void onStarted(String message);
}
