/*
 * Single-method callback that receives a SessionResult.
 */
package app.session3;

public interface SessionCallback {

    void onResult(SessionResult result);
}
