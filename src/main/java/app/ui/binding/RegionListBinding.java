/*
 * Abstract binding for the region list screen, exposing a RecyclerView, an empty-message TextView
 * and the RegionListViewModel a subclass applies, with static helpers that inflate
 * fragment_region_list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.community3.RegionListViewModel;

import com.zalririx.androidkit.R;

public abstract class RegionListBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView regionList;
    public final TextView emptyMessage;
    protected RegionListViewModel viewModel;

    protected RegionListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.regionList = recyclerView;
        this.emptyMessage = textView;
    }

    public abstract void setViewModel(RegionListViewModel regionListViewModel);

    /**
     * Returns the view model last given to the subclass setter, null before the first call.
     */
    public RegionListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates with no binding component; attachToRoot decides whether the new root joins
     * viewGroup.
     */
    public static RegionListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(layoutInflater, viewGroup, attachToRoot, null);
    }

    public static RegionListBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the layout produces a binding of another type.
        return (RegionListBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_region_list, viewGroup, attachToRoot, component);
    }
}
