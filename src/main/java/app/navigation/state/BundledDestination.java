package app.navigation.state;

import android.os.Bundle;

/**
 * A destination known by its id, with its state carried in a Bundle.
 */
public interface BundledDestination {
    Bundle getStateBundle();

    int getDestinationId();
}
