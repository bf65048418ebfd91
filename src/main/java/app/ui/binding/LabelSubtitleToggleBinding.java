/*
 * Holds the views of a row with a title, a subtitle and a switch, plus the
 * LabelSubtitleToggleItemUiModel they show; a subclass applies the model to the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.list.model.LabelSubtitleToggleItemUiModel;
import com.zalririx.common.ui.Text;

public abstract class LabelSubtitleToggleBinding extends ViewDataBinding {

    public final SwitchCompat toggle;
    public final ConstraintLayout layoutRoot;
    public final Text titleText;
    public final TextView subtitleText;
    protected LabelSubtitleToggleItemUiModel mModel;

    /**
     * Stores the views it is given; the slot count and the view lookup happen in the subclass.
     */
    protected LabelSubtitleToggleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutRoot
        , Text titleText
        , TextView subtitleText
        , SwitchCompat toggle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toggle = toggle;
    }

    /**
     * Abstract so the subclass can record the model and schedule a rebind.
     */
    public abstract void setModel(LabelSubtitleToggleItemUiModel Model);
}
