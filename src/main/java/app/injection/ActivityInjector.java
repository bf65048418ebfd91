/*
 * Contract with a single inject method that takes the permissions acceptance activity.
 */
package app.injection;

import com.zalririx.androidkit.signup.permissions.PermissionsAcceptanceActivity;

public interface ActivityInjector {
    void inject(PermissionsAcceptanceActivity activity);
}
