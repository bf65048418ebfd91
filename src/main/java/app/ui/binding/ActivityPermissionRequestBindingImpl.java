/*
 * Wires the permission-request layout's action button to the view model, so that a click calls
 * inject() on whichever view model is set at that moment. The constructor maps the layout's views
 * into slots, creates the click listener and schedules a first bind. No observable data is bound,
 * so executeBindings does nothing but attach that listener on a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import app.injection.FragmentInjector;
import app.listeners.ItemClickListener;
import com.zalririx.androidkit.R;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;

public class ActivityPermissionRequestBindingImpl extends ActivityPermissionRequestBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Id-found views take slots 2 to 7, while slot 0 (the root scroll view) and slot 1 (the
        // action button) are located by their binding tags, hence the eight slots passed to
        // mapBindings.
        viewsWithIds.put(R.id.topSection, 2);
        viewsWithIds.put(R.id.activityHeader, 3);
        viewsWithIds.put(R.id.activityImage, 4);
        viewsWithIds.put(R.id.verticalCenterGuide, 5);
        viewsWithIds.put(R.id.activityTitle, 6);
        viewsWithIds.put(R.id.activitySubTitle, 7);
    }

    // views
    private final ScrollView scrollView;
    // listeners
    private final View.OnClickListener resendClickListener;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the -1 start value is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ActivityPermissionRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private ActivityPermissionRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (Text) bindings[6]
            , (Text) bindings[7]
            , (ButtonRounded) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (Guideline) bindings[5]
        );
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        this.resendClickListener = new ItemClickListener(this, 1);
        // The listener reports source id 1, which onItemClick does not inspect; invalidateAll then
        // sets 0x2 so the first executeBindings attaches the listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no LiveData or observable field is registered and no
        // field change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.injector == variableId) {
            setViewModel((FragmentInjector) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        FragmentInjector viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);


        // The view model is read at click time, so a later setViewModel takes effect without any
        // rebind, and with none set the click does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.inject();
        }
    }

    @Override
    public void setViewModel(FragmentInjector ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Only bit 0x1 is set, and executeBindings never tests it, so a new view model changes
            // no view; it is used on the next click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.injector);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener: this runs on the first bind and after
        // invalidateAll, not after setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.resendClickListener);
        }
    }
}
