/*
 * Binds a RegionSettingsUiModel to a region settings row. setRegionSettings, or setVariable with
 * BR.model, stores the model in regionSettings, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then copies the station and community values into the views. invalidateAll sets
 * bit 0x2, and the 0x3 mask lets either bit trigger a full update; mDirtyFlags is read and written
 * only under synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.BR;
import app.ui.binding2.BindingAdapters;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.travel.region.model.RegionSettingsUiModel;
import com.zalririx.common.ui.model.Visibility;

public class RegionSettingsBindingImpl extends RegionSettingsBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The FrameLayout at index 5 is located by id and passed to the superclass, but executeBindings
   * never updates it.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.changeStationContainer, 5);
  }

  private long mDirtyFlags = -1L;

  public RegionSettingsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 6 is the number of view slots in the bindings array: indexes 0 to 4 are the tagged views and
    // 5 is located by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, viewIdMap));
  }
  private RegionSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (FrameLayout) bindings[5]
        , (TextView) bindings[4]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    this.titleText.setTag(null);
    this.communityName.setTag(null);
    this.iconImage.setTag(null);
    this.labelText.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // mDirtyFlags starts at -1 and is narrowed to 0x2 here, so the first pass fills every view
    // even when no model has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Any id other than BR.model returns false and leaves the binding unchanged.
    if (BR.model == variableId) {
      setRegionSettings((RegionSettingsUiModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setRegionSettings(RegionSettingsUiModel Model) {
    this.regionSettings = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _sender, int _idx) {
      // Always false, because the local field count is 0 and no observable fields are registered.
      return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are swapped to 0 under the lock, so a setRegionSettings call made during this
      // pass marks a new pass instead of being cleared.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RegionSettingsUiModel regionSettingsCurrent = regionSettings;
    String regionSettingsAccessibilityLabel = null;
    Visibility regionSettingsRegionIconVisibility = null;
    Visibility regionSettingsStationIconVisibility = null;
    String regionSettingsRegionName = null;
    int regionSettingsRegionColorValue = 0;
    String regionSettingsLabel = null;

      if ((dirtyFlags & 0x3L) != 0) {
        // With a null model all strings and visibilities stay null and the color stays 0, and
        // these defaults are still written to the views.
        if (regionSettingsCurrent != null) { // read regionSettings.regionName, regionSettings.regionIconVisibility, regionSettings.regionColor, regionSettings.accessibilityLabel, regionSettings.stationIconVisibility, regionSettings.label
          regionSettingsRegionName = regionSettingsCurrent.getCommunityName();
          regionSettingsRegionIconVisibility = regionSettingsCurrent.getMultipleCommunitiesIndicatorVisibility();
          regionSettingsRegionColorValue = regionSettingsCurrent.getCommunityNameColor();
          regionSettingsAccessibilityLabel = regionSettingsCurrent.getAccessibilityLabel();
          regionSettingsStationIconVisibility = regionSettingsCurrent.getChangeStationVisibility();
          regionSettingsLabel = regionSettingsCurrent.getStationName();
        }
    }

      if ((dirtyFlags & 0x3L) != 0) {
        // The getChangeStationVisibility value drives titleText,
        // getMultipleCommunitiesIndicatorVisibility drives iconImage, and getStationName fills
        // labelText.
        BindingAdapters.setVisibility(this.titleText, regionSettingsStationIconVisibility);
        TextViewBindingAdapter.setText(this.communityName, regionSettingsRegionName);
        BindingAdapters.setTextColor(this.communityName, regionSettingsRegionColorValue);
        BindingAdapters.setVisibility(this.iconImage, regionSettingsRegionIconVisibility);
        TextViewBindingAdapter.setText(this.labelText, regionSettingsLabel);
        // The accessibility label goes on the root only when the build SDK int is at least 4,
        // where View.setContentDescription exists.
        if(getBuildSdkInt() >= 4) {
            this.rootLayout.setContentDescription(regionSettingsAccessibilityLabel);
        }
      }
  }
}
