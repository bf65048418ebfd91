/*
 * Keeps the pass-details screen's views in step with a PassDetailsViewModel and a title string,
 * and sends radio-group selections back to the view model. Setters and observable callbacks only
 * OR bits into dirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits, re-reads only the sources whose bits are set, re-registers listeners on them and pushes
 * the values into the views. Bits 0x1 to 0x4000 belong to the 15 local field slots, 0x8000 to
 * title, 0x10000 to viewModel and 0x20000 to a full invalidate, so the last two make every section
 * run. The included loading-indicator binding is invalidated, given the lifecycle owner and
 * executed together with this one.
 */
package app.pass.binding;

import android.util.SparseIntArray;

import app.binding2.LoadingIndicatorBinding;
import app.error2.ErrorMessage;
import com.zalririx.common.BR;
import com.zalririx.common.R;
import com.zalririx.common.ui.model.DateInputData;
import listeners.CheckedChangeListener;
import pass.details.PassDetailsBinder;
import pass.details.PassDetailsViewModel;
import snackbar.SnackBarUtils;

public class FragmentPassBindingImpl extends FragmentPassBinding implements CheckedChangeListener.Listener {

    /**
     * Tells mapBindings that the root (index 0) includes component_loading_indicator, whose
     * binding lands in slot 16 of the 18-slot array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the chevron view id to slot 17, so a view found by id rather than by binding tag still
     * gets a slot; the private constructor passes it on as flagImage.
     */
    private static final SparseIntArray sparseViewIds;

    static {
        includedLayouts =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        includedLayouts.setIncludes(0
            , new String[] {"component_loading_indicator"}
            , new int[] {16}
            , new int[] {R.layout.component_loading_indicator});
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.chevron, 17);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with source id 1 and attached to optionGroup only in a pass
     * where the 0x20000 bit is set.
     */
    private final android.widget.RadioGroup.OnCheckedChangeListener checkedChangeListener;

