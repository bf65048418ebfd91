/*
 * Abstract data-binding base holding a nullable Boolean value; subclasses supply the setter, while
 * getValue returns the stored field, null until set.
 */
package app.ui.binding;

import android.view.View;

public abstract class BooleanValueBinding extends androidx.databinding.ViewDataBinding {
    protected Boolean value;

    protected BooleanValueBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setValue(Boolean value);

    public Boolean getValue() {
        return value;
    }
}
