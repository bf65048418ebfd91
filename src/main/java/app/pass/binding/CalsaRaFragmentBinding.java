/*
 * Declares the abstract binding for a screen with a submit button, a zone list, a search input, an
 * image, header and subtitle texts and a divider, keeping each view as a public final field and
 * holding the current CalsaRaViewModel for subclasses to read. The static inflate methods inflate
 * the layout through ViewDataBinding.inflateInternal and cast the result, so that layout must map
 * to a subclass of this type or the cast fails.
 */
package app.pass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.TextInput;
import com.zalririx.pass.R;
import com.zalririx.pass.ui.calsaRa.CalsaRaViewModel;

public abstract class CalsaRaFragmentBinding extends ViewDataBinding {
    // views
    public final ButtonRounded submitButton;
    public final Text titleText;
    public final RecyclerView zonesRecyclerView;
    public final Text subtitleText;
    public final ImageView passImage;
    public final TextInput searchInput;
    public final View divider;
    public final Text headerText;
    // variables
    protected CalsaRaViewModel mViewModel;

    /**
     * Stores the views that the subclass resolves from the inflated layout; localFieldCount goes
     * to ViewDataBinding as the number of observable slots the subclass will register.
     */
    protected CalsaRaFragmentBinding(Object bindingComponent, View root,int localFieldCount
        , ButtonRounded submitButton
        , Text titleText
        , RecyclerView zonesRecyclerView
        , Text subtitleText
        ,ImageView passImage
        ,TextInput searchInput
        ,View divider
        , Text headerText
            ) {
        super(bindingComponent, root, localFieldCount
        );
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.zonesRecyclerView = zonesRecyclerView;
        this.subtitleText = subtitleText;
        this.passImage = passImage;
        this.searchInput = searchInput;
        this.divider = divider;
        this.headerText = headerText;
    }
    public abstract void setViewModel(CalsaRaViewModel ViewModel);
    public static CalsaRaFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static CalsaRaFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CalsaRaFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_swiss_pass, root, attachToRoot, component);
    }
}
