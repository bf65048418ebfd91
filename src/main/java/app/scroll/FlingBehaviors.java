/*
 * Returns the shared default fling strategy for any modifier, without reading the modifier.
 */
package app.scroll;

import A0.Modifier;

public abstract class FlingBehaviors {
    public static final FlingBehavior defaultFlingBehavior(Modifier $this$defaultFlingBehavior) {
        return DefaultFlingBehavior.INSTANCE;
    }
}
