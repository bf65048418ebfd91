/*
 * Keeps one shared set of slide animations and performs guarded navigation. An action is looked up
 * on the current destination and then on the graph. Navigation happens only when the action exists
 * and does not target the destination already shown; otherwise a warning is logged.
 */
package com.zalririx.common;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import timber.log.Timber;

public abstract class NavigationHelper {
  private static final NavOptions slideOptions;
  static {
    slideOptions = new NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build();
  }

  public static final NavOptions getSlideOptions() {
    return slideOptions;
  }

  static final void navigateIfActionExists(
      NavController controller,
      int actionId,
      Bundle args,
      NavOptions navOptions,
      Navigator.Extras navigatorExtras
  ) {
    var currentDestination = controller.getCurrentDestination();
    var action = currentDestination != null
        ? currentDestination.getAction(actionId)
        : null;
    if (action == null) { // fall back to the navigation graph
      action = controller.getGraph().getAction(actionId);
    }
    if (action != null) {
      currentDestination = controller.getCurrentDestination();
      // A null current destination still navigates. A matching id means that destination is
      // already showing, so the call is skipped and the same warning is logged as for a missing
      // action.
      if (currentDestination == null || currentDestination.getId() != action.getDestinationId()) {
        controller.navigate(actionId, args, navOptions, navigatorExtras);
        return;
      }
    }
    Timber.w("ActionId " + actionId + " does not exist");
  }
}
