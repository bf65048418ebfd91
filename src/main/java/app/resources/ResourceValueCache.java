/*
 * Both clear and getTypedValue hold the instance lock, so a lookup and the store that follows a
 * miss happen as one step.
 */
package app.resources;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.Unit;

import q.B_2;

/**
 * Caches resolved {@link TypedValue}s by resource id.
 */
public final class ResourceValueCache {

    private final B_2 cache = new B_2(0, 1, null);

    public final void clear() {
        synchronized (this) {
            this.cache.i();
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * On a miss it creates a TypedValue, fills it from resources and stores it under id i. Later
     * calls with the same id return that same shared instance until clear runs.
     */
    public final TypedValue getTypedValue(Resources resources, int i) {
        TypedValue typedValue;
        synchronized (this) {
            typedValue = (TypedValue) this.cache.c(i);
            if (typedValue == null) {
                typedValue = new TypedValue();
                // resolveRefs is true, so a resource that points to another resource is resolved
                // to its final value before it is cached.
                resources.getValue(i, typedValue, true);
                this.cache.p(i, typedValue);
            }
        }
        return typedValue;
    }
}
