package app.navigation.state;

import android.os.Bundle;
import androidx.navigation.NavDirections;

/**
 * A destination known by its id, with its state carried in a Bundle.
 */
public interface BundledDestination extends NavDirections {
    Bundle getStateBundle();

    int getDestinationId();

    // NavDirections' members, so that NavController.navigate(direction) navigates to the action with its arguments.
    @Override
    default int getActionId() {
        return getDestinationId();
    }

    @Override
    default Bundle getArguments() {
        return getStateBundle();
    }
}
