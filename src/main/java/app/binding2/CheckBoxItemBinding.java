/*
 * Base data-binding class for a check-box item: it exposes the CheckBox view and keeps the
 * CheckBoxItemModel that a generated subclass applies to it.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.list.model.CheckBoxItemModel;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

  public final CheckBox checkBox;

  protected CheckBoxItemModel model;

  protected CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }
}
