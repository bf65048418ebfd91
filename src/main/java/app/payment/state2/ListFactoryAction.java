/*
 * Wraps a list in a no-argument Kotlin function, so each invoke passes the stored list to
 * XmlRequestBody.createList and returns its result.
 */
package app.payment.state2;

import java.util.List;

import kotlin.jvm.functions.Function0;

class ListFactoryAction implements Function0<List<? extends Object>> {
    private final List<? extends Object> items;

    public ListFactoryAction(List<? extends Object> list) {
        this.items = list;
    }

    @Override
    public List<? extends Object> invoke() {
        List<? extends Object> createList = XmlRequestBody.createList(this.items);
        return createList;
    }
}
