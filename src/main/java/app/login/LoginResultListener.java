/*
 * Callback that receives the LoginActivity once login finishes.
 */
package app.login;

import com.zalririx.androidkit.login.ui.LoginActivity;

public interface LoginResultListener {
    void onLoginFinished(LoginActivity loginActivity);
}
