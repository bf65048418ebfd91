package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.zalririx.androidkit.settings.ticket.SelvaFenViewModel;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one label and a SelvaFenViewModel. It declares no setter, so applying the model is
 * left to subclasses.
 */
public abstract class SingleTextBindingBase extends ViewDataBinding {

    public final TextView label;

    protected SelvaFenViewModel viewModel;

    protected SingleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
