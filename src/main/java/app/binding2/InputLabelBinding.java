/*
 * Abstract binding with no view fields, only an InputLabelUiModel slot that subclasses fill
 * through the abstract setModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.model.InputLabelUiModel;

public abstract class InputLabelBinding extends ViewDataBinding {

  protected InputLabelUiModel model;

  protected InputLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(InputLabelUiModel model);
}
