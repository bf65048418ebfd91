/*
 * Abstract parent holding the TextData field and declaring setData, which TextDataBinding
 * implements to store the data and schedule a rebind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.model.TextData;

public abstract class TextDataBindingBase extends ViewDataBinding {
    protected TextData data;

    public abstract void setData(TextData data);

    protected TextDataBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
