/*
 * Binds a TicketViewModel to a ticket screen built from three included layouts: the fake ticket
 * and ticket layouts inside the root ConstraintLayout, and the details layout inside a
 * NestedScrollView. setTicketModel stores the model and sets bit 0x40. Three LiveData values from
 * the model, observed as local fields 0, 1 and 5, set bits 0x1, 0x2 and 0x20 when they change.
 * executeBindings re-reads only the LiveData whose bits are set, applies the visibilities and the
 * color inversion, then runs the included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zalririx.common.BR;
import app.ticket.ui.TicketViewModel;
import app.ticket.ui.ViewColorInverter;
import com.zalririx.androidkit.R;

public class TicketsBindingImpl extends TicketFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray viewIdMap;
  static {
    // There are six slots: the included bindings sit at indexes 2 and 3 under the root (slot 0)
    // and at index 4 under the scroll view (slot 1), and the guideline at 5 is located by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(
            0, new String[]{"ticket_fake_layout", "ticket_layout"}, new int[]{2, 3},
            new int[]{R.layout.ticket_fake_layout, R.layout.ticket_layout});
    sIncludes.setIncludes(
            1, new String[]{"ticket_details_layout"}, new int[]{4},
            new int[]{R.layout.ticket_details_layout});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.screenVerticalGuidelineguideline, 5);
  }
  private final ConstraintLayout mboundView0;
  private final NestedScrollView mboundView1;

  // 0x1, 0x2, 0x20: ticketModel's LiveData fields; 0x4, 0x8, 0x10: included layouts; 0x40: ticketModel
  private long mDirtyFlags = -1L;

  public TicketsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, viewIdMap));
  }
  private TicketsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 6 is the number of local observable fields, ids 0 to 5, matching the cases handled in
    // onFieldChange.
    super(bindingComponent, root, 6
        , (TicketDetailsLayoutBinding) bindings[4]
        , (TicketFakeLayoutBinding) bindings[2]
        , (TicketTravelersBindingImpl2) bindings[3]
        , (Guideline) bindings[5]
        );
    // Links each included binding to this one, which the library uses to route their rebind
    // requests here.
    setContainedBinding(this.detailsLayout);
    setContainedBinding(this.fakeTicketLayout);
    setContainedBinding(this.ticketLayout);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (NestedScrollView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is the full invalidation bit. Every mask in executeBindings (0xe3, 0xc1, 0xc2 and
      // 0xe0) includes it, so the next pass re-reads all three LiveData values.
      mDirtyFlags = 0x80L;
    }
    fakeTicketLayout.invalidateAll();
    ticketLayout.invalidateAll();
    detailsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (fakeTicketLayout.hasPendingBindings()) {
      return true;
    }
    if (ticketLayout.hasPendingBindings()) {
      return true;
    }
    if (detailsLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Each included binding gets the same owner; data binding only observes LiveData once a
    // lifecycle owner is set.
    super.setLifecycleOwner(lifecycleOwner);
    fakeTicketLayout.setLifecycleOwner(lifecycleOwner);
    ticketLayout.setLifecycleOwner(lifecycleOwner);
    detailsLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.ticketModel is accepted; a value of another type under that id throws
    // ClassCastException.
    if (BR.ticketModel == variableId) {
      setTicketModel((TicketViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTicketModel(TicketViewModel TicketModel) {
    this.ticketModel = TicketModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.ticketModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _sender, int _idx) {
    // Each local field id maps to its own dirty bit; an id outside 0 to 5 reports no change.
    switch (localFieldId) {
        case 0 :
            return onSecondTicketLiveDataChanged((androidx.lifecycle.MutableLiveData) _sender, _idx);
        case 1 :
            return onFirstTicketLiveDataChanged((androidx.lifecycle.MutableLiveData) _sender, _idx);
        case 2 :
            return onFakeTicketChanged((TicketFakeLayoutBinding) _sender, _idx);
        case 3 :
            return onTicketChanged((TicketTravelersBindingImpl2) _sender, _idx);
        case 4 :
            return onTicketDetailsChanged((TicketDetailsLayoutBinding) _sender, _idx);
        case 5 :
            return onPageIndexChanged((LiveData<?>) _sender, _idx);
    }
    return false;
  }
  private boolean onSecondTicketLiveDataChanged(androidx.lifecycle.MutableLiveData ticketModelSecondTicketLiveData, int fieldId) {
    // Only a whole-value change (BR._all) marks the binding dirty; any other field id
    // returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onFirstTicketLiveDataChanged(androidx.lifecycle.MutableLiveData ticketModelFirstTicketLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFakeTicketChanged(TicketFakeLayoutBinding FakeTicket, int fieldId) {
    // Fields 2, 3 and 4 set bits 0x4, 0x8 and 0x10, which no mask in executeBindings tests, so
    // such a change only leads to a pass that runs the included bindings.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onTicketChanged(TicketTravelersBindingImpl2 Ticket, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onTicketDetailsChanged(TicketDetailsLayoutBinding TicketDetails, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onPageIndexChanged(LiveData<?> ticketModelPageIndex, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a LiveData change during this pass sets its
    // bit for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TicketViewModel ticketModelCurrent = ticketModel;
    int fakeTicketVisibility;
    int ticketVisibility;
    boolean colorsInverted;

      if ((dirtyFlags & 0xe3L) != 0) {
          // Each LiveData is re-read only when its own bit, the model bit 0x40 or the full bit
          // 0x80 is set. Example: if only the field 5 LiveData changed, dirtyFlags is 0x20, so
          // 0xe3 and 0xe0 match but 0xc1 and 0xc2 do not. Then only getTicketVisibilityLive is
          // re-read, and only the fake ticket root's visibility is updated.
          if ((dirtyFlags & 0xc1L) != 0) {
              LiveData<?> ticketVisibilityLiveData = null;
              if (ticketModelCurrent != null) {
                  ticketVisibilityLiveData = ticketModelCurrent.getTicketVisibility();
              }
              // Re-registering under id 0 moves observation to the current model's LiveData, so
              // its changes reach onFieldChange as field 0. A null model gives null, which
              // safeUnbox turns into 0, View.VISIBLE.
              updateLiveDataRegistration(0, ticketVisibilityLiveData);
              ticketVisibility = safeUnbox(ticketVisibilityLiveData != null ? (Integer) ticketVisibilityLiveData.getValue() : null);
          }
          else {
              ticketVisibility = 0;
          }
          if ((dirtyFlags & 0xc2L) != 0) {
              LiveData<?> colorsInvertedLiveData = null;
              if (ticketModelCurrent != null) {
                  colorsInvertedLiveData = ticketModelCurrent.getLoadingState();
              }
              updateLiveDataRegistration(1, colorsInvertedLiveData);
              // A null model or a null value unboxes to false, so colors are not inverted.
              colorsInverted = safeUnbox(colorsInvertedLiveData != null ? (Boolean) colorsInvertedLiveData.getValue() : null);
          }
          else {
              colorsInverted = false;
          }
          if ((dirtyFlags & 0xe0L) != 0) {
              LiveData<?> fakeTicketVisibilityLiveData = null;
              if (ticketModelCurrent != null) {
                  fakeTicketVisibilityLiveData = ticketModelCurrent.getTicketVisibilityLive();
              }
              updateLiveDataRegistration(5, fakeTicketVisibilityLiveData);
              fakeTicketVisibility = safeUnbox(fakeTicketVisibilityLiveData != null ? (Integer) fakeTicketVisibilityLiveData.getValue() : null);
          }
          else {
              fakeTicketVisibility = 0;
          }
      }
      else {
          fakeTicketVisibility = 0;
          colorsInverted = false;
          ticketVisibility = 0;
      }

      if ((dirtyFlags & 0xc1L) != 0) {
          // The ticket and details layouts share the single visibility read from
          // getTicketVisibility.
          this.detailsLayout.getRoot().setVisibility(ticketVisibility);
          this.ticketLayout.getRoot().setVisibility(ticketVisibility);
      }
      if ((dirtyFlags & 0xe0L) != 0) {
          this.fakeTicketLayout.getRoot().setVisibility(fakeTicketVisibility);
      }
      if ((dirtyFlags & 0xc2L) != 0) {
          ViewColorInverter.applyInvertedColors(this.mboundView1, colorsInverted);
      }
      // The included bindings run on every pass, after this binding's own views are set, whatever
      // bits were dirty.
      executeBindingsOn(fakeTicketLayout);
      executeBindingsOn(ticketLayout);
      executeBindingsOn(detailsLayout);
  }

}
