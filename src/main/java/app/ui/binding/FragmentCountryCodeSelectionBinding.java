/*
 * Base data binding for the country code selection screen, holding its code input field, the
 * country list and a view model that a subclass receives through setViewModel. The static inflate
 * methods go through the data-binding runtime, which returns a concrete subclass for the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.androidkit.R;

import com.zalririx.androidkit.login.countrylist.CountryCodeSelectionViewModel;

public abstract class FragmentCountryCodeSelectionBinding extends ViewDataBinding {


    protected CountryCodeSelectionViewModel viewModel;
    public final EditText countryCodeInput;
    public final RecyclerView countryList;



    protected FragmentCountryCodeSelectionBinding(
            Object _bindingComponent
            , View _root
            , int _localFieldCount
            , EditText countryCodeInput
            , RecyclerView countryList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryCodeInput = countryCodeInput;
        this.countryList = countryList;
    }

    public abstract void setViewModel(CountryCodeSelectionViewModel viewModel);

    /**
     * Delegates with a null binding component, keeping the caller's parent and attach choice.
     */
    public static FragmentCountryCodeSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static FragmentCountryCodeSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // Casts the runtime's result, so the layout's root must resolve to a subclass of this
        // type.
        return (FragmentCountryCodeSelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_country_code_selection, parent, attachToParent, component);
    }
}
