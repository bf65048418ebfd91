/*
 * Abstract parent with no fields that only forwards its constructor arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainViewBindingBase extends ViewDataBinding {
    protected PlainViewBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
