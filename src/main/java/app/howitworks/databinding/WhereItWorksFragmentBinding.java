/*
 * Abstract binding for a screen of five how-it-works rows. It exposes five plain views, five
 * nested row bindings and an untyped list of models, which a subclass spreads across the rows. The
 * static inflate methods inflate the fragment_where_it_works layout through the data-binding
 * library and cast the result to this type.
 */
package app.howitworks.databinding;

import java.util.List;

public abstract class WhereItWorksFragmentBinding extends androidx.databinding.ViewDataBinding {

  // views
  public final android.view.View firstView;
  public final android.view.View secondView;
  public final android.view.View thirdView;
  public final android.view.View fourthView;
  public final android.view.View fifthView;
  // included item bindings
  public final HowItWorkItemBinding fifthItem;
  /**
   * Row bindings are stored in the constructor's parameter order (fifth, second, fourth, third,
   * first), not in list order; the subclass decides which list index feeds each row.
   */
  public final HowItWorkItemBinding secondItem;
  public final HowItWorkItemBinding fourthItem;
  public final HowItWorkItemBinding thirdItem;
  public final HowItWorkItemBinding firstItem;
  /**
   * Raw list: the implementation casts indexes 0 to 4 to HowItWorkUiModel, so elements of another
   * type fail when the bind runs.
   */
  protected java.util.List models;
  /**
   * Each reference is final and set only here; the view and row arguments come from the subclass's
   * slot mapping.
   */
  protected WhereItWorksFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.view.View firstView_, android.view.View secondView_, android.view.View thirdView_, android.view.View fourthView_, android.view.View fifthView_
    , HowItWorkItemBinding fifthItem_, HowItWorkItemBinding secondItem_
    , HowItWorkItemBinding fourthItem_, HowItWorkItemBinding thirdItem_
    , HowItWorkItemBinding firstItem_
  ) {
    super(_bindingComponent, _root, _localFieldCount);
      this.firstView = firstView_;
      this.secondView = secondView_;
      this.thirdView = thirdView_;
      this.fourthView = fourthView_;
      this.fifthView = fifthView_;
      this.fifthItem = fifthItem_;
      this.secondItem = secondItem_;
      this.fourthItem = fourthItem_;
      this.thirdItem = thirdItem_;
      this.firstItem = firstItem_;
  }
  /**
   * The implementation stores the list and schedules a rebind instead of updating the rows at
   * once.
   */
  public abstract void setModels(List models);

  /**
   * Delegates with a null component; attachToRoot works as in LayoutInflater, so true adds the
   * inflated tree to root.
   */
  public static WhereItWorksFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    Object component = null;
    return inflate(inflater, root, attachToRoot, component);
  }
  public static WhereItWorksFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal returns a general ViewDataBinding, and the cast holds only when this layout
    // is bound to this class.
    return (WhereItWorksFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zalririx.howitworks.R.layout.fragment_where_it_works, root, attachToRoot, component);
  }
}
