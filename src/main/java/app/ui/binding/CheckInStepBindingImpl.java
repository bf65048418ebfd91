/*
 * Fills a check-in step view from a CheckIn model: the departure time goes into the text view and
 * the content description goes onto the details layout. setCheckIn and invalidateAll each set a
 * bit in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object lock and writes the views outside it. No observable fields are registered, so only
 * these two calls cause a rewrite.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.BR;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.common.view.VerticalDottedLine;
import com.zalririx.androidkit.journey.details.domain.model.JourneyStepUiModel.CheckIn;

public class CheckInStepBindingImpl extends CheckInStepBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views found by resource id to their slot in the array that mapBindings returns. Slots 0
     * and 1 hold the details root and the text view, which have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkInStopIcon, 2);
        sViewsWithIds.put(R.id.checkInDottedLineBottom, 3);
    }

    private long dirtyFlags;

    public CheckInStepBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }


    private CheckInStepBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (VerticalDottedLine) objects[3], (ImageView) objects[2], (TextView) objects[1]
                , (ConstraintLayout) objects[0]
        );
        // Bit 0x1 means checkIn changed and 0x2 means a full refresh. The -1 start value is
        // replaced by invalidateAll below, which leaves only 0x2 set, so the first pass binds
        // everything.
        this.dirtyFlags = -1L;
        this.checkInText.setTag(null);
        this.details.setTag(null);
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
    // Only BR.checkIn is accepted. Any other id returns false, so the caller learns the
    // variable is unknown here.
    if (BR.checkIn == variableId) {
            setCheckIn((CheckIn) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckIn(CheckIn CheckIn) {
        this.checkIn = CheckIn;
        synchronized (this) {
            // Marking 0x1 makes the next executeBindings rewrite both views. The lock keeps this
            // OR from racing with the snapshot-and-clear there.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checkIn);
        super.requestRebind();
    }

    /**
     * Executes the data binding.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String checkInDepartAt = null;
        String checkInContentDescription = null;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a setCheckIn that arrives during
            // the view writes sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            CheckIn checkIn = this.checkIn;

        if ((dirtyFlags & 0x3L) != 0L) {

                    if (((dirtyFlags & 0x3L) != 0) && (checkIn != null)) {
                        checkInDepartAt = checkIn.getDepartAt();
                        checkInContentDescription = checkIn.getContentDescription();
                    }
        }
            // Mask 0x3 matches either bit. With a null checkIn both values stay null, so the text
            // and the description are both set to null.
            if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.checkInText, checkInDepartAt);
                if (getBuildSdkInt() >= 4) {
                    this.details.setContentDescription(checkInContentDescription);
                }
            }
    }
}
