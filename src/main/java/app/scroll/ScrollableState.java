/*
 * Contract for scrollable state: raw delta dispatch, a scroll-in-progress flag, and a suspending
 * scroll run under a mutation priority. Both can-scroll checks default to true.
 */
package app.scroll;

import si.Function2;
import kotlin.coroutines.Continuation;
import u.MutatePriority;

public interface ScrollableState {

    // Applies the default priority when bit 0 of the mask is set
    static Object scroll$default(ScrollableState state, MutatePriority mutatePriority, Function2 function2, Continuation continuation, int mask, Object marker) {
        // A non-null marker signals a super call with default arguments, which this helper
        // rejects.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scroll");
        }
        // With mask 1, any passed priority is replaced by MutatePriority.Default; with mask 0, it
        // is used as given.
        return state.scroll((mask & 1) != 0 ? MutatePriority.Default : mutatePriority, function2, continuation);
    }

    default boolean canScrollForward() {
        return true;
    }

    default boolean canScrollBackward() {
        return true;
    }

    boolean isScrollInProgress();

    float dispatchRawDelta(float f);

    Object scroll(MutatePriority mutatePriority, Function2 function2, Continuation continuation);
}
