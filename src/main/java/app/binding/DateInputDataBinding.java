/*
 * Abstract data-binding base that keeps the current DateInputData in a protected field;
 * getDateInputData reads it back, and storing a new model is left to the subclass's
 * setDateInputData.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.model.DateInputData;

public abstract class DateInputDataBinding extends ViewDataBinding {
    protected DateInputData dateInputData;

    protected DateInputDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public DateInputData getDateInputData() {
        return this.dateInputData;
    }

    public abstract void setDateInputData(DateInputData dateInputData);
}
