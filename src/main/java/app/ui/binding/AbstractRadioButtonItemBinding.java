/*
 * Abstract data binding base for a radio button row with a title, a label view and a
 * constraint-layout root, all final and set once in the constructor. The protected item field
 * holds the row's ui model and is written only by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.model.RadioButtonItemUiModel;
import com.zalririx.common.ui.Text;

public abstract class AbstractRadioButtonItemBinding extends ViewDataBinding {

  public final Text titleText;

  protected RadioButtonItemUiModel item;

  protected AbstractRadioButtonItemBinding(Object bindingComponent, View rootView, int localFieldCount, Text titleText, ConstraintLayout rootLayout,
      TextView labelView) {
    super(bindingComponent, rootView, localFieldCount);
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.labelView = labelView;
  }

  public final TextView labelView;

  public final ConstraintLayout rootLayout;
}
