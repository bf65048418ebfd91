/*
 * Keeps a checkbox row in step with a JalteToViewModel: five observable fields feed the checkbox's
 * checked state, enabled state and text and the description's text and visibility, and checkbox
 * taps go back to the view model. A change to a field or to the view model only ORs a bit into
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * those bits and touches just the views whose masks match. Each pass also re-registers listeners
 * on the field objects the current view model returns, so replacing the view model moves
 * observation to its fields.
 */
package app.jalteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.obnomex.JalteToViewModel;
import app.constants2.InputLimits;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.CheckedChangeCallback;

import com.zalririx.common.ui.Text;

/**
 * Binds five observable fields of JalteToViewModel to the checkbox and the description.
 * mDirtyFlags uses the seven bits listed in the flag mapping at the bottom.
 */
public class CheckboxWithDescriptionItemBindingImpl extends CheckboxWithDescriptionItemBinding implements CheckedChangeCallback.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With this null, mapBindings finds the three views only through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Built once in the constructor around this object as listener, with id 1, and attached to the
     * checkbox only on the initial-binding pass.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true until the
     * constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1;

    public CheckboxWithDescriptionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: 0 is the root layout, 1 the checkbox and 2 the
        // description, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CheckboxWithDescriptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, one for each case in onFieldChange and each
        // updateRegistration index.
        super(bindingComponent, root, 5
            , (CheckBox) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (Text) bindings[2]
            );
        // The views' tags are cleared once the views are held in fields.
        this.checkBox.setTag(null);
        this.layout.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        // The callback has to exist before invalidateAll, because the first executeBindings pass
        // attaches it to the checkbox.
        mCallback1 = new CheckedChangeCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is in every mask in executeBindings, so all values
                // are re-read and the listener is attached, which covers any narrower bits that
                // were pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // InputLimits.MAX_LENGTH is the only variable id this layout accepts; any other id returns
        // false, so the caller can tell the variable does not belong here.
        if (InputLimits.MAX_LENGTH == variableId) {
            setViewModel((JalteToViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(JalteToViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in all five field masks, so a new view model makes the next pass re-read
            // every field and move every registration. It does not re-attach the checkbox
            // listener, which needs 0x40.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(InputLimits.MAX_LENGTH);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 name, 1
        // subtitle, 2 enabled, 3 selected, 4 subtitle visibility. Returning true makes
        // ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField ViewModelTitle, int fieldId) {
        // Only a change reported with fieldId equal to InputLimits.MIN_LENGTH marks the bit; any
        // other property id returns false and leaves the views alone. The four handlers below
        // follow the same rule, each with its own bit.
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(ObservableField ViewModelDescription, int fieldId) {
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(ObservableInt ViewModelSubtitleVisibility, int fieldId) {
        if (fieldId == InputLimits.MIN_LENGTH) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a field change that arrives while the views are
            // being updated sets fresh bits and schedules another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the view model or a field is null: null text,
        // unchecked, disabled, and visibility 0, which is View.VISIBLE.
        java.lang.String ViewModelTitle = null;
        int ViewModelSubtitleVisibility = 0;
        boolean ViewModelEnabled = false;
        java.lang.String ViewModelDescription = null;
        boolean ViewModelChecked = false;
        JalteToViewModel viewModel = mViewModel;

        // 0x7f covers all seven bits, so the reads run for any pending change.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is a name change (bit 0), a new view model (bit 5) or the first pass (bit 6).
            // For example, a selected change alone (0x8) skips this block, and only the two 0x68
            // blocks run.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField viewModelTitleField = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleField = viewModel.getName();
                }
                // Registers slot 0 on the current field object, so its later changes reach
                // onFieldChange case 0; a null field leaves the slot with no listener.
                updateRegistration(0, viewModelTitleField);
                if (viewModelTitleField != null) {
                    ViewModelTitle = (java.lang.String) viewModelTitleField.get();
                }
            }
            // 0x62 is the subtitle bit plus bits 5 and 6; enabled (0x64), selected (0x68) and
            // subtitle visibility (0x70) below follow the same pattern.
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField viewModelSubtitleField = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitleField = viewModel.getSubtitle();
                }
                updateRegistration(1, viewModelSubtitleField);
                if (viewModelSubtitleField != null) {
                    ViewModelDescription = (java.lang.String) viewModelSubtitleField.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean viewModelEnabledField = null;
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabledField = viewModel.getEnabled();
                }
                updateRegistration(2, viewModelEnabledField);
                if (viewModelEnabledField != null) {
                    ViewModelEnabled = viewModelEnabledField.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean viewModelSelectedField = null;
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelectedField = viewModel.getSelected();
                }
                updateRegistration(3, viewModelSelectedField);
                if (viewModelSelectedField != null) {
                    ViewModelChecked = viewModelSelectedField.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableInt viewModelSubtitleVisibilityField = null;
                if (viewModel != null) {
                    // read viewModel.subtitleVisibility
                    viewModelSubtitleVisibilityField = viewModel.getSubtitleVisibility();
                }
                updateRegistration(4, viewModelSubtitleVisibilityField);
                if (viewModelSubtitleVisibilityField != null) {
                    ViewModelSubtitleVisibility = viewModelSubtitleVisibilityField.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {
            // On the first pass this runs before setListeners below, so the starting state is not
            // reported to the view model. On later passes, if the value differs, the attached
            // listener hears the change too.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, ViewModelChecked);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.checkBox.setEnabled(ViewModelEnabled);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The checkbox's own text shows the view model's name field, while the description
            // view shows the subtitle.
            TextViewBindingAdapter.setText(this.checkBox, ViewModelTitle);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on the first pass; the listener reads mViewModel when it fires, so a
            // replaced view model is used without re-attaching.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, mCallback1, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.description, ViewModelDescription);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The raw int from subtitleVisibility goes to setVisibility unchanged.
            this.description.setVisibility(ViewModelSubtitleVisibility);
        }
    }
    // callback impls
    @Override
    public final void onCheckedChanged(int callbackArg_0, android.widget.CompoundButton callbackArg_1, boolean callbackArg_2) {
        // viewModel
        JalteToViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap while no view model is set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Passes the new checked state from callbackArg_2; callbackArg_0 is the callback id
            // and is not examined, as this binding has a single callback.
            viewModel.notifySelected(callbackArg_2);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.enabled
        flag 3 (0x8L): viewModel.selected
        flag 4 (0x10L): viewModel.subtitleVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): initial binding
    flag mapping end*/
}
