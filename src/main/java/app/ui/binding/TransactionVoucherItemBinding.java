/*
 * Binds a VoucherInvoiceViewModel to a constraint layout row. The currency and amount observables
 * are combined into money text on titleText, the amount description becomes titleText's content
 * description, and the campaign name observable fills amountText. Three ObservableFields are
 * registered in local slots 0 to 2, and a change in any of them sets its own dirty bit through
 * onFieldChange. executeBindings then rereads only the values whose mask matches the collected
 * bits, so an observable update touches only the views that depend on it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.BR;
import app.flags.MoneyTextBinder;
import app.invoice.ui.VoucherInvoiceViewModel;
import com.zalririx.androidkit.R;
import com.zalririx.common.sdk.domain.model.Money;

public class TransactionVoucherItemBinding extends ItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slots 3 and 4, the subtitle text view and the divider, are located by id; the other slots are
   * not listed.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.transactionVoucherItemSubtitle, 3);
    viewsWithIds.put(R.id.divider, 4);
  }

  /**
   * Bits: 0x1 is the currency field, 0x2 the campaign name field, 0x4 the amount field, 0x8 a new
   * item, and 0x10 a full invalidation set by invalidateAll.
   */
  private long dirtyFlags = -1L;

  private final ConstraintLayout root;

  public TransactionVoucherItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  private TransactionVoucherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 matches the three registration slots used by updateRegistration in
    // executeBindings.
    super(bindingComponent, root, 3, ((TextView) bindings[2]), ((View) bindings[4]), ((TextView) bindings[3]), ((TextView) bindings[1]));
    this.titleText.setTag(null);
    this.root = ((ConstraintLayout) bindings[0]);
    this.root.setTag(null);
    this.amountText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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
        dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These slot numbers must match the updateRegistration calls: slot 0 holds the currency field,
    // slot 1 the campaign name, and slot 2 the amount.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField) object, fieldId);
      case 1 :
        return onChangeSubtitle((ObservableField) object, fieldId);
      case 2 :
        return onChangeAmount((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField Title, int fieldId) {
    // Only a whole-object change notification (BR._all) marks the field dirty; any other field id
    // is reported as unhandled.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubtitle(ObservableField Subtitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAmount(ObservableField Amount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setItem((VoucherInvoiceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(VoucherInvoiceViewModel Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x8L;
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
    java.lang.String itemAmountDescription = null;
    ObservableField itemTitle = null;
    ObservableField itemAmount = null;
    java.lang.String itemTitleGet = null;
    ObservableField itemSubtitle = null;
    java.lang.String itemSubtitleGet = null;
    VoucherInvoiceViewModel item = this.item;
    Money itemAmountGet = null;

    // Mask 0x1d covers currency, amount, a new item and invalidation. For example, an amount
    // change alone sets 0x4, which matches here (0x1d & 0x4 = 0x4) but not 0x1a or 0x18, so only
    // the money text is rebound.
    if ((dirtyFlags & 0x1dL) != 0) {


        if (item != null) {
          // read item.currency
          itemTitle = item.getCurrency();
          // read item.amount
          itemAmount = item.getAmount();
        }
        // Registering again on each pass keeps slots 0 and 2 observing the fields of the current
        // item.
        updateRegistration(0, itemTitle);
        updateRegistration(2, itemAmount);


        if (itemTitle != null) {
          // read item.currency.get()
          itemTitleGet = (java.lang.String) itemTitle.get();
        }
        if (itemAmount != null) {
          // read item.amount.get()
          itemAmountGet = (Money) itemAmount.get();
        }
    }
    // Mask 0x1a covers the campaign name field, a new item and invalidation. A null item or a null
    // field leaves the text null.
    if ((dirtyFlags & 0x1aL) != 0) {


        if (item != null) {
          // read item.campaignName
          itemSubtitle = item.getCampaignName();
        }
        updateRegistration(1, itemSubtitle);


        if (itemSubtitle != null) {
          // read item.campaignName.get()
          itemSubtitleGet = (java.lang.String) itemSubtitle.get();
        }
    }
    // The amount description comes from a plain getter with no observable, so only a new item or
    // an invalidation (0x18) rereads it.
    if ((dirtyFlags & 0x18L) != 0) {

        if (item != null) {
          // read item.amountDescription
          itemAmountDescription = item.getAmountDescription();
        }
    }
    if ((dirtyFlags & 0x18L) != 0) {

      if (getBuildSdkInt() >= 4) {
        this.titleText.setContentDescription(itemAmountDescription);
      }
    }
    if ((dirtyFlags & 0x1dL) != 0) {

        MoneyTextBinder.bindMoneyText(this.titleText, itemAmountGet, itemTitleGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        TextViewBindingAdapter.setText(this.amountText, itemSubtitleGet);
    }
  }
}
