/*
 * Shows the automatic-stop setting of a TicketClassSettingsViewModel as the subtitle text of an
 * item. setViewModel marks the binding dirty. executeBindings then reads the view model's
 * getMitaVioEnabled() ObservableBoolean and registers it, so later changes to that flag trigger
 * another pass. Each pass passes the flag's value to MitaVioLabels.setMitaVioValue, which sets the
 * subtitle.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import app.selvafen.MitaVioLabels;
import app.selvafen.TicketClassSettingsViewModel;
import com.zalririx.androidkit.R;

public class SelvaFenAutomaticStopBinding extends AbstractPaymentMethodItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title carries no binding expression, so it is found by id and put into slot 2.
        sViewsWithIds.put(R.id.selvaFenAutomaticStopTitle, 2);
    }

    private long mDirtyFlags = -1L;

    public SelvaFenAutomaticStopBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private SelvaFenAutomaticStopBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot mapping: 0 is the ConstraintLayout container, 2 the title found by id, and 1 the
        // subtitle that receives the value. The 1 is the single local field, the observable flag.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 0x4; executeBindings masks with 0x7, so this bit alone runs the full
            // update.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeAutomaticStopState((ObservableBoolean) object, fieldId);
            }
        }
        return false;

    }
    private boolean onChangeAutomaticStopState(ObservableBoolean ViewModelAutomaticStopState, int fieldId) {
        // The registered flag is local field 0; any change reported as BR._all sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TicketClassSettingsViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TicketClassSettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketClassSettingsViewModel viewModel = this.viewModel;
        boolean viewModelAutomaticStopState1Boolean0 = false;
        ObservableBoolean viewModelAutomaticStopState = null;

        // 0x7 covers the flag, view-model and invalidateAll bits, so any dirty bit re-reads the
        // flag and re-registers it.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getMitaVioEnabledLiveData()
                    viewModelAutomaticStopState = viewModel.getMitaVioEnabled();
                }
                // Passing null when there is no view model drops the previous registration, so an
                // old view model's flag no longer triggers rebinds.
                updateRegistration(0, viewModelAutomaticStopState);


                if (viewModelAutomaticStopState != null) {
                    // read viewModel.getMitaVioEnabledLiveData().get()
                    viewModelAutomaticStopState1Boolean0 = viewModelAutomaticStopState.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or no flag, false is passed, so the subtitle shows the "off"
            // form.
            MitaVioLabels.setMitaVioValue(this.subtitleView, viewModelAutomaticStopState1Boolean0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getMitaVioEnabledLiveData()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
