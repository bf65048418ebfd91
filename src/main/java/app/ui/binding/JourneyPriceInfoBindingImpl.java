/*
 * Binds a JourneyDetailsPriceInfoUiModel to the journey price views. setPriceInfo, or setVariable
 * with BR.model, stores the model, sets a dirty bit and requests a rebind. executeBindings later
 * copies the main price, the ftq price and two visibilities into the views. The dirty bits in
 * mDirtyFlags are read and written only under synchronized(this): 0x1 means the model was replaced
 * and 0x2 means everything was invalidated. No observable fields are registered, so the views
 * change only when a model object is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.journey.details.model.JourneyDetailsPriceInfoUiModel;
import com.zalririx.common.model.PriceUiModel;
import com.zalririx.androidkit.custom.view.ProgressCircle;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.model.Visibility;

public class JourneyPriceInfoBindingImpl extends JourneyPriceInfoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views at indexes 8, 9 and 10 are located by id instead of by tag; the constructor passes them
   * to the superclass, but executeBindings never updates them.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.postJourneyWaitingPriceProgress, 8);
    viewIdMap.put(R.id.postJourneyWaitingPriceLabel, 9);
    viewIdMap.put(R.id.ftqPriceLabel, 10);
  }
  private final FrameLayout mboundView0;

  /**
   * Starts as -1, with all bits set; the constructor's invalidateAll narrows it to 0x2 before the
   * first pass.
   */
  private long mDirtyFlags = -1L;

  public JourneyPriceInfoBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, viewIdMap));
  }
  private JourneyPriceInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Text) bindings[7]
        , (TextView) bindings[6]
        , (Text) bindings[10]
        , (TextView) bindings[9]
        , (ProgressCircle) bindings[8]
        , (ConstraintLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (Text) bindings[5]
        , (TextView) bindings[4]
        , (Text) bindings[3]
        );
    // mapBindings has already placed the tagged views in the array, so their tags are cleared; the
    // views located by id at 8 to 10 are left alone.
    this.priceAmount.setTag(null);
    this.priceCurrency.setTag(null);
    this.rootContainer.setTag(null);
    this.priceLayout.setTag(null);
    this.ftqPriceValue.setTag(null);
    this.ftqPriceCurrency.setTag(null);
    this.ftqPriceLabel.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending 0x1 bit is replaced; 0x2 alone still passes the 0x3
      // mask, so the next pass fills every view even before any setPriceInfo call.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The price info is accepted under BR.model, so callers must set it with that id.
    if (BR.model == variableId) {
      setPriceInfo((JourneyDetailsPriceInfoUiModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPriceInfo(JourneyDetailsPriceInfoUiModel PriceInfo) {
    // The model is written before the dirty bit is set, so a pass that sees 0x1 reads this model
    // or a newer one.
    this.mPriceInfo = PriceInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  /**
   * Always false: the local field count is 0, so no observed field can report a change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object _sender, int _idx) {
      return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock lets a setPriceInfo call made during this
      // pass set 0x1 again and schedule another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    JourneyDetailsPriceInfoUiModel priceInfoCurrent = mPriceInfo;
    long changedFlags = dirtyFlags & 0x3L;
    // 0 is View.VISIBLE, so the ftq views stay shown unless the ftq price is null.
    int ftqPriceVisibility = 0;
    String priceInfoPriceContentDescription = null;
    String priceInfoPriceAmount = null;
    String priceInfoPriceCurrency = null;
    Visibility priceInfoContainerVisibility = null;
    Visibility priceInfoPriceVisibility = null;
    String priceInfoFtqPriceContentDescription = null;
    String priceInfoFtqPriceAmount = null;
    String priceInfoFtqPriceCurrency = null;

      if (changedFlags != 0) {
          PriceUiModel priceInfoPrice = null;
          PriceUiModel priceInfoFtqPrice = null;
          // With a null model every value stays null, including the ftq price, so the ftq views
          // end up GONE and all texts are set to null.
          if (priceInfoCurrent != null) { // read priceInfo.price, priceInfo.ftqPrice, priceInfo.containerVisibility, priceInfo.priceVisibility
              priceInfoPrice = priceInfoCurrent.getPrice();
              priceInfoFtqPrice = priceInfoCurrent.getRawPrice();
              priceInfoContainerVisibility = priceInfoCurrent.getContentVisibility();
              priceInfoPriceVisibility = priceInfoCurrent.getLoadingVisibility();
          }

          if (priceInfoPrice != null) {
              priceInfoPriceAmount = priceInfoPrice.getAmount();
              priceInfoPriceCurrency = priceInfoPrice.getCurrency();
              priceInfoPriceContentDescription = priceInfoPrice.getAccessibilityDescription();
          }

          if (priceInfoFtqPrice != null) {
              priceInfoFtqPriceContentDescription = priceInfoFtqPrice.getAccessibilityDescription();
              priceInfoFtqPriceAmount = priceInfoFtqPrice.getAmount();
              priceInfoFtqPriceCurrency = priceInfoFtqPrice.getCurrency();
          }

          boolean hasFtqPrice = priceInfoFtqPrice != null;
          if (changedFlags != 0) {
              dirtyFlags |= hasFtqPrice ? 0x8L : 0x4L;
          }
          // the ftq price views are hidden when there is no ftq price
          if (!hasFtqPrice) {
              ftqPriceVisibility = View.GONE;
          }
      }

      if ((dirtyFlags & 0x3L) != 0) {
          // Content descriptions are set only when the build SDK int is at least 4, the API level
          // that added View.setContentDescription.
          if(getBuildSdkInt() >= 4) {
              this.priceAmount.setContentDescription(priceInfoPriceContentDescription);
              this.ftqPriceValue.setContentDescription(priceInfoFtqPriceContentDescription);
          }
          TextViewBindingAdapter.setText(this.priceAmount, priceInfoPriceAmount);
          TextViewBindingAdapter.setText(this.priceCurrency, priceInfoPriceCurrency);
          // Example: if getPrice returns a price and getRawPrice returns null, priceAmount and
          // priceCurrency are filled. ftqPriceValue gets null text, and it, ftqPriceCurrency and
          // ftqPriceLabel all become GONE.
          BindingAdapters.setVisibility(this.rootContainer, priceInfoContainerVisibility);
          BindingAdapters.setVisibility(this.priceLayout, priceInfoPriceVisibility);
          TextViewBindingAdapter.setText(this.ftqPriceValue, priceInfoFtqPriceAmount);
          this.ftqPriceValue.setVisibility(ftqPriceVisibility);
          TextViewBindingAdapter.setText(this.ftqPriceCurrency, priceInfoFtqPriceCurrency);
          this.ftqPriceCurrency.setVisibility(ftqPriceVisibility);
          this.ftqPriceLabel.setVisibility(ftqPriceVisibility);
      }
  }

}
