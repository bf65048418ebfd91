/*
 * Declares the binding type for the fragment_vvv_pass_add layout. It holds thirteen view
 * references fixed at construction and two bindable variables whose setters a subclass supplies.
 * Its static inflate methods let data binding create the generated subclass for that layout.
 */
package app.pass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.pass.R;
import com.zalririx.pass.ui.CreatePassViewModel;
import com.zalririx.pass.ui.VVVAnnualPassFragment;

/**
 * Abstract because setHost and setFragment are left for a subclass to implement.
 */
public abstract class FragmentVvvPassAddBinding extends ViewDataBinding {

    public final Text findNumberText;

    public final ButtonRounded submitButton;

    public final Text infoText;

    public final Button findButton;

    public final EditText numberInput;

    public final ImageView passImage;

    public final Text titleText;

    public final Text numberTitle;

    public final Text infoLabel;

    public final ConstraintLayout numberBackground;

    public final ProgressBar loadingIndicator;

    public final Text numberLabel;

    public final ConstraintLayout imageContainer;

    /**
     * Left null by this constructor; only a subclass can assign these through the abstract
     * setters.
     */
    protected CreatePassViewModel host;

    protected VVVAnnualPassFragment fragment;

    /**
     * The view parameters come in a different order from the field declarations, so callers must
     * follow this parameter order. localFieldCount is passed straight on to ViewDataBinding.
     */
    protected FragmentVvvPassAddBinding(Object bindingComponent, View root, int localFieldCount, Text titleText, Button findButton, ConstraintLayout numberBackground, Text infoText, EditText numberInput, Text numberTitle, ButtonRounded submitButton, ConstraintLayout imageContainer, Text infoLabel, Text numberLabel, ImageView passImage, ProgressBar loadingIndicator, Text findNumberText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.findButton = findButton;
        this.numberBackground = numberBackground;
        this.infoText = infoText;
        this.numberInput = numberInput;
        this.numberTitle = numberTitle;
        this.submitButton = submitButton;
        this.imageContainer = imageContainer;
        this.infoLabel = infoLabel;
        this.numberLabel = numberLabel;
        this.passImage = passImage;
        this.loadingIndicator = loadingIndicator;
        this.findNumberText = findNumberText;
    }

    public abstract void setHost(CreatePassViewModel host);

    public abstract void setFragment(VVVAnnualPassFragment fragment);

    public static FragmentVvvPassAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is requested, but inflation runs without one
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentVvvPassAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal creates whichever binding class is generated for the layout, and the
        // cast relies on that class extending this type.
        return (FragmentVvvPassAddBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vvv_pass_add, root, attachToRoot, bindingComponent);
    }
}
