/*
 * Binds one Country to a row: setCountry stores it, marks it dirty and schedules a rebind, and
 * executeBindings later writes the flag emoji into the code view and hands the whole country to a
 * name adapter. Two flag bits drive this, 0x1 for a new country and 0x2 for invalidateAll, and
 * setVariable routes BR.country to setCountry.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.domain.model.Country;

import com.zalririx.common.BR;
import country.CountryBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CountryItemBindingImpl extends CountryItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No views are located by id; all three slots of the bindings array come from mapBindings: 0
     * the row layout, 1 the code text, 2 the name text.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout countryRowLayout;

    private long dirtyFlags = -1;

    public CountryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                includedLayouts, viewsWithIds));
    }

    private CountryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.countryCodeText.setTag(null);
        this.countryNameText.setTag(null);
        this.countryRowLayout = (LinearLayout) bindings[0];
        this.countryRowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags =2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set by returning false.
        if (BR.country == variableId) {
            setCountry((Country) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCountry(Country country) {
        this.country = country;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.country);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setCountry arriving during the bind sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String flagEmoji = null;
        final Country country = this.country;

        // Either bit runs the update: after invalidateAll the flags are 0x2, after setCountry 0x1,
        // and both 0x2 & 0x3 and 0x1 & 0x3 are nonzero. With a null country flagEmoji stays null
        // and both adapters receive null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (country != null) {
                    // read country.flagEmoji
                    flagEmoji = country.getFlagEmoji();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.countryCodeText, flagEmoji);
            CountryBindingAdapters.setCountryName(this.countryNameText, country);
        }
    }
}
