/*
 * Default fling strategy. It sums the position change of each pointer in one event and scales the
 * sum by a negative, density-based factor.
 */
package app.scroll;

import T0.Density;
import T0.DpKt;
import h0.Offset;
import java.util.List;
import u0.PointerEvent;
import u0.PointerInputChange;

final class DefaultFlingBehavior implements FlingBehavior {
    public static final DefaultFlingBehavior INSTANCE = new DefaultFlingBehavior();

    private DefaultFlingBehavior() {
    }

    @Override
    public long performFling(Density $this$performFling, PointerEvent fromEvent, long lastVelocity) {
        List<PointerInputChange> changes = fromEvent.getChanges();
        Offset velocityTracker = Offset.box(Offset.Companion.getZero());
        int i = 0;
        // Summing over all pointers means two pointers moving together double the result.
        for (int len = changes.size(); i < len; i++) {
            PointerInputChange change = changes.get(i);
            velocityTracker = Offset.box(Offset.plus(velocityTracker.unbox(), change.getPositionChange()));
        }

        // 64 dp in pixels. At density 2 that is 128, so a summed change of (3, -1) yields (-384,
        // 128), pointing against the movement.
        float flingMultiplier = $this$performFling.toPx(DpKt.dp(64));
        return Offset.times(velocityTracker.unbox(), -flingMultiplier);
    }
}
