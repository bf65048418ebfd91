package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.model.SectionHeaderTextData;
import com.zalririx.common.ui.Label;

/**
 * Exposes the Label view. The model is held in data and set only through setData.
 */
public abstract class SectionHeaderTextBindingBase extends ViewDataBinding {
    public final Label header;
    protected SectionHeaderTextData data;

    public abstract void setData(SectionHeaderTextData data);

    protected SectionHeaderTextBindingBase(Object bindingComponent, View root, int localFieldCount, Label header) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
    }
}
