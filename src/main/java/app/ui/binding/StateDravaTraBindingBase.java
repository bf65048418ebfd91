/*
 * Holds the views of the tracking-state layout and the DravaTraUiModel for a subclass to bind, and
 * inflates that layout through the data binding library, which creates the concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalririx.androidkit.R;
import app.dravatra.DravaTraUiModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class StateDravaTraBindingBase extends ViewDataBinding {

    public final Button actionButton;

    public final ImageView iconImage;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    protected DravaTraUiModel viewModel;

    /**
     * The views arrive already found and cast by the subclass, in an order that differs from the
     * field declarations: root, button, icon, title, subtitle.
     */
    protected StateDravaTraBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, Button actionButton, ImageView iconImage, TextView titleText, TextView
        subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(DravaTraUiModel viewModel);

    public static StateDravaTraBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // The returned default component is discarded, and this overload always inflates with a
        // null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static StateDravaTraBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast holds only if the layout's generated binding extends this class.
        return (StateDravaTraBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.state_tracking_idle, root, attachToRoot,
            component);
    }
}
