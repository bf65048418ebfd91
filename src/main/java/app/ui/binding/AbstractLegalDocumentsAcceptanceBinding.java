/*
 * Abstract data binding base for a legal documents acceptance layout. It holds final references to
 * a title, a section header, a root layout and two nested toggle-row bindings, all set once in the
 * constructor. A concrete subclass supplies setModel, and getModel returns the protected model
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;
import com.zalririx.legaldocument.ui.model.LegalDocumentsAcceptanceUiModel;

public abstract class AbstractLegalDocumentsAcceptanceBinding extends ViewDataBinding {

  public final Text titleText;

  protected LegalDocumentsAcceptanceUiModel model;

  protected AbstractLegalDocumentsAcceptanceBinding(Object bindingComponent, View rootView,
      int localFieldCount, Text titleText, LabelSubtitleToggleBinding firstItem, LinearLayout rootLayout,
      Label sectionHeader, LabelSubtitleToggleBinding secondItem) {
    super(bindingComponent, rootView, localFieldCount);
    this.titleText = titleText;
    this.firstItem = firstItem;
    this.rootLayout = rootLayout;
    this.sectionHeader = sectionHeader;
    this.secondItem = secondItem;
  }

  /**
   * Nothing in this class assigns model, so getModel returns null until a subclass stores a value.
   */
  public abstract void setModel(LegalDocumentsAcceptanceUiModel model);

  public LegalDocumentsAcceptanceUiModel getModel() {
      return model;
  }

  public final LabelSubtitleToggleBinding firstItem;

  public final LinearLayout rootLayout;

  public final Label sectionHeader;

  public final LabelSubtitleToggleBinding secondItem;
}
