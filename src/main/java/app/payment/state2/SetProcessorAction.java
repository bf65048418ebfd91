/*
 * Defers SetProcessor.processSet as a no-argument function; each invoke passes the set captured at
 * construction and returns the result.
 */
package app.payment.state2;

import java.util.Set;

import kotlin.jvm.functions.Function0;

class SetProcessorAction implements Function0<Set<? extends Object>> {
    private final Set<? extends Object> keys;

    public SetProcessorAction(Set<? extends Object> set) {
        this.keys = set;
    }

    @Override
    public Set<? extends Object> invoke() {
        Set<? extends Object> processSet = SetProcessor.processSet(this.keys);
        return processSet;
    }
}
