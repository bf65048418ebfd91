/*
 * Binds the four text views of a journey row from a JourneyInvoiceViewModel. The money text comes
 * from two price LiveData, a date and a time from the start instant, a route from the start and
 * end station names, and a content description from the amount description. setViewModel sets bit
 * 0x20 and each of the five observed LiveData sets its own bit through onFieldChange.
 * executeBindings re-reads and rebinds only the groups whose mask includes a changed bit. Every
 * group mask also contains 0x20 and 0x40, so a new view model or invalidateAll refreshes all of
 * them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalririx.androidkit.R;
import com.zalririx.common.sdk.domain.model.Money;
import com.zalririx.sdk.api.domains.Instant;

import com.zalririx.common.BR;
import app.flags.MoneyTextBinder;
import app.invoice.ui.JourneyInvoiceViewModel;
import invoices.ui.TransactionBindingsKt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class JourneyStationDetailsBinding extends JourneyStopBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views without expressions, dotSeparation at slot 5 and chevron at slot 6, both passed to the
   * superclass constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.dotSeparation, 5);
    sViewsWithIds.put(R.id.chevron, 6);
  }
  // views
  private final ConstraintLayout mboundView0;

  public JourneyStationDetailsBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private JourneyStationDetailsBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Five local fields, one per observed LiveData, numbered as the cases of onFieldChange.
    super(bindingComponent, root, 5
        , (TextView) bindings[4]
        , (ImageView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.valueText.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private long dirtyFlags = 0xffffffffffffffffL;
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is the full-refresh bit contained in every mask of executeBindings.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, final Object object,
      int fieldId) {
    // Ids follow the updateLiveDataRegistration calls below: 0 currency, 1 start instant, 2 start
    // station name, 3 end station name, 4 amount. Each case only sets its bit; the values are read
    // in the next pass.
    switch (localFieldId) {
      case 0 :
        return onChangeModelPrice((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeModelStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeModelArrival((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onChangeModelTimeLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 4 :
        return onChangeModelDistance((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelPrice(final androidx.lifecycle.MutableLiveData object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelStatus(final androidx.lifecycle.MutableLiveData object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelArrival(final androidx.lifecycle.MutableLiveData object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelTimeLabel(final androidx.lifecycle.MutableLiveData object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelDistance(final androidx.lifecycle.MutableLiveData object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((JourneyInvoiceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(final JourneyInvoiceViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Money modelPriceTyped = null;
    Instant modelArrivalTyped = null;
    String modelDistanceTyped = null;
    String modelTimeLabelTyped = null;
    androidx.lifecycle.LiveData<String> modelPrice = null;
    String modelPriceText = null;
    String modelStatusTyped = null;
    JourneyInvoiceViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData<String> modelTimeLabel = null;
    androidx.lifecycle.LiveData<com.zalririx.sdk.api.domains.Instant> modelArrival = null;
    androidx.lifecycle.LiveData<com.zalririx.common.sdk.domain.model.Money> modelPriceCast = null;
    androidx.lifecycle.LiveData<String> modelStatus = null;

    // 0x7f covers every bit in use, 0x1 through 0x40.
    if ((dirtyFlags & 0x7fL) != 0) {

      // Mask 0x71 covers currency (0x1), amount (0x10), a new view model and a full refresh.
      // Example: only the amount LiveData changes, so the flags are 0x10. Since 0x10 & 0x71 is
      // non-zero while 0x10 & 0x62, 0x60 and 0x6c are all zero, just the money text is re-read and
      // rebound.
      if ((dirtyFlags & 0x71L) != 0) {
        if (viewModel != null) {
          // read viewModel.price
          modelPrice = viewModel.getCurrency();
          // read viewModel.priceCast
          modelPriceCast = viewModel.getAmount();
        }
        else {
        }
        // Both LiveData are registered again each time this group runs, so after setViewModel the
        // observers follow the new view model's objects; a null view model passes null for both.
        updateLiveDataRegistration(0, modelPrice);
        updateLiveDataRegistration(4, modelPriceCast);


        if (modelPrice != null) {
          // read viewModel.price.getValue()
          modelPriceText = modelPrice.getValue();
        }
        else {
        }
        if (modelPriceCast != null) {
          // read viewModel.priceCast.getValue()
          modelPriceTyped = modelPriceCast.getValue();
        }
        else {
        }
      }
      // Mask 0x62: the start instant feeds both the date text and the time text, so one change
      // rebinds both views.
      if ((dirtyFlags & 0x62L) != 0) {
        if (viewModel != null) {
          // read viewModel.arrival
          modelArrival = viewModel.getStartAt();
        }
        else {
        }
        updateLiveDataRegistration(1, modelArrival);


        if (modelArrival != null) {
          // read viewModel.arrival.getValue()
          modelArrivalTyped = modelArrival.getValue();
        }
        else {
        }
      }
      // getAmountDescription returns a plain String rather than LiveData, so it is read only on a
      // new view model or a full refresh, and nothing is registered for it.
      if ((dirtyFlags & 0x60L) != 0) {
        if (viewModel != null) {
          // read viewModel.distance
          modelDistanceTyped = viewModel.getAmountDescription();
        }
      }
      // The two station names share mask 0x6c because bindRoute takes both, so a change to either
      // re-reads both values.
      if ((dirtyFlags & 0x6cL) != 0) {
        if (viewModel != null) {
          // read viewModel.status
          modelStatus = viewModel.getStartStationName();
          // read viewModel.timeLabel
          modelTimeLabel = viewModel.getEndStationName();
        }
        else {
        }
        updateLiveDataRegistration(2, modelStatus);
        updateLiveDataRegistration(3, modelTimeLabel);


        if (modelTimeLabel != null) {
          // read viewModel.timeLabel.getValue()
          modelTimeLabelTyped = modelTimeLabel.getValue();
        }
        else {
        }
        if (modelStatus != null) {
          // read viewModel.status.getValue()
          modelStatusTyped = modelStatus.getValue();
        }
        else {
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x60L) != 0) {
      // api target 4
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        // Set only when getBuildSdkInt is 4 or higher.
        this.titleText.setContentDescription(modelDistanceTyped);
      }
    }
    // bindMoneyText receives both the Money value and the currency text, and either may be null
    // when the view model or its LiveData is missing.
    if ((dirtyFlags & 0x71L) != 0) {
      // api target 1
      MoneyTextBinder.bindMoneyText(this.titleText, modelPriceTyped, modelPriceText);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // api target 1
      TransactionBindingsKt.bindDateFromInstant(this.subtitleText, modelArrivalTyped);
      TransactionBindingsKt.bindTime(this.statusText, modelArrivalTyped);
    }
    if ((dirtyFlags & 0x6cL) != 0) {
      // api target 1
      TransactionBindingsKt.bindRoute(this.valueText, modelTimeLabelTyped, modelStatusTyped);
    }
  }
}
// flag mapping
//   flag 0 (0x1L): model.price
//   flag 1 (0x2L): model.status
//   flag 2 (0x4L): model.arrival
//   flag 3 (0x8L): model.timeLabel
//   flag 4 (0x10L): model.distance
//   flag 5 (0x20L): viewModel
//   flag 6 (0x40L): null
// end
// flag mapping end*/
