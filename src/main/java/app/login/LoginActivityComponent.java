package app.login;

import com.zalririx.androidkit.login.ui.LoginActivity;

/**
 * Hilt's injector of LoginActivity, which the generated activity component implements.
 */
public interface LoginActivityComponent {
  void injectLoginActivity(LoginActivity activity);
}