    /**
     * Pending-change bits, read and written only under synchronized(this). It starts at -1 (all
     * bits), but the constructor's invalidateAll overwrites it with 0x20000.
     */
    private long dirtyFlags = -1L;
    /**
     * mapBindings walks the inflated tree and fills an 18-slot array with the tagged views, the
     * included binding at 16 and the chevron at 17.
     */
    public FragmentPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, sparseViewIds));
    }
    /**
     * Passes 15 as the local field count, matching slots 0 to 14 handled by onFieldChange. The
     * array indexes here decide which view each base-class field gets; for example, slot 14
     * becomes backButton and slot 15 nextButton.
     */
    private FragmentPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (com.zalririx.common.ui.ButtonRounded) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (com.zalririx.common.ui.Text) bindings[5]
            , (android.widget.RadioGroup) bindings[1]
            , (android.view.View) bindings[4]
            , (com.zalririx.common.ui.DateInput) bindings[7]
            , (com.zalririx.common.ui.ButtonRounded) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (com.zalririx.common.ui.Text) bindings[13]
            , (LoadingIndicatorBinding) bindings[16]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Clears the tag on each bound view, which mapBindings used to locate it.
        this.backButton.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.infoText.setTag(null);
        this.optionGroup.setTag(null);
        this.divider.setTag(null);
        this.dateInput.setTag(null);
        this.nextButton.setTag(null);
        this.contentLayout.setTag(null);
        this.iconImage.setTag(null);
        // Slot 0 is the root view itself; it is kept in its own field because the snackbar is
        // shown on it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText2.setTag(null);
        // Registers the included loading-indicator binding as a child of this binding.
        setContainedBinding(contentViewModel);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.optionContainer.setTag(null);
        this.spacer.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        checkedChangeListener = new CheckedChangeListener(this, 1);
        // Sets the full-invalidate bit, so the first executeBindings pass reads every source and
        // attaches the radio-group listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock. A pending change in the included binding also
        // counts, so either one makes this return true.
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if (contentViewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x20000 is part of every section mask in executeBindings, so
        // the full pass covers any bits set earlier.
        synchronized(this) {
            dirtyFlags = 0x20000L;
        }
        contentViewModel.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    /**
     * Only a whole-object change (BR._all) marks a bit. Any other field id returns false and
     * causes no rebind; every onChange method below follows this rule. Slot 0 holds
     * viewModel.getFooterVisibility(), so bit 0x1 re-reads icon visibility.
     */
    private boolean onChangeFirstCaption(androidx.databinding.ObservableInt ViewModelFirstCaption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds getInfoVisibility(); bit 0x2 drives the visibility of infoText, optionGroup and
     * divider.
     */
    private boolean onChangeOptionSelected(androidx.databinding.ObservableInt ViewModelOptionSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds getFlagTwoVisible(), which enables secondOption.
     */
    private boolean onChangeSecondEnabled(androidx.databinding.ObservableBoolean ViewModelSecondEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds getFirstClassSelected(), which decides which of the two radio buttons is
     * checked.
     */
    private boolean onChangeFirstEnabled(androidx.databinding.ObservableBoolean ViewModelFirstEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is left out of the 0x3ffef mask and every write mask, so on its own it does not
     * make this binding re-read the view model.
     */
    private boolean onChangeContentViewModel(LoadingIndicatorBinding ContentViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the getDateInputData() StateFlow; bit 0x20 refreshes the date input,
     * contentLayout and spacer.
     */
    private boolean onChangeErrorText(kotlinx.coroutines.flow.StateFlow ViewModelErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds getDisplayName(); bit 0x40 refreshes descriptionText and the title.
     */
    private boolean onChangeDescription(androidx.databinding.ObservableField<String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds the getEvents() LiveData; bit 0x80 passes its current value to the snackbar
     * helper.
     */
    private boolean onChangeLifecycle(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds getDeleteVisibility(), which sets backButton's visibility.
     */
    private boolean onChangeOptionAvailable(androidx.databinding.ObservableInt ViewModelOptionAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds getZoneSummary(), shown in descriptionText2 and used as iconImage's content
     * description.
     */
    private boolean onChangeIconDescription(androidx.databinding.ObservableField<String> ViewModelIconDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds getZonesVisible(), which is mapped to VISIBLE or GONE for optionContainer.
     */
    private boolean onChangeBoolFlag(androidx.databinding.ObservableBoolean ViewModelBoolFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds getSaveButtonText(), whose int value is passed to nextButton.setText.
     */
    private boolean onChangeSecondCaption(androidx.databinding.ObservableInt ViewModelSecondCaption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds getFlagOneVisible(), which enables firstOption.
     */
    private boolean onChangeDateEnabled(androidx.databinding.ObservableBoolean ViewModelDateEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 holds the getSaveEnabled() StateFlow, which enables nextButton.
     */
    private boolean onChangeDateValue(kotlinx.coroutines.flow.StateFlow ViewModelDateValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 holds getContentVisibility(), which sets nextButton's visibility.
     */
    private boolean onChangeInfoVisible(androidx.databinding.ObservableInt ViewModelInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends a change callback from local slot localFieldId to the handler for that slot, and
        // returns false for an id outside 0 to 14. Each cast relies on executeBindings registering
        // that slot with the matching type.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstCaption((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeOptionSelected((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeSecondEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFirstEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeContentViewModel((LoadingIndicatorBinding) object, fieldId);
            case 5 :
                return onChangeErrorText((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 6 :
                return onChangeDescription((androidx.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeLifecycle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeOptionAvailable((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeIconDescription((androidx.databinding.ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeBoolFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeSecondCaption((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeDateEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeDateValue((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 14 :
                return onChangeInfoVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included binding so both bindings observe under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        contentViewModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for BR.title and BR.viewModel; any other id is ignored and returns
        // false. A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PassDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        // Stores the value and marks bit 0x8000. The views change only in the next executeBindings
        // pass, which refreshes titleText.
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        // Notifies callbacks registered on this binding that the title property changed.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PassDetailsViewModel ViewModel) {
        // Bit 0x10000 is in every section mask, so a new view model makes the next pass re-read
        // and re-register all observed slots. For example, 0x10000 & 0x30001 is non-zero, so the
        // footer visibility is fetched again.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        PassDetailsViewModel viewModel = this.viewModel;
        // 0x38040 is title (0x8000) plus viewModel (0x10000) plus full invalidate (0x20000) plus
        // the description slot (0x40). The title binder needs the description, so a change to the
        // title alone still re-reads it.
        long descriptionFlags = dirtyFlags & 0x38040L;
        // These defaults apply when the view model or an observable is null: ints stay 0, which
        // equals View.VISIBLE for the visibility values, booleans stay false and texts stay null.
        int iconVisibility = 0;
        int optionsVisibility = 0;
        boolean secondOptionEnabled = false;
        boolean firstOptionChecked = false;
        boolean secondOptionChecked = false;
        CharSequence dateText = null;
        int dateVisibility = 0;
        CharSequence dateError = null;
        CharSequence dateHint = null;
        String description = null;
        int descriptionVisibility = 0;
        ErrorMessage errorMessage = null;
        int backButtonVisibility = 0;
        String iconDescription = null;
        int optionContainerVisibility = 0;
        int backButtonText = 0;
        boolean firstOptionEnabled = false;
        boolean backButtonEnabled = false;
        int nextButtonVisibility = 0;

        // 0x3ffef covers bits 0 to 17 except 0x10, so only the included binding's bit skips the
        // reading phase.
        if ((dirtyFlags & 0x3ffefL) != 0) {
            // Each section tests its own slot bit together with 0x30000 (new view model or full
            // invalidate). updateRegistration points the slot at the observable the current view
            // model returns, so later changes to it call back through onFieldChange.
            if ((dirtyFlags & 0x30001L) != 0) {
                androidx.databinding.ObservableInt viewModelIconVisibility = null;
                if (viewModel != null) {
                    viewModelIconVisibility = viewModel.getFooterVisibility();
                }
                updateRegistration(0, viewModelIconVisibility);

                if (viewModelIconVisibility != null) {
                    iconVisibility = viewModelIconVisibility.get();
                }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                androidx.databinding.ObservableInt viewModelOptionsVisibility = null;
                if (viewModel != null) {
                    viewModelOptionsVisibility = viewModel.getInfoVisibility();
                }
                updateRegistration(1, viewModelOptionsVisibility);

                if (viewModelOptionsVisibility != null) {
                    optionsVisibility = viewModelOptionsVisibility.get();
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                androidx.databinding.ObservableBoolean viewModelSecondOptionEnabled = null;
                if (viewModel != null) {
                    viewModelSecondOptionEnabled = viewModel.getFlagTwoVisible();
                }
                updateRegistration(2, viewModelSecondOptionEnabled);

                if (viewModelSecondOptionEnabled != null) {
                    secondOptionEnabled = viewModelSecondOptionEnabled.get();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                androidx.databinding.ObservableBoolean viewModelFirstOptionChecked = null;
                if (viewModel != null) {
                    viewModelFirstOptionChecked = viewModel.getFirstClassSelected();
                }
                updateRegistration(3, viewModelFirstOptionChecked);

                if (viewModelFirstOptionChecked != null) {
                    firstOptionChecked = viewModelFirstOptionChecked.get();
                }
                // the second option is checked whenever the first one is not
                secondOptionChecked = !firstOptionChecked;
            }
            // StateFlow sources are registered through updateStateFlowRegistration instead of
            // updateRegistration. A null DateInputData leaves text, error and hint null and
            // visibility at 0.
            if ((dirtyFlags & 0x30020L) != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelDateInputData = null;
                if (viewModel != null) {
                    viewModelDateInputData = viewModel.getDateInputData();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelDateInputData);

                DateInputData dateInputData = null;
                if (viewModelDateInputData != null) {
                    dateInputData = (DateInputData) viewModelDateInputData.getValue();
                }

                if (dateInputData != null) {
                    dateText = dateInputData.getText();
                    dateVisibility = dateInputData.getVisibility();
                    dateError = dateInputData.getErrorMessage();
                    dateHint = dateInputData.getHint();
                }
            }
            if (descriptionFlags != 0) {
                androidx.databinding.ObservableField<String> viewModelDescription = null;
                if (viewModel != null) {
                    viewModelDescription = viewModel.getDisplayName();
                }
                updateRegistration(6, viewModelDescription);

                if (viewModelDescription != null) {
                    description = (String) viewModelDescription.get();
                }

                // Visibility is recomputed only for 0x30040, not for a title-only change. A null
                // description counts as not empty and stays VISIBLE; an empty string gives GONE.
                long descriptionVisibilityFlags = dirtyFlags & 0x30040L;
                if (descriptionVisibilityFlags != 0) {
                    boolean descriptionEmpty = false;
                    if (description != null) {
                        descriptionEmpty = description.isEmpty();
                    }
                    if (descriptionVisibilityFlags != 0) {
                        dirtyFlags |= descriptionEmpty ? 0x200000L : 0x100000L;
                    }
                    descriptionVisibility = descriptionEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                }
            }
            // LiveData is registered through updateLiveDataRegistration, and its current value,
            // which may be null, is read directly.
            if ((dirtyFlags & 0x30080L) != 0) {
                androidx.lifecycle.LiveData viewModelErrorMessage = null;
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.getEvents();
                }
                updateLiveDataRegistration(7, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    errorMessage = (ErrorMessage) viewModelErrorMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                androidx.databinding.ObservableInt viewModelBackButtonVisibility = null;
                if (viewModel != null) {
                    viewModelBackButtonVisibility = viewModel.getDeleteVisibility();
                }
                updateRegistration(8, viewModelBackButtonVisibility);

                if (viewModelBackButtonVisibility != null) {
                    backButtonVisibility = viewModelBackButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                androidx.databinding.ObservableField<String> viewModelIconDescription = null;
                if (viewModel != null) {
                    viewModelIconDescription = viewModel.getZoneSummary();
                }
                updateRegistration(9, viewModelIconDescription);

                if (viewModelIconDescription != null) {
                    iconDescription = (String) viewModelIconDescription.get();
                }
            }
            // true maps to VISIBLE; false, including the value used for a null observable, maps to
            // GONE.
            long optionContainerFlags = dirtyFlags & 0x30400L;
            if (optionContainerFlags != 0) {
                androidx.databinding.ObservableBoolean viewModelOptionContainerVisible = null;
                if (viewModel != null) {
                    viewModelOptionContainerVisible = viewModel.getZonesVisible();
                }
                updateRegistration(10, viewModelOptionContainerVisible);

                boolean optionContainerVisible = false;
                if (viewModelOptionContainerVisible != null) {
                    optionContainerVisible = viewModelOptionContainerVisible.get();
                }
                if (optionContainerFlags != 0) {
                    dirtyFlags |= optionContainerVisible ? 0x80000L : 0x40000L;
                }
                optionContainerVisibility = optionContainerVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                androidx.databinding.ObservableInt viewModelBackButtonText = null;
                if (viewModel != null) {
                    viewModelBackButtonText = viewModel.getSaveButtonText();
                }
                updateRegistration(11, viewModelBackButtonText);

                if (viewModelBackButtonText != null) {
                    backButtonText = viewModelBackButtonText.get();
                }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelFirstOptionEnabled = null;
                if (viewModel != null) {
                    viewModelFirstOptionEnabled = viewModel.getFlagOneVisible();
                }
                updateRegistration(12, viewModelFirstOptionEnabled);

                if (viewModelFirstOptionEnabled != null) {
                    firstOptionEnabled = viewModelFirstOptionEnabled.get();
                }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelBackButtonEnabled = null;
                if (viewModel != null) {
                    viewModelBackButtonEnabled = viewModel.getSaveEnabled();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 13, viewModelBackButtonEnabled);

                // A null flow or a null value unboxes to false, which disables the save button.
                backButtonEnabled = safeUnbox(viewModelBackButtonEnabled != null ? (Boolean) viewModelBackButtonEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                androidx.databinding.ObservableInt viewModelNextButtonVisibility = null;
                if (viewModel != null) {
                    viewModelNextButtonVisibility = viewModel.getContentVisibility();
                }
                updateRegistration(14, viewModelNextButtonVisibility);

                if (viewModelNextButtonVisibility != null) {
                    nextButtonVisibility = viewModelNextButtonVisibility.get();
                }
            }
        }
        // Writing phase: each view is touched only when its section's mask matched, and it uses
        // the values read above.
        if ((dirtyFlags & 0x32000L) != 0) {
            // nextButton takes the getSaveEnabled value held in backButtonEnabled; backButton
            // itself only gets a visibility.
            this.nextButton.setEnabled(backButtonEnabled);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            this.nextButton.setText(backButtonText);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            this.backButton.setVisibility(backButtonVisibility);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
            this.descriptionText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x38040L) != 0) {
            // Runs on title, description, view model or full changes; PassDetailsBinder.bindTitle
            // receives both strings.
            PassDetailsBinder.bindTitle(this.titleText, title, description);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            this.infoText.setVisibility(optionsVisibility);
            this.optionGroup.setVisibility(optionsVisibility);
            this.divider.setVisibility(optionsVisibility);
        }
        // Only a full invalidate attaches the listener, so a new view model does not re-create it.
        // onCheckedChanged reads this.viewModel at call time, so the listener still reaches the
        // current view model.
        if ((dirtyFlags & 0x20000L) != 0) {
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.optionGroup, checkedChangeListener, null);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            this.dateInput.setText(dateText);
            this.dateInput.setError(dateError);
            this.dateInput.setInputPlaceholder(dateHint);
            // The same dateVisibility value drives both the date input's container and the spacer.
            this.contentLayout.setVisibility(dateVisibility);
            this.spacer.setVisibility(dateVisibility);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            this.nextButton.setVisibility(nextButtonVisibility);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            // The content description is set only when the build SDK is at least 4;
            // descriptionText2 gets the text either way.
            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(iconDescription);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText2, iconDescription);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.iconImage.setVisibility(iconVisibility);
            this.descriptionText2.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // Runs on every events change, view model change or full invalidate, so invalidateAll
            // passes the current value to the helper again.
            SnackBarUtils.showSnackbar(this.rootLayout, errorMessage);
        }
        // The two calls always write opposite values, so when this block runs, exactly one of the
        // pair ends up checked.
        if ((dirtyFlags & 0x30008L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstOption, firstOptionChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondOption, secondOptionChecked);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            this.firstOption.setEnabled(firstOptionEnabled);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            this.secondOption.setEnabled(secondOptionEnabled);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            this.optionContainer.setVisibility(optionContainerVisibility);
        }

        // Runs the included loading-indicator binding's pending bindings after this binding's own
        // views are set.
        executeBindingsOn(contentViewModel);
    }

    @Override
    public final void onCheckedChanged(final int sourceId, final android.widget.RadioGroup group, final int checkedId) {
        // Passes the checked radio button id to the view model; with no view model set, the
        // selection is dropped.
        PassDetailsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onFirstClassChanged(checkedId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.iconVisibility
        flag 1 (0x2L): viewModel.optionsVisibility
        flag 2 (0x4L): viewModel.secondOptionEnabled
        flag 3 (0x8L): viewModel.firstOptionChecked
        flag 4 (0x10L): contentViewModel
        flag 5 (0x20L): viewModel.dateInputData
        flag 6 (0x40L): viewModel.description
        flag 7 (0x80L): viewModel.errorMessage
        flag 8 (0x100L): viewModel.backButtonVisibility
        flag 9 (0x200L): viewModel.iconDescription
        flag 10 (0x400L): viewModel.optionContainerVisible
        flag 11 (0x800L): viewModel.backButtonText
        flag 12 (0x1000L): viewModel.firstOptionEnabled
        flag 13 (0x2000L): viewModel.backButtonEnabled
        flag 14 (0x4000L): viewModel.nextButtonVisibility
        flag 15 (0x8000L): title
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): initial binding
    flag mapping end*/
}
