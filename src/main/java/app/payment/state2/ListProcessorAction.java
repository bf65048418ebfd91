/*
 * Defers a call to XmlRequestBody.processList: the list given at construction is kept, and each
 * invoke hands it over and returns the result.
 */
package app.payment.state2;

import java.util.List;

import kotlin.jvm.functions.Function0;

class ListProcessorAction implements Function0<List<? extends Object>> {
    private final List<? extends Object> items;

    public ListProcessorAction(List<? extends Object> items) {
        this.items = items;
    }

    @Override
    public List<? extends Object> invoke() {
        List<? extends Object> processList = XmlRequestBody.processList(this.items);
        return processList;
    }
}
