/*
 * Abstract base for a region settings binding. It holds six views and a nullable
 * RegionSettingsUiModel variable, which subclasses must assign through setRegionSettings. The
 * constructor only stores the views that a subclass passes in after the ViewDataBinding setup.
 * Each field therefore refers to whatever view the subclass supplies for it.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RegionSettingsBindingBase extends ViewDataBinding {

    // variables
    protected @Nullable com.zalririx.androidkit.travel.region.model.RegionSettingsUiModel regionSettings;

    // views
    public final android.widget.FrameLayout snackAction;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView labelText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView communityName;
    public final android.widget.TextView titleText;

    /**
     * The parameter order (title, snack action, community, icon, label, root) differs from the
     * field order, so subclasses must pass their views in this parameter order.
     */
    protected RegionSettingsBindingBase(@Nullable Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , @NonNull android.widget.TextView titleText
        , @NonNull android.widget.FrameLayout snackAction
        , @NonNull android.widget.TextView communityName
        , @NonNull android.widget.ImageView iconImage
        , @NonNull android.widget.TextView labelText
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        // localFieldCount is passed on unchanged and sets how many observable slots the subclass
        // can register.
        super( bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.snackAction = snackAction;
        this.communityName = communityName;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }

    public abstract void setRegionSettings(@Nullable com.zalririx.androidkit.travel.region.model.RegionSettingsUiModel RegionSettings);
}
