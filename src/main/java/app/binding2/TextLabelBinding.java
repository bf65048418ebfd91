/*
 * Base data-binding class for a single Text label. A subclass binds two inputs to it: a plain
 * String set through setText, and a StringResLabelUiModel that carries a string resource.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.model.StringResLabelUiModel;

public abstract class TextLabelBinding extends ViewDataBinding {

  public final Text label;

  protected StringResLabelUiModel labelModel;

  protected String text;

  protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Text label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setText(String text);

  public String getText() {
    return text;
  }
}
