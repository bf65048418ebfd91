/*
 * Abstract binding for a tariff label item that exposes labelView and the mMetaLabelItem field
 * that the implementation sets and reads.
 */
package app.pass.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.zalririx.pass.ui.tariff.model.TariffMetaLabelItemModel;

public abstract class TariffMetaLabelBinding extends ViewDataBinding {
    protected TariffMetaLabelItemModel mMetaLabelItem;
    public final TextView labelView;

    protected TariffMetaLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelView) {  super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
    }
}
