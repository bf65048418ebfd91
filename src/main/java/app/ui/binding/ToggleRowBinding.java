/*
 * Binds one label view to a SelvaFenViewModel. The model's ObservableField supplies the text, and
 * its inverted LiveData decides whether ViewColorInverter inverts the text color. Changes set bits
 * in dirtyFlags under synchronization: 1 for the text, 2 for inverted, 4 for a new model and 8 for
 * a full refresh. executeBindings takes and clears these bits and updates only the parts whose
 * masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.zalririx.common.BR;
import app.ticket.ui.ViewColorInverter;
import com.zalririx.androidkit.settings.ticket.SelvaFenViewModel;

public class ToggleRowBinding extends SingleTextBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as all ones until the constructor's invalidateAll sets it to 8.
     */
    private long dirtyFlags = -1L;

    public ToggleRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ToggleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One view is mapped, the root TextView, which becomes label. Two local fields cover the
        // observed text field and the LiveData.
        super(bindingComponent, root, 2, (TextView) bindings[0]);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local field 1 is the inverted LiveData; bit 2 is only in mask 14, so only the color is
     * reapplied.
     */
    private boolean onChangeLiveData(MutableLiveData lifecycleOwner, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Local field 0 is the ObservableField holding the label text; bit 1 is only in mask 13, so
     * only the text is rewritten.
     */
    private boolean onChangeText(ObservableField observable, int localFieldId) {
        if (localFieldId != BR.anyChange) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both masks 13 and 14, so a full refresh rewrites both text and color.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeText((ObservableField) observable, fieldId);
            case 1:
                return onChangeLiveData((MutableLiveData) observable, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SelvaFenViewModel) value);
            return variableSet;
        }
        variableSet = false;
        return variableSet;
    }

    public void setViewModel(@Nullable SelvaFenViewModel newVal) {
        // Bit 4 is in both masks, so a new model, or null, re-registers both observables and
        // rewrites the label. With null, the text becomes null and the color is not inverted.
        this.viewModel = newVal;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long DIRTY_FLAGS;
        // take the pending dirty bits and clear them
        synchronized (this) {
            DIRTY_FLAGS = dirtyFlags;
            dirtyFlags = 0L;
        }
        SelvaFenViewModel settingsModel = this.viewModel;
        boolean state = false;
        String textValue = null;
        Boolean stateAsBoolean = null;
        if ((15L & DIRTY_FLAGS) != 0) {
            if ((13L & DIRTY_FLAGS) != 0) {
                ObservableField textValue2 = null;
                if (settingsModel != null) {
                    textValue2 = settingsModel.getLabelText();
                }
                // updateRegistration handles an ObservableField, while the LiveData below goes
                // through updateLiveDataRegistration; each replaces the observer held for its
                // local field.
                updateRegistration(0, textValue2);
                if (textValue2 != null) {
                    textValue = (String) textValue2.get();
                }
            }
            if ((14L & DIRTY_FLAGS) != 0) {
                androidx.lifecycle.LiveData<?> state2 = null;
                if (settingsModel != null) {
                    state2 = settingsModel.getInverted();
                }
                updateLiveDataRegistration(1, state2);
                // stateAsBoolean is always null, so a missing LiveData or a null value unboxes to
                // false.
                state = safeUnbox(state2 != null ? (Boolean) state2.getValue() : stateAsBoolean);
            }
        }

        if ((13L & DIRTY_FLAGS) != 0) {
            TextViewBindingAdapter.setText(this.label, textValue);
        }
        // Example: the inverted LiveData changes to true, setting bit 2. 2 & 13 is 0, so the text
        // is untouched; 2 & 14 is 2, so applyInvertedTextColor runs with true.
        if ((14L & DIRTY_FLAGS) != 0) {
            ViewColorInverter.applyInvertedTextColor(this.label, state);
        }
    }

}
