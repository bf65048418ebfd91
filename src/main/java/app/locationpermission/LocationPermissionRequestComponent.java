package app.locationpermission;

import com.zalririx.androidkit.signup.locationPermission.LocationPermissionRequestFragment;

/**
 * Hilt's injector of LocationPermissionRequestFragment, which the generated fragment component
 * implements.
 */
public interface LocationPermissionRequestComponent {
  void injectLocationPermissionRequestFragment(LocationPermissionRequestFragment fragment);
}
