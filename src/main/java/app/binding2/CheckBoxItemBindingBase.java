/*
 * Abstract parent holding the CheckBoxItemModel field that CheckBoxItemBinding2 writes in setModel
 * and reads in executeBindings.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.list.model.CheckBoxItemModel;

public abstract class CheckBoxItemBindingBase extends ViewDataBinding {
    protected CheckBoxItemModel model;

    protected CheckBoxItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
