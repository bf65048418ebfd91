/*
 * Binds an intermediate stop row from a JourneyStationUiModel.Intermediate, putting its name and
 * arrival time into two text views and its content description onto the root layout. The model
 * arrives through setIntermediate, called directly or through setVariable with BR.intermediate,
 * which sets bit 0x1 and requests a rebind. executeBindings reads the three strings and applies
 * them whenever that bit or the 0x2 full-refresh bit is set. No LiveData is observed, so changes
 * inside the model are not picked up until the model is set again or the binding is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.journey.details.domain.model.JourneyStationUiModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.BR;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class JourneyStationIntermediateBinding extends JourneyStationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with ids but no expressions, the connector icon, the stop icon and three guidelines at
   * slots 3 to 7, handed to the superclass.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.filledLineConnector, 3);
    sViewsWithIds.put(R.id.stopIcon, 4);
    sViewsWithIds.put(R.id.guidelineIcon, 5);
    sViewsWithIds.put(R.id.guidelineText, 6);
    sViewsWithIds.put(R.id.guidelineTextTime, 7);
  }
  // views
  private final ConstraintLayout mboundView0;

  public JourneyStationIntermediateBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private JourneyStationIntermediateBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // No observed local fields, so onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (Guideline) bindings[5]
        , (Guideline) bindings[6]
        , (Guideline) bindings[7]
        , (TextView) bindings[2]
        , (ImageView) bindings[4]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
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
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit, and mask 0x3 includes it. The first pass after construction
      // therefore binds the views even before a model is set, using null strings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, final Object object,
      int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
    if (BR.intermediate == variableId) {
      setIntermediate((JourneyStationUiModel.Intermediate) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIntermediate(final JourneyStationUiModel.Intermediate intermediate) {
    this.intermediate = intermediate;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.intermediate);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final JourneyStationUiModel.Intermediate intermediate = this.intermediate;
    String intermediateName = null;
    String intermediateDesc = null;
    String intermediateArrive = null;

    // A null model yields null for all three strings, so null is bound to all three views and any
    // earlier values are replaced.
    if ((dirtyFlags & 0x3L) != 0) {
      // read intermediate
      // read intermediate.name
      intermediateName = (intermediate != null) ? intermediate.getName() : null;
      // read intermediate.description
      intermediateDesc = (intermediate != null) ? intermediate.getContentDescription() : null;
      // read intermediate.arriveAt
      intermediateArrive = (intermediate != null) ? intermediate.getArriveAt() : null;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 4
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        // Applied only when getBuildSdkInt is 4 or higher.
        this.mboundView0.setContentDescription(intermediateDesc);
      }
      TextViewBindingAdapter.setText(this.nameText, intermediateName);
      TextViewBindingAdapter.setText(this.timeText, intermediateArrive);
    }
  }
}
// flag mapping
//   flag 0 (0x1L): intermediate
//   flag 1 (0x2L): null
// end
// flag mapping end*/
