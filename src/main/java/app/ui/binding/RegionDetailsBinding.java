/*
 * Abstract binding for the region details screen, exposing two Text views, an image and the
 * RegionDetailsViewModel that a subclass applies, plus static inflation helpers for the
 * fragment_region_details layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.region.details.RegionDetailsViewModel;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Text;

public abstract class RegionDetailsBinding extends androidx.databinding.ViewDataBinding {
    protected RegionDetailsViewModel viewModel;
    public final Text regionLabel;
    public final ImageView regionImage;
    public final Text regionSubtitle;

    protected RegionDetailsBinding(Object bindingComponent, View root, int localFieldCount, Text text, ImageView imageView, Text text2) {
        super(bindingComponent, root, localFieldCount);
        this.regionLabel = text;
        this.regionImage = imageView;
        this.regionSubtitle = text2;
    }

    public abstract void setViewModel(RegionDetailsViewModel regionDetailsViewModel);

    /**
     * Inflates without a binding component; when attachToRoot is true the new view is added to
     * viewGroup.
     */
    public static RegionDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(layoutInflater, viewGroup, attachToRoot, null);
    }

    public static RegionDetailsBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // Casts whatever binding the layout yields; a binding of another type makes this throw
        // ClassCastException.
        return (RegionDetailsBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_region_details, viewGroup, attachToRoot, component);
    }
}
