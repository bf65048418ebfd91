/*
 * Declares the pass-details screen's view binding: one public final field per view in
 * R.layout.fragment_pass, plus the title string and PassDetailsViewModel that a concrete subclass
 * stores through its setters. Callers get an instance from inflate, which goes through
 * ViewDataBinding.inflateInternal and casts the result. The concrete subclass supplies the views
 * to the constructor and implements the binding logic.
 */
package app.pass.binding;

import app.binding2.LoadingIndicatorBinding;
import com.zalririx.pass.R;
import pass.details.PassDetailsViewModel;

public abstract class FragmentPassBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Stored by the subclass's setTitle and read when it next rebinds the title view.
     */
    protected String title;

    protected PassDetailsViewModel viewModel;

    public final com.zalririx.common.ui.ButtonRounded backButton;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final LoadingIndicatorBinding contentViewModel;

    public final com.zalririx.common.ui.DateInput dateInput;

    public final android.widget.TextView descriptionText;

    public final com.zalririx.common.ui.Text descriptionText2;

    public final android.view.View divider;

    public final android.widget.RadioButton firstOption;

    public final android.widget.ImageView flagImage;

    public final android.widget.ImageView iconImage;

    public final com.zalririx.common.ui.Text infoText;

    public final com.zalririx.common.ui.ButtonRounded nextButton;

    public final android.widget.TextView titleText;

    public final android.widget.RadioGroup optionGroup;

    public final android.widget.RelativeLayout optionContainer;

    public final android.widget.RadioButton secondOption;

    public final android.view.View spacer;

    /**
     * Parameters come in a different order from the field declarations (descriptionText before
     * titleText, optionContainer near the end), so a subclass must follow this signature, not the
     * field list. _localFieldCount tells the base class how many observed slots to reserve.
     */
    protected FragmentPassBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.zalririx.common.ui.ButtonRounded backButton, android.widget.TextView descriptionText, android.widget.TextView titleText, android.widget.ImageView flagImage, com.zalririx.common.ui.Text infoText, android.widget.RadioGroup optionGroup, android.view.View divider, com.zalririx.common.ui.DateInput dateInput, com.zalririx.common.ui.ButtonRounded nextButton, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.ImageView iconImage, com.zalririx.common.ui.Text descriptionText2, LoadingIndicatorBinding contentViewModel, android.widget.RadioButton firstOption, android.widget.RadioButton secondOption, android.widget.RelativeLayout optionContainer, android.view.View spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.flagImage = flagImage;
        this.infoText = infoText;
        this.optionGroup = optionGroup;
        this.divider = divider;
        this.dateInput = dateInput;
        this.nextButton = nextButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.descriptionText2 = descriptionText2;
        this.contentViewModel = contentViewModel;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.optionContainer = optionContainer;
        this.spacer = spacer;
    }

    /**
     * Implemented by the concrete class, which marks the value dirty and requests a rebind instead
     * of updating views at once.
     */
    public abstract void setViewModel(PassDetailsViewModel viewModel);
    public abstract void setTitle(String title);

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static FragmentPassBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * inflateInternal inflates fragment_pass and returns the binding the data-binding library
     * creates for it, cast to this type.
     */
    public static FragmentPassBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        return (FragmentPassBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pass, root, attachToRoot, dataBindingComponent);
    }
}
