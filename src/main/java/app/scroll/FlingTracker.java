/*
 * Accumulates a drag's pointer movement and, once the total reaches a threshold, reports the
 * movement beyond that threshold. With an orientation, only the main axis is measured and reduced,
 * and the cross axis is kept. A null orientation uses straight-line distance instead. The total
 * only grows until reset is called, so callers must reset it between gestures.
 */
package app.scroll;

import h0.Offset;
import h0.OffsetKt;
import u0.PointerInputChange;

final class FlingTracker {
    private final Orientation orientation;
    private long accumulatedOffset;

    public FlingTracker(Orientation orientation) {
        this.orientation = orientation;
        accumulatedOffset = Offset.Companion.getZero();
    }

    // Offset left over once the threshold distance is taken off the accumulated movement
    private final long flingOffset(float offset) {
        long moveBy;
        // With no orientation, the threshold is taken off along the unit vector of the total. A
        // total of (30, 40) has distance 50; with offset 20 the step is (12, 16) and the result is
        // (18, 24).
        if (orientation == null) {
            long times = Offset.times(Offset.div(accumulatedOffset, Offset.getDistance(accumulatedOffset)), offset);
            moveBy = Offset.minus(accumulatedOffset, times);
        } else {
            float absoluteOffset;
            float crossAxisValue = crossAxisValue(accumulatedOffset);
            // Pulls the main axis toward zero by the threshold on whichever side it lies: 30 with
            // offset 20 gives 10, and -30 gives -10.
            absoluteOffset = mainAxisValue(accumulatedOffset) - (Math.signum(mainAxisValue(accumulatedOffset)) * offset);

            if (orientation == Orientation.Horizontal) {
                moveBy = OffsetKt.Offset(absoluteOffset, crossAxisValue);
            } else {
                moveBy = OffsetKt.Offset(crossAxisValue, absoluteOffset);
            }
        }

        return moveBy;
    }

    public final float mainAxisValue(long accumulatedOffset) {
        if (orientation == Orientation.Horizontal) {
            return Offset.getX(accumulatedOffset);
        } else {
            return Offset.getY(accumulatedOffset);
        }
    }

    public final float crossAxisValue(long accumulatedOffset) {
        if (orientation == Orientation.Horizontal) {
            return Offset.getY(accumulatedOffset);
        } else {
            return Offset.getX(accumulatedOffset);
        }
    }

    public final void reset() {
        accumulatedOffset = Offset.Companion.getZero();
    }

    /**
     * Adds this change's movement to the total. It returns the excess over flingRegion once the
     * total reaches it, with equality counting as reached, and null while the total is still
     * inside.
     */
    public final Offset onDelta(PointerInputChange change, float flingRegion) {
        long delta = Offset.minus(change.getPosition(), change.getPreviousPosition());
        accumulatedOffset = Offset.plus(accumulatedOffset, delta);

        boolean exceedsRegion = (orientation == null
                ? Offset.getDistance(accumulatedOffset)
                : Math.abs(mainAxisValue(accumulatedOffset)))
                >= flingRegion;

        return exceedsRegion ? Offset.box(flingOffset(flingRegion)) : null;
    }
}
