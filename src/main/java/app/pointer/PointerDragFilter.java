/*
 * Pointer input filter that decides, for each position monitor registration, whether a drag may
 * start or end.
 */
package app.pointer;

import A0.PointerInputFilter;

public interface PointerDragFilter extends PointerInputFilter {
    boolean canDragEnd(PositionMonitorRegistration positionMonitorRegistration);

    boolean canDragStart(PositionMonitorRegistration positionMonitorRegistration);
}
