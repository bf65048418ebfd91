/*
 * Abstract event with a code, payload, priority and product data; the factory builds one with no
 * code and default priority.
 */
package app.events2;

import com.google.android.datatransport.Priority;

public abstract class Event {

    public abstract Integer getCode();

    public abstract Object getPayload();

    public static Event of(Object payload, ProductData product) {
        return new AutoEvent(null, payload, Priority.DEFAULT, product);
    }

    public abstract Priority getPriority();

    public abstract ProductData getProductData();
}
