/*
 * Abstract parent exposing the row's four child views as public final fields and holding the model
 * that the concrete binding writes in setModel. Its constructor receives the views already located
 * and cast by the subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.model.LabelSubtitleActionItemUiModel;

public abstract class LabelSubtitleActionItemBindingBase extends ViewDataBinding {
    public final TextView actionView;
    public final ImageView iconView;
    public final TextView labelView;
    protected LabelSubtitleActionItemUiModel model;
    public final TextView subtitleView;

    protected LabelSubtitleActionItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView labelView, TextView subtitleView, TextView actionView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }
}
