/*
 * Abstract data-binding base for one explanatory row. It holds two image views and two text views,
 * which a subclass passes into the constructor, and it stores the current row model. Subclasses
 * set that model through setModel.
 */
package app.howitworks.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalririx.howitworks.ui.model.HowItWorkUiModel;

public abstract class HowItWorkItemBinding extends androidx.databinding.ViewDataBinding {

  // views
  public final ImageView icon;
  public final ImageView secondaryIcon;
  public final TextView description;
  public final TextView title;
  // variables
  protected HowItWorkUiModel model;
  protected HowItWorkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView icon_, ImageView secondaryIcon_,
                                 TextView description_, TextView title_) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon_;
    this.secondaryIcon = secondaryIcon_;
    this.description = description_;
    this.title = title_;
  }

  /**
   * The implementation shown stores the model and schedules a rebind, so the views change on the
   * next binding pass, not during this call.
   */
  public abstract void setModel(HowItWorkUiModel model);
}
