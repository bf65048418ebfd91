package app.locationpermission;

import com.zalririx.androidkit.signup.locationPermission.LocationPermissionDeniedFragment;

/**
 * Hilt's injector of LocationPermissionDeniedFragment, which the generated fragment component
 * implements.
 */
public interface LocationPermissionDeniedComponent {
  void injectLocationPermissionDeniedFragment(LocationPermissionDeniedFragment fragment);
}
