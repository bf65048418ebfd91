/*
 * Static helper that puts a PreferencesRepository into a WebViewActivity's sharedPreferences field
 * from outside the activity.
 */
package app.hilt;

import com.zalririx.androidkit.web.WebViewActivity;

import app.datastore.PreferencesRepository;

public abstract class WebViewActivityHelper {
    public static void setRouter(WebViewActivity activity, PreferencesRepository sharedPreferences) {
        activity.sharedPreferences = sharedPreferences;
    }
}
