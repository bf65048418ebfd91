/*
 * Runs a two-argument function of scroll changes under a mutation priority, as a suspending call.
 */
package app.scroll;

import si.Function2;
import kotlin.coroutines.Continuation;
import u.MutatePriority;

public interface ScrollMutator {
    Object mutate(MutatePriority mutatePriority, Function2 function2, Continuation continuation);
}
