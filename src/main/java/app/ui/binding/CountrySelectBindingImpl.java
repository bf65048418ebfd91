/*
 * Binds the country code selection screen's root layout, list and input field, finding the list
 * and input by resource id. A view model handed to setViewModel or setVariable is only stored in
 * the viewModel field: it sets no dirty bit and requests no rebind. executeBindings writes nothing
 * to the views and only clears the pending flag, so after construction hasPendingBindings stays
 * true until the first binding pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.common.BR;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.login.countrylist.CountryCodeSelectionViewModel;

public class CountrySelectBindingImpl extends FragmentCountryCodeSelectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.countryList, 1);
        sViewsWithIds.put(R.id.countryCodeInput, 2);
    }

    private final ConstraintLayout root;
    private long dirtyFlags;

    public CountrySelectBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }


    /**
     * mapBindings returns three slots: 0 is the root ConstraintLayout, and 1 and 2 are the list
     * and input registered in sViewsWithIds. The root's tag is cleared after mapping, and
     * setRootTag ties the view back to this binding.
     */
    private CountrySelectBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (EditText) objects[2], (RecyclerView) objects[1]
        );
        this.dirtyFlags = -1L;
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
    if (BR.viewModel == variableId) {
            setViewModel((CountryCodeSelectionViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CountryCodeSelectionViewModel ViewModel) {
      this.viewModel = ViewModel;
    }

    /**
     * Executes the data binding.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
