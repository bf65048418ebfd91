package app.scroll;

import ji.Continuation;

public interface ScrollFlinger {
    /**
     * Suspending fling driven through the given scrolling logic.
     */
    Object fling(ScrollingLogic scrollingLogic, float f, Continuation continuation);
}
