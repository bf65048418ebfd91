/*
 * Strategy that turns a pointer event into a fling offset, given density and the last velocity.
 */
package app.scroll;

import T0.Density;
import u0.PointerEvent;

public interface FlingBehavior {
    long performFling(Density density, PointerEvent fromEvent, long lastVelocity);
}
