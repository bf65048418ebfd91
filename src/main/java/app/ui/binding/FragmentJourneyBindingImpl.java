/*
 * Binds the fragment_journey layout by mapping the inflated views and two included layouts and
 * storing the view models and fragment given to its setters. On each binding pass it pushes these
 * values into the included details binding, the snack bar and the checkout button. Each setter or
 * LiveData change sets a bit in dirtyFlags and requests a rebind; executeBindings then snapshots
 * and clears the bits and runs only the blocks whose masks match. The included bindings are
 * invalidated, given the lifecycle owner and executed together with this one. A click on the
 * checkout button reaches onItemClick through an ItemClickListener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.journey.JourneyFragment;
import com.zalririx.common.reporter.ui.SnackBarView;
import com.zalririx.common.ui.ButtonRounded;

import com.zalririx.common.BR;
import app.error2.ErrorMessage;
import app.flags.CommunitiesViewModel;
import app.flags.JourneyFeedbackViewModel;
import app.flags.MgmPromoViewModel;
import app.flags.MitaVioViewModel;
import app.listeners.ItemClickListener;
import journey.JourneyViewModel;
import snackbar.SnackBarUtils;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class FragmentJourneyBindingImpl extends FragmentJourneyBinding implements ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine mapped slots. Slot 1, the no-journey container, includes post_journey_state_checkout at
    // slot 6 and component_journey_details at slot 7, which the constructor casts to the journey
    // state binding and the details binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1
        , new String[] {"post_journey_state_checkout", "component_journey_details"}
        , new int[] {6, 7}
        , new int[] {R.layout.post_journey_state_checkout, R.layout.component_journey_details});
    // These views are found by id. Slots 5 and 4 are later wrapped with
    // PostJourneyErrorBinding.bind and PostJourneyWaitingBinding.bind, and slot 8 is the scroll
    // container.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.postjourney_no_journey_container, 4);
    sViewsWithIds.put(R.id.postjourney_error_container, 5);
    sViewsWithIds.put(R.id.postJourneyScrollableContainer, 8);
  }
  // listeners
  private final View.OnClickListener mCallback1;

  public FragmentJourneyBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentJourneyBindingImpl(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Three local fields are observed, matching the cases in onFieldChange: 0 for the journey
    // state binding, 1 for the details binding and 2 for the snack bar LiveData. Slots 4 and 5 may
    // be absent, in which case the waiting and error bindings are null.
    super(bindingComponent, root, 3
        , (JourneyDetailsBinding) bindings[7]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (NestedScrollView) bindings[8]
        , (ButtonRounded) bindings[2]
        , (PostJourneyErrorBinding) ((bindings[5] != null) ? PostJourneyErrorBinding.bind((View) bindings[5]) : null)
        , (PostJourneyWaitingBinding) ((bindings[4] != null) ? PostJourneyWaitingBinding.bind((View) bindings[4]) : null)
        , (SnackBarView) bindings[3]
        , (JourneyProgressBinding) bindings[6]
        );
    this.setContainedBinding(this.journeyDetailsContainer);
    // Tags used while mapping are cleared now that the views are held in fields.
    this.noJourneyContainer.setTag(null);
    this.rootLayout.setTag(null);
    this.checkoutButton.setTag(null);
    this.snackBar.setTag(null);
    setContainedBinding(this.journeyStateBinding);
    setRootTag(root);
    // listeners
    mCallback1 = new ItemClickListener(this, 1);
    // Replaces the all-ones initial value of dirtyFlags with 0x200, so the first pass runs every
    // block, including the one-time listener set-up.
    invalidateAll();
  }
  private long dirtyFlags = 0xffffffffffffffffL;
  @Override
  public boolean hasPendingBindings() {
    // This binding's own bits are read under the lock; the included bindings are asked afterwards,
    // outside it, so pending work in any of the three counts.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
      if (this.journeyStateBinding.hasPendingBindings()) {
          return true;
      }
      if (this.journeyDetailsContainer.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x200 is the bit that no setter uses, and every mask in executeBindings contains it, so a
      // full invalidation re-runs all blocks. The included bindings are invalidated too, because
      // this pass executes them at its end.
      dirtyFlags = 0x200L;
    }
      this.journeyStateBinding.invalidateAll();
      this.journeyDetailsContainer.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, final Object object,
      int fieldId) {
    // Id 2 is the LiveData registered by updateLiveDataRegistration in executeBindings. Any
    // unknown id returns false, which means no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeCheckoutBinding((JourneyProgressBinding) object, fieldId);
      case 1 :
        return onChangeDetailsBinding((JourneyDetailsBinding) object, fieldId);
      case 2 :
        return onChangeModelStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCheckoutBinding(final JourneyProgressBinding object, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1. No mask in executeBindings tests 0x1 or
    // 0x2, so these bits only cause a pass, and that pass ends by executing both included
    // bindings.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetailsBinding(final JourneyDetailsBinding object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelStatus(final androidx.lifecycle.MutableLiveData object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x4 is part of mask 0x244, so a new snack bar value is read and shown on the next
        // pass.
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included bindings observe their LiveData with the same owner as this
    // binding.
    this.journeyStateBinding.setLifecycleOwner(lifecycleOwner);
    this.journeyDetailsContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
    if (BR.journeyState == variableId) {
      setJourneyState((MgmPromoViewModel) variable);
    }
    else if (BR.priceItems == variableId) {
      setPriceItems((MitaVioViewModel) variable);
    }
    else if (BR.journeyDetails == variableId) {
      setJourneyDetails((CommunitiesViewModel) variable);
    }
    else if (BR.pricesState == variableId) {
      setPricesState((JourneyViewModel) variable);
    }
    else if (BR.journeyFragment == variableId) {
      setJourneyFragment((JourneyFragment) variable);
    }
    else if (BR.pricesDetails == variableId) {
      setPricesDetails((JourneyFeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setJourneyState(final MgmPromoViewModel journeyState) {
    // Stored in pricesDetails, which executeBindings passes to setBodyModel under mask 0x208; bit
    // 0x8 belongs to this setter.
    this.pricesDetails = journeyState;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.journeyState);
    super.requestRebind();
  }

  @Override
  public void setPriceItems(final MitaVioViewModel priceItems) {
    this.priceItems = priceItems;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.priceItems);
    super.requestRebind();
  }

  @Override
  public void setPricesDetails(final JourneyFeedbackViewModel pricesDetails) {
    // Stored in the journeyState field, which is read for setFooterModel under mask 0x300; bit
    // 0x100 belongs to this setter.
    this.journeyState = pricesDetails;
    synchronized(this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.pricesDetails);
    super.requestRebind();
  }

  @Override
  public void setPricesState(final JourneyViewModel pricesState) {
    // Bit 0x40 makes the next pass fetch the snack bar LiveData again, so replacing the view model
    // also moves observation to the new model's LiveData.
    this.pricesState = pricesState;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.pricesState);
    super.requestRebind();
  }

  @Override
  public void setJourneyDetails(final CommunitiesViewModel journeyDetails) {
    this.journeyDetails = journeyDetails;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.journeyDetails);
    super.requestRebind();
  }

  @Override
  public void setJourneyFragment(final JourneyFragment journeyFragment) {
    this.journeyFragment = journeyFragment;
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.journeyFragment);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. Setters or LiveData updates that arrive
    // during this pass set fresh bits and trigger another pass, so they are not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MgmPromoViewModel pricesDetails = this.pricesDetails;
    MitaVioViewModel priceItems = this.priceItems;
    ErrorMessage pricesStateSnackBarLiveDataTyped = null;
    CommunitiesViewModel journeyDetails = this.journeyDetails;
    JourneyViewModel pricesState = this.pricesState;
    JourneyFeedbackViewModel journeyState = this.journeyState;
    androidx.lifecycle.LiveData<ErrorMessage> pricesStateSnackBarLiveData = null;

    // Mask 0x244 covers invalidateAll, a new pricesState and a change to its snack bar LiveData.
    // Example: setPricesState sets 0x40, and 0x40 & 0x244 is non-zero, so the LiveData is fetched,
    // registered as local field 2 and its current value shown. A null pricesState passes null both
    // to the registration and to showMessage.
    if ((dirtyFlags & 0x244L) != 0) {
      if (pricesState != null) {
        // read pricesState.snackBarLiveData
        pricesStateSnackBarLiveData = (androidx.lifecycle.LiveData) pricesState.getSnackBarLiveData();
      }
      else {
      }
      // Registering again on every such pass moves the observer to whatever LiveData the current
      // pricesState returns.
      updateLiveDataRegistration(2, pricesStateSnackBarLiveData);


      if (pricesStateSnackBarLiveData != null) {
        // read pricesState.snackBarLiveData.getValue()
        pricesStateSnackBarLiveDataTyped = pricesStateSnackBarLiveData.getValue();
      }
      else {
      }
    }
    // batch finished
    if ((dirtyFlags & 0x210L) != 0) {
      // api target 1

      this.journeyDetailsContainer.setHeaderModel(priceItems);
    }
    // Mask 0x300 fires for bit 0x100 from setPricesDetails or for a full refresh. Likewise,
    // setPriceItems sets 0x10, which matches only 0x210 above and re-sends just the header model.
    if ((dirtyFlags & 0x300L) != 0) {
      // api target 1

      this.journeyDetailsContainer.setFooterModel(journeyState);
    }
    // Mask 0x208 fires for bit 0x8 from setJourneyState, the setter that filled pricesDetails.
    if ((dirtyFlags & 0x208L) != 0) {
      // api target 1

      this.journeyDetailsContainer.setBodyModel(pricesDetails);
    }
    if ((dirtyFlags & 0x220L) != 0) {
      // api target 1

      this.journeyDetailsContainer.setSummaryModel(journeyDetails);
    }
    // Only a full refresh sets 0x200, so the click listener is attached after construction or
    // invalidateAll, not on every pass.
    if ((dirtyFlags & 0x200L) != 0) {
      // api target 1

      this.checkoutButton.setOnClickListener(mCallback1);
    }
    // Runs after all the reads, so the snack bar gets the value fetched above, which may be null.
    if ((dirtyFlags & 0x244L) != 0) {
      // api target 1

      SnackBarUtils.showMessage(this.snackBar, pricesStateSnackBarLiveDataTyped);
    }
    // The included bindings run after this binding has handed them new models, so they bind the
    // values set in this pass.
    ViewDataBinding.executeBindingsOn(this.journeyStateBinding);
    ViewDataBinding.executeBindingsOn(this.journeyDetailsContainer);
  }
  // callback impls
  @Override
  public final void onItemClick(int viewId, View view) {
    // journeyFragment
    if ((journeyFragment) != (null)) {



      // With no fragment set, the click does nothing.
      journeyFragment.finishActivity();
    }
  }
}
// flag mapping
//   flag 0 (0x1L): checkoutBinding
//   flag 1 (0x2L): detailsBinding
//   flag 2 (0x4L): pricesState.snackBarLiveData
//   flag 3 (0x8L): journeyState
//   flag 4 (0x10L): priceItems
//   flag 5 (0x20L): journeyDetails
//   flag 6 (0x40L): pricesState
//   flag 7 (0x80L): journeyFragment
//   flag 8 (0x100L): pricesDetails
//   flag 9 (0x200L): null
// end
// flag mapping end*/
