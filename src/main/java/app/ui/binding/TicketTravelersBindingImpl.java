/*
 * Binds the ticket travellers layout to a TicketViewModel through five LiveData values: the
 * traveller model for its class level, a bitmap for the traveller image, a visibility for the
 * class-level label, a code string, and a visibility for the progress circle. setViewModel and
 * each LiveData callback set a bit in dirtyFlags and request a rebind. executeBindings then
 * re-registers and reads only the values whose bits are set and applies them to the matching
 * views.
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
import androidx.lifecycle.LiveData;

import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;
import app.flags2.ClassLevelLabels;
import app.ticket.ui.TicketViewModel;
import com.zalririx.androidkit.R;
import com.zalririx.common.domain.model.UserClassLevel;
import com.zalririx.androidkit.custom.view.ProgressCircle;
import com.zalririx.common.ui.model.Visibility;
import com.zalririx.androidkit.ticket.model.TravellerUiModel;

public class TicketTravelersBindingImpl extends OnboardingHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are found by id and slots 0 to 4 are tagged views, for seven slots in all.
        viewsWithIds.put(R.id.include_ticket_travelers_counters, 5);
        viewsWithIds.put(R.id.barrier_ticket_main_ticket_space, 6);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Its visibility follows the view model's image-visibility value.
     */
    private final ProgressCircle progressCircle;

    /**
     * Bits 0x1 to 0x10 track observation slots 0 to 4, 0x20 a new view model and 0x40 a full
     * invalidation; the -1 start is replaced by 0x40 in the constructor.
     */
    private long dirtyFlags = -1L;

    public TicketTravelersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private TicketTravelersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The counters include is wrapped with TicketCounterBinding.bind when its view exists;
        // otherwise the base class receives null for it.
        super(bindingComponent, root, 5
            , (Barrier) bindings[6]
            , (ImageView) bindings[1]
            , (TicketCounterBinding) (bindings[5] != null ? TicketCounterBinding.bind((View) bindings[5]) : null)
            , (TextView) bindings[4]
            , (TextView) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.travellerImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressCircle = (ProgressCircle) bindings[3];
        this.progressCircle.setTag(null);
        this.classLevelText.setTag(null);
        this.codeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Serves observation slot 2, the feature-enabled LiveData: a whole-value change sets 0x4,
     * which reruns only the steps with mask 0x64.
     */
    private boolean onCounterChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 3, the code-string LiveData, through bit 0x8 (mask 0x68).
     */
    private boolean onSeatChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 1, the bitmap LiveData, through bit 0x2 (mask 0x62).
     */
    private boolean onTicketChanged(LiveData<?> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 4, the image-visibility LiveData, through bit 0x10 (mask 0x70).
     */
    private boolean onLevelChanged(LiveData<?> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 0, the travellers LiveData, through bit 0x1 (mask 0x61).
     */
    private boolean onVisibilityChanged(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot number; an unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onTicketChanged((LiveData<?>) object, fieldId);
            case 2:
                return onCounterChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onSeatChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onLevelChanged((LiveData<?>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((TicketViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TicketViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is in every LiveData mask from 0x61 to 0x70, so a new view model re-registers
            // and rereads all five values.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so bits set while views update trigger a
        // further pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TicketViewModel viewModel = this.viewModel;
        UserClassLevel levelViewModel = null;
        Bitmap bitmapViewModel = null;
        Visibility imageVisibility = null;
        Visibility featureEnabled = null;
        String stringCode = null;
        TravellerUiModel viewModelValue = null;

        // Mask 0x7f covers all seven bits, so any dirty state reaches the reads below.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each block tests its slot bit plus 0x20 and 0x40. For example, a new bitmap sets
            // 0x2, so 0x62 matches while 0x61, 0x64, 0x68 and 0x70 do not, and only bindBitmap
            // runs.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<TravellerUiModel> travellersViewModel = null;

                if (viewModel != null) {
                    // read viewModel.getTravellers()
                    travellersViewModel = viewModel.getTravellers();
                }
                // Moves observation slot 0 to the current travellers LiveData, or drops it when
                // there is no view model, so later values come back through onFieldChange with id
                // 0.
                updateLiveDataRegistration(0, travellersViewModel);

                if (travellersViewModel != null) {
                    // read viewModel.getTravellers().getValue()
                    viewModelValue = travellersViewModel.getValue();
                }


                // A missing view model, LiveData or value leaves the class level null, and that
                // null still reaches bindClassLevel.
                if (viewModelValue != null) {
                    // read viewModel.getTravellers().getValue().getClassLevel()
                    levelViewModel = viewModelValue.getClassLevel();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<Bitmap> bitmapLiveData = null;

                if (viewModel != null) {
                    // read viewModel.getBitmap()
                    bitmapLiveData = viewModel.getBitmap();
                }
                updateLiveDataRegistration(1, bitmapLiveData);

                if (bitmapLiveData != null) {
                    // read viewModel.getBitmap().getValue()
                    bitmapViewModel = bitmapLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Visibility> featureEnabledLiveData = null;

                if (viewModel != null) {
                    // read viewModel.getFeatureEnabled()
                    featureEnabledLiveData = viewModel.getFeatureEnabled();
                }
                updateLiveDataRegistration(2, featureEnabledLiveData);

                if (featureEnabledLiveData != null) {
                    // read viewModel.getFeatureEnabled().getValue()
                    featureEnabled = featureEnabledLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> stringCodeLiveData = null;

                if (viewModel != null) {
                    // read viewModel.getStringCode()
                    stringCodeLiveData = viewModel.getStringCode();
                }
                updateLiveDataRegistration(3, stringCodeLiveData);

                if (stringCodeLiveData != null) {
                    // read viewModel.getStringCode().getValue()
                    stringCode = stringCodeLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Visibility> imageVisibilityLiveData = null;

                if (viewModel != null) {
                    // read viewModel.getImageVisibility()
                    imageVisibilityLiveData = viewModel.getImageVisibility();
                }
                updateLiveDataRegistration(4, imageVisibilityLiveData);

                if (imageVisibilityLiveData != null) {
                    // read viewModel.getImageVisibility().getValue()
                    imageVisibility = imageVisibilityLiveData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // On the first pass, with flags 0x40 and no view model yet, every value is null and
            // each adapter below receives null.
            BindingAdapters.bindBitmap(this.travellerImage, bitmapViewModel);
        }
        if ((dirtyFlags & 0x70L) != 0) {


            BindingAdapters.bindVisibility(this.progressCircle, imageVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The label's content comes from the traveller's class level (mask 0x61) and its
            // visibility from the feature-enabled value (mask 0x64), so either can change without
            // redoing the other.
            ClassLevelLabels.bindClassLevel(this.classLevelText, levelViewModel);
        }
        if ((dirtyFlags & 0x64L) != 0) {


            BindingAdapters.bindVisibility(this.classLevelText, featureEnabled);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            BindingAdapters.bindText(this.codeText, stringCode);
        }
    }
}
