/*
 * Abstract binding that exposes one text view, label, plus a protected LabelUiModel that concrete
 * subclasses receive through setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.model.LabelUiModel;

public abstract class LabelBinding extends ViewDataBinding {

  public final TextView label;
  protected LabelUiModel model;
  protected LabelBinding(Object _bindingComponent, View _root,
        int _localFieldCount
    , TextView label
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
  public abstract void setModel(LabelUiModel model);
}
