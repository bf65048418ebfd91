/*
 * Runs a fling through the given scrolling logic as a suspending call taking a float and a
 * continuation.
 */
package app.scroll;

import kotlin.coroutines.Continuation;

public interface ScrollFlinger {
    Object fling(ScrollingLogic scrollingLogic, float f, Continuation continuation);
}
