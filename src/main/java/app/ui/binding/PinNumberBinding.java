/*
 * Binds the PIN entry screen to a PhoneVerificationViewModel and a PinNumberFragment. Observable
 * fields of the view model (country, phone number, loading, and the pin code as LiveData) are
 * registered as local fields. Their changes come back through onFieldChange as dirty bits.
 * executeBindings then re-reads only what those bits select and updates labels, the progress bar
 * and the enabled state of the submit button. Text typed in the PIN field is forwarded to
 * viewModel.onPinCodeChanged. The submit button reads the field and calls
 * fragment.confirmPinNumber. Edits to the subtitle are written back into the phone-number field.
 * All dirty-bit access happens under the binding's own monitor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zalririx.common.BR;
import app.binding2.InputLabelBinding;
import app.listeners.ItemClickListener;
import app.listeners.TextChangeListener;
import app.phoneverification.PhoneVerificationViewModel;
import app.phoneverification.PinInputBinderKt;
import com.zalririx.androidkit.custom.PinEditText;
import com.zalririx.androidkit.login.ui.pinnumber.PinNumberFragment;
import com.zalririx.common.R;
import com.zalririx.common.ui.model.InputLabelUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PinNumberBinding extends PinNumberSettingsBinding implements ItemClickListener.ItemClickCallback, TextChangeListener.TextChangeCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots; the view in slot 1 (the pin container) includes the input-label
        // layout twice, into slots 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"item_input_label", "item_input_label"},
                new int[]{7, 8},
                new int[]{R.layout.item_input_label, R.layout.item_input_label});
        sViewsWithIds = new SparseIntArray();
        // enterPinText has no binding expression, so it is found by id and placed in slot 9.
        sViewsWithIds.put(com.zalririx.androidkit.R.id.enterPinText, 9);
    }

    /**
     * These two views live only in this class, not in PinNumberSettingsBinding, because nothing
     * outside it needs them.
     */
    @NonNull
    private final ConstraintLayout pinContainer;
    @NonNull
    private final ScrollView scrollView;

    /**
     * Starts with every bit set so that the first pass computes every value. The bit meanings are
     * listed at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public PinNumberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }

    private PinNumberBinding(DataBindingComponent bindingComponent, View root,
                     Object[] bindings) {
        // Slot mapping: 9 enterPinText, 2 pinLabel, 7 titleInclude, 3 pinSubtitle, 5 pinInput, 4
        // progressBar, 8 inputInclude and 6 submitButton. Slots 0 and 1 (scroll view and
        // container) are kept below. The 6 is the local field count.
        super(bindingComponent, root, 6, (TextView) bindings[9], (TextView) bindings[2], (InputLabelBinding) bindings[7]
                , (TextView) bindings[3], (PinEditText) bindings[5], (ProgressBar) bindings[4]
                , (InputLabelBinding) bindings[8], (Button) bindings[6]
        );
        this.pinLabel.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.pinContainer = (ConstraintLayout) bindings[1];
        this.pinContainer.setTag(null);
        setContainedBinding(this.titleInclude);
        this.pinSubtitle.setTag(null);
        this.pinInput.setTag(null);
        this.progressBar.setTag(null);
        setContainedBinding(this.inputInclude);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        this.submitClickListener = new ItemClickListener(this, 2);
        this.pinInverseListener = new TextChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        if (inputInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is bit 0x100, and every mask in executeBindings includes it, so it alone selects
            // every branch and also attaches the listeners.
            mDirtyFlags = 256L;
        }
        titleInclude.invalidateAll();
        inputInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Go by registration order in executeBindings, not by method names: field 0 is
        // viewModel.getCountry() (bit 0x1), 1 is getPhoneNumber() (0x2), 2 is getLoading() (0x4)
        // and 4 is the getPinCode() LiveData (0x10). Fields 3 and 5 set 0x8 and 0x20. Only a
        // BR._all change marks anything dirty.
        switch (localFieldId) {
            case 0: {
                return onChangePinTextViewModel((ObservableField) object, fieldId);
            }
            case 1: {
                return onChangeErrorTextViewModel((ObservableField) object, fieldId);
            }
            case 2: {
                return onChangeEnabledObservable((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeInputInclude((InputLabelBinding) object, fieldId);
            }
            case 4: {
                return onChangeProgressLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 5: {
                return onChangeTitleInclude((InputLabelBinding) object, fieldId);
            }
        }
        return false;

    }
    private boolean onChangePinTextViewModel(ObservableField ViewModelPinText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorTextViewModel(ObservableField ViewModelErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledObservable(ObservableBoolean ViewModelEnabledObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputInclude(InputLabelBinding input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressLiveData(androidx.lifecycle.MutableLiveData ViewModelProgressLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleInclude(InputLabelBinding title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
        inputInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Lets generic code set either variable by its BR id. It returns false for any other id,
        // and a value of the wrong type fails the cast.
        if (BR.fragment == variableId) {
            setFragment((PinNumberFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PhoneVerificationViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    private final View.OnClickListener submitClickListener;
    private final TextViewBindingAdapter.OnTextChanged pinInverseListener;

    @Override
    public final void onTextChanged(int id, CharSequence s, int start, int before, int count) {
        // localize variables for thread safety
        PhoneVerificationViewModel viewModel = mViewModel;

        if (viewModel != null) {
            // Each keystroke in pinInput passes the whole current text to the view model. It is
            // dropped while no view model is set.
            viewModel.onPinCodeChanged(s);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // localize variables for thread safety
        PinNumberFragment fragment = mFragment;

        // Confirms the PIN as typed in the field, not the view model's stored pin code. It does
        // nothing when the fragment or the field's text is null.
        if (fragment != null) {
            AppCompatEditText castjavalangObjectpinInput = pinInput;
            if (castjavalangObjectpinInput != null) {
                castjavalangObjectpinInput.getText();
                if ((castjavalangObjectpinInput.getText()) != (null)) {
                    // fragment.confirmPinNumber(pinInput.getText().toString())
                    castjavalangObjectpinInput.getText().toString();
                    fragment.confirmPinNumber(castjavalangObjectpinInput.getText().toString());
                }
            }
        }
    }

    // writes the subtitle text back into viewModel.getPhoneNumber()
    private InverseBindingListener pinTextChanged = new InverseBindingListener() {
        @Override
        public void onChange(){
            // Pushes the subtitle's text into the view model's phone-number field. This is skipped
            // when the view model or that field is null. The same field drives the subtitle text,
            // and the round trip stops because TextViewBindingAdapter.setText leaves a view alone
            // when its text is unchanged.
            String pinSubtitletextString = TextViewBindingAdapter.getTextString(pinSubtitle);
            PhoneVerificationViewModel ViewModel = mViewModel;
            if (ViewModel != null) {
                ObservableField ViewModelPhoneNumber = ViewModel.getPhoneNumber();
                if (ViewModelPhoneNumber != null) {
                        ViewModelPhoneNumber.set(pinSubtitletextString);
                }
            }
        }
    };

    @Override
    public void setFragment(@Nullable PinNumberFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Bit 0x40 reaches only the confirm-callback branches, masked by 0x140.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PhoneVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every view-model mask (0x181, 0x180, 0x182, 0x184 and 0x194), so
            // a new view model refreshes all of its values and re-registers each observable.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags atomically, so a change raised during this pass sets new bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PinNumberFragment Fragment = mFragment;
        String pinLabeltextString = null;
        InputLabelUiModel pinLabelModel = null;
        LiveData ViewModelPinCode = null;
        int progressBarVisibility = 0;
        boolean viewModelLoadingValue = false;
        kotlin.jvm.functions.Function1 FragmentConfirmCallback = null;
        InputLabelUiModel titleModelPhoneNumberLabel = null;
        String titletextString = null;
        ObservableBoolean ViewModelLoading = null;
        ObservableField ViewModelCountry = null;
        ObservableField ViewModelPhoneNumber = null;
        String inputtextString = null;
        boolean viewModelPinCodeFgreaterThanOrEqual4 = false;
        boolean submitButtonEnabled = false;
        PhoneVerificationViewModel ViewModel = mViewModel;

        // 0x140 combines the fragment bit with invalidateAll; the callback is only re-read when
        // one of these is set.
        if ((dirtyFlags & 0x140L) != 0) {

                if (Fragment != null) {
                    // read fragment.getConfirmCallback()
                    FragmentConfirmCallback = Fragment.getConfirmCallback();
                }
        }

        // 0x197 is the union of invalidateAll, the view model and the country, phone, loading and
        // pin-code bits. Without any of them, none of the view-model reads below run.
        if ((dirtyFlags & 0x197L) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.getCountry()
                        ViewModelCountry = ViewModel.getCountry();
                    }
                    // Registers the current country field (or null) as local field 0, replacing
                    // any earlier one, so later changes to it set bit 0x1. Its string drives
                    // pinLabel.
                    updateRegistration(0, ViewModelCountry);


                    if (ViewModelCountry != null) {
                        // read viewModel.getCountry().get()
                        pinLabeltextString = (String) ViewModelCountry.get();
                    }
            }
            // The two label models are read without registration, so they refresh only when the
            // view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.getPinLabel()
                        pinLabelModel = ViewModel.getPinLabel();
                        // read viewModel.getPhoneNumberLabel()
                        titleModelPhoneNumberLabel = ViewModel.getPhoneNumberLabel();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.getPhoneNumber()
                        ViewModelPhoneNumber = ViewModel.getPhoneNumber();
                    }
                    // Registers the phone-number field as local field 1; its value becomes the
                    // subtitle text.
                    updateRegistration(1, ViewModelPhoneNumber);


                    if (ViewModelPhoneNumber != null) {
                        // read viewModel.getPhoneNumber().get()
                        titletextString = (String) ViewModelPhoneNumber.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.getLoading()
                        ViewModelLoading = ViewModel.getLoading();
                    }
                    // Registers the loading flag as local field 2, so toggling it sets bit 0x4.
                    updateRegistration(2, ViewModelLoading);


                    if (ViewModelLoading != null) {
                        // read viewModel.getLoading().get()
                        viewModelLoadingValue = ViewModelLoading.get();
                    }
                if ((dirtyFlags & 0x184L) != 0) {
                    if(viewModelLoadingValue) {
                            // Bits 0x400 and 0x200 go only into the local copy of the flags;
                            // nothing in this method tests them.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }



                // 0 is View.VISIBLE and 8 is View.GONE, so the progress bar shows only while
                // loading.
                progressBarVisibility = viewModelLoadingValue ? 0 : 8;
            }
            if ((dirtyFlags & 0x194L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.getPinCode()
                        ViewModelPinCode = ViewModel.getPinCode();
                    }
                    // LiveData is observed through updateLiveDataRegistration, which needs a
                    // lifecycle owner; setLifecycleOwner passes the same owner on to both
                    // includes.
                    updateLiveDataRegistration(4, ViewModelPinCode);


                    if (ViewModelPinCode != null) {
                        // read viewModel.getPinCode().getValue()
                        inputtextString = (String) ViewModelPinCode.getValue();
                    }


                    // read viewModel.getPinCode().getValue().length() >= 4
                    viewModelPinCodeFgreaterThanOrEqual4 = (inputtextString != null ? inputtextString.length() : 0) >= 4;
                // A null pin counts as length 0. For example, "123" gives false (local bit 0x2000)
                // and "1234" gives true (local bit 0x4000).
                if ((dirtyFlags & 0x194L) != 0) {
                    if(viewModelPinCodeFgreaterThanOrEqual4) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }

        // Only when the pin is long enough is loading consulted to decide the button state.
        // Loading is read again here because this branch can run without the 0x184 branch above
        // having read it.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.getLoading()
                    ViewModelLoading = ViewModel.getLoading();
                }
                updateRegistration(2, ViewModelLoading);


                if (ViewModelLoading != null) {
                    // read viewModel.getLoading().get()
                    viewModelLoadingValue = ViewModelLoading.get();
                }
            if ((dirtyFlags & 0x184L) != 0) {
                if(viewModelLoadingValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }



            // For example, pin "1234" with loading false enables the button; the same pin with
            // loading true disables it.
            submitButtonEnabled = !viewModelLoadingValue;
        }
        // When neither the pin nor loading bits are set, submitButtonEnabled stays false but the
        // button is not touched, because the setEnabled call below uses the same 0x194 mask.
        if ((dirtyFlags & 0x194L) != 0) {
            // the submit button is enabled only for a pin of at least 4 characters while not loading
            if (!viewModelPinCodeFgreaterThanOrEqual4) {
                submitButtonEnabled = false;
            }
            if ((dirtyFlags & 0x194L) != 0) {
                if(submitButtonEnabled) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            submitButtonEnabled = false;
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.pinLabel, pinLabeltextString);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.titleInclude.setModel(titleModelPhoneNumberLabel);
            this.inputInclude.setModel(pinLabelModel);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.pinSubtitle, titletextString);
        }
        // The text watchers and the click listener are attached only on a full invalidation, not
        // on every pass.
        if ((dirtyFlags & 0x100L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.pinSubtitle, null, null, null, pinTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.pinInput, null, pinInverseListener, null, null);
            this.submitButton.setOnClickListener(submitClickListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The view model's pin code is written back into the field only when the pin-code
            // LiveData, the view model or a full invalidation is dirty.
            TextViewBindingAdapter.setText(this.pinInput, inputtextString);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // Hands the fragment's confirm callback, or null, to the PIN field each time the
            // fragment changes.
            PinInputBinderKt.bind(this.pinInput, FragmentConfirmCallback);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x194L) != 0) {

            this.submitButton.setEnabled(submitButtonEnabled);
        }
        // Runs the includes after their models have been set above, so the new labels apply in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.titleInclude);
        ViewDataBinding.executeBindingsOn(this.inputInclude);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getCountry()
        flag 1 (0x2L): viewModel.getPhoneNumber()
        flag 2 (0x4L): viewModel.getLoading()
        flag 3 (0x8L): inputInclude
        flag 4 (0x10L): viewModel.getPinCode()
        flag 5 (0x20L): titleInclude
        flag 6 (0x40L): fragment
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): viewModel.getLoading().get() is false
        flag 10 (0x400L): viewModel.getLoading().get() is true
        flag 11 (0x800L): submit button disabled
        flag 12 (0x1000L): submit button enabled
        flag 13 (0x2000L): pin shorter than 4
        flag 14 (0x4000L): pin length >= 4
    flag mapping end*/
}
