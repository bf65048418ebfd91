/*
 * Abstract subclass that forwards the start-destination flag to its superclass and leaves
 * subclasses to build an arguments object and list child destinations from it.
 */
package app.navigation.state;

import java.util.List;

public abstract class SavedStateNavigator extends androidx.navigation.o_2 {
    public SavedStateNavigator(boolean startDestinationIsRequired) {
        super(startDestinationIsRequired);
    }

    public abstract Object createArguments();

    public abstract List getChildDestinations(Object arguments);
}
