/*
 * Binds a LocationPermissionViewModel to a frame layout whose action button closes the model when
 * clicked. The constructor locates six views, wraps this object in an ItemClickListener, and
 * invalidates, which makes the first executeBindings attach that listener to the button. Later
 * setViewModel calls only set a dirty bit. The listener reads the current viewModel at click time,
 * so it never needs to be reattached.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.BR;
import app.listeners.ItemClickListener;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.signup.locationPermission.LocationPermissionViewModel;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;

public class NoLocationBinding extends LocationPermissionDeniedBinding implements ItemClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts noLocationBindingDefaults = null;

  /**
   * Maps the four views found by id to their slots 2 to 5 in the bindings array; slots 0 and 1,
   * the container and the action button, are not listed here.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.noLocationImage, 2);
    viewsWithIds.put(R.id.verticalCenterGuide, 3);
    viewsWithIds.put(R.id.noLocationTitle, 4);
    viewsWithIds.put(R.id.noLocationSubTitle, 5);
  }

  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; only 0x2 changes any view.
   */
  private long dirtyFlags = -1L;

  final private android.view.View.OnClickListener clickListener;

  public NoLocationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, noLocationBindingDefaults, viewsWithIds));
  }

  private NoLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , ((ButtonRounded) bindings[1])
      , ((ImageView) bindings[2])
      , ((Text) bindings[5])
      , ((Text) bindings[4])
      , ((FrameLayout) bindings[0])
      , ((Guideline) bindings[3])
      );
    // Only the two views not listed by id have their tags cleared.
    this.actionButton.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ItemClickListener(this, 1);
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
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((LocationPermissionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }


  @Override
  public final void onItemClick(int position, View View) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    LocationPermissionViewModel viewModel = this.viewModel;



    // The field is read at click time, so with no view model set the click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.close();
    }
  }
  @Override
  public void setViewModel(LocationPermissionViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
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

    // Tests only the invalidation bit, so setting a view model alone skips this block and leaves
    // the existing listener in place.
    if ((dirtyFlags & 0x2L) != 0) {

        this.actionButton.setOnClickListener(this.clickListener);
    }
  }
}
