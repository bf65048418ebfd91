/*
 * Density-aware scope for scrolling that can suspend until the next scroll frame.
 */
package app.scroll;

import T0.Density;
import kotlin.coroutines.Continuation;

public interface ScrollScope extends Density {
    Object awaitScrollFrame(Continuation continuation);
}
