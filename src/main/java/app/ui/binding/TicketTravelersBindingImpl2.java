/*
 * Data binding for a ticket travellers header that watches five LiveData values of a
 * TicketViewModel and pushes them into an image, a progress circle and two text views.
 * setViewModel and each LiveData change only set bits in dirtyFlags and request a rebind;
 * executeBindings then takes the bits, re-registers observers for the values whose bit is set,
 * reads their current values and calls the binding adapters for just those views. Bits 0x1 to 0x10
 * belong to local fields 0 to 4, 0x20 to the view model and 0x40 to invalidateAll.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding2.BindingAdapters;
import com.zalririx.common.BR;
import app.flags2.ClassLevelLabelsKt;
import app.ticket.ui.TicketViewModel;

import com.zalririx.androidkit.R;
import com.zalririx.common.domain.model.UserClassLevel;
import com.zalririx.androidkit.custom.view.ProgressCircle;
import com.zalririx.common.ui.model.Visibility;
import com.zalririx.androidkit.ticket.model.TravellerUiModel;

public class TicketTravelersBindingImpl2 extends OnboardingHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views reached by id: slot 5 is the included counters layout, bound below as a
     * TicketCounterBinding, and slot 6 is the barrier.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.include_ticket_travelers_counters, 5);
        viewsWithIds.put(R.id.barrier_ticket_main_ticket_space, 6);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final ProgressCircle progressCircle;

    private long dirtyFlags = -1;

    public TicketTravelersBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 root layout, 1 image, 2 and 4 text views, 3 progress circle, 5 counters
        // include, 6 barrier.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                includedLayouts, viewsWithIds));
    }

    private TicketTravelersBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one per LiveData that executeBindings registers with ids
        // 0 to 4.
        super(bindingComponent, root, 5
                , (Barrier) bindings[6]
                , (ImageView) bindings[1]
                , bindings[5] != null ? TicketCounterBinding.bind((View) bindings[5]) : null
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressCircle = (ProgressCircle) bindings[3];
        this.progressCircle.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x40 is part of every mask in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), so a full
     * invalidation re-reads all five values and refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags =64L;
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
        // Called by the runtime when a registered LiveData emits; localFieldId is the id given to
        // updateLiveDataRegistration, so 0 is the travellers value, 1 the bitmap, 2 the value from
        // getVisibilityOfCuJsInput, 3 the string code and 4 the image visibility. Returning true
        // makes the runtime schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTravelerPriceField((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeTravelerNameField((androidx.lifecycle.LiveData ) object, fieldId);
            case 2 :
                return onChangeTravelerCountField((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeTravelerCountLabelField((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeTravelerLevelField((androidx.lifecycle.LiveData ) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler ORs in its own bit and returns true only for BR.anyChange, the field id that
     * LiveData changes arrive with; any other id is ignored.
     */
    private boolean onChangeTravelerPriceField(androidx.lifecycle.MutableLiveData ObservableField, int fieldId) {
        if (fieldId == BR.anyChange) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelerNameField(androidx.lifecycle.LiveData  ObservableField, int fieldId) {
        if (fieldId == BR.anyChange) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelerCountField(androidx.lifecycle.MutableLiveData ObservableField, int fieldId) {
        if (fieldId == BR.anyChange) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelerCountLabelField(androidx.lifecycle.MutableLiveData ObservableField, int fieldId) {
        if (fieldId == BR.anyChange) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelerLevelField(androidx.lifecycle.LiveData  ObservableField, int fieldId) {
        if (fieldId == BR.anyChange) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; the cast throws if the object is not a TicketViewModel,
        // and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((TicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x20, which every executeBindings mask includes, so a new model re-reads and
     * re-registers all five values.
     */
    @Override
    public void setViewModel(TicketViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set while binding trigger a later pass
        // instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TicketViewModel viewModel = this.viewModel;
        String travelerPrice = null;
        androidx.lifecycle.LiveData  travelerPriceFDetails = null;
        Bitmap viewModelBitmap = null;
        TravellerUiModel travellers = null;
        androidx.lifecycle.LiveData  travelerLevelClassLevel = null;
        androidx.lifecycle.LiveData  travelerPriceObservable = null;
        androidx.lifecycle.LiveData  travelerPriceDetails = null;
        Visibility viewModelFeatureEnabled = null;
        Visibility progressVisibilityWrapper = null;
        UserClassLevel travelerLevel = null;
        androidx.lifecycle.LiveData  viewModelTravellers2 = null;

        // 0x61 is 0x40 | 0x20 | 0x1: this runs on full invalidation, a new model or a travellers
        // change. The registration runs even with a null model, passing null, so the old observer
        // for id 0 is dropped.
        if ((dirtyFlags & 0x61L) != 0) {



                if (viewModel != null) {
                    // read viewModel.travellers
                    viewModelTravellers2 = viewModel.getTravellers();
                }
                updateLiveDataRegistration(0, viewModelTravellers2);


                if (viewModelTravellers2 != null) {
                    // read viewModel.travellers.getValue()
                    travellers = (TravellerUiModel) viewModelTravellers2.getValue();
                }


                // With no model, no LiveData or no value yet, travelerLevel stays null and the
                // title adapter receives null.
                if (travellers != null) {
                    // read viewModel.travellers.getValue().classLevel
                    travelerLevel = travellers.getClassLevel();
                }
        }
        // Bitmap via local field 1. Example: only the bitmap changed gives flags 0x2; 0x2 & 0x62
        // is nonzero while 0x2 & 0x61, 0x64, 0x68 and 0x70 are zero, so only this block and the
        // image update run.
        if ((dirtyFlags & 0x62L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bitmap
                    travelerLevelClassLevel = viewModel.getBitmap();
                }
                updateLiveDataRegistration(1, travelerLevelClassLevel);


                if (travelerLevelClassLevel != null) {
                    // read viewModel.bitmap.getValue()
                    viewModelBitmap = (Bitmap) travelerLevelClassLevel.getValue();
                }
        }
        // Local field 2 supplies the visibility later applied to the title view.
        if ((dirtyFlags & 0x64L) != 0) {



                if (viewModel != null) {
                    // read viewModel.featureEnabled
                    travelerPriceObservable = viewModel.getVisibilityOfCuJsInput();
                }
                updateLiveDataRegistration(2, travelerPriceObservable);


                if (travelerPriceObservable != null) {
                    // read viewModel.featureEnabled.getValue()
                    viewModelFeatureEnabled = (Visibility) travelerPriceObservable.getValue();
                }
        }
        // Local field 3 supplies the subtitle string.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.stringCode
                    travelerPriceDetails = viewModel.getStringCode();
                }
                updateLiveDataRegistration(3, travelerPriceDetails);


                if (travelerPriceDetails != null) {
                    // read viewModel.stringCode.getValue()
                    travelerPrice = (String) travelerPriceDetails.getValue();
                }
        }
        // Local field 4 supplies the progress circle's visibility.
        if ((dirtyFlags & 0x70L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageVisibility
                    travelerPriceFDetails = viewModel.getImageVisibility();
                }
                updateLiveDataRegistration(4, travelerPriceFDetails);


                if (travelerPriceFDetails != null) {
                    // read viewModel.imageVisibility.getValue()
                    progressVisibilityWrapper = (Visibility) travelerPriceFDetails.getValue();
                }
        }
        // Each view update repeats the mask of the block that read its value, so a view is written
        // only when its source was re-read in this pass, never with a value left null by a skipped
        // block.
        if ((dirtyFlags & 0x62L) != 0) {

            BindingAdapters.setBitmap(this.iconImage, viewModelBitmap);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            BindingAdapters.setVisibility(this.progressCircle, progressVisibilityWrapper);
        }
        // The title view has two sources, its text from the travellers' class level under 0x61 and
        // its visibility under 0x64, so either can change without touching the other.
        if ((dirtyFlags & 0x61L) != 0) {

            ClassLevelLabelsKt.setClassLevelText(this.titleText, travelerLevel);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            BindingAdapters.setVisibility(this.titleText, viewModelFeatureEnabled);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            BindingAdapters.setTextOrHide(this.subtitleText, travelerPrice);
        }
    }
}
