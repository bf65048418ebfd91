package app.settingsmain;

import com.zalririx.androidkit.settings.SettingsActivity;

/**
 * Hilt's injector of SettingsActivity, which the generated activity component implements.
 */
public interface SettingsActivityComponent {
  void injectSettingsActivity(SettingsActivity activity);
}
