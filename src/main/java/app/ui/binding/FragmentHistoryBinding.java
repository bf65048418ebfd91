/*
 * Abstract data-binding class for the history fragment layout. It exposes the separator, tab
 * layout and ViewPager2, and provides static inflate methods that build the binding from that
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalririx.androidkit.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHistoryBinding extends ViewDataBinding {

    public final View separator;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    protected FragmentHistoryBinding(Object bindingComponent, View root, int localFieldCount, View separator, TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.separator = separator;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * inflateInternal inflates the fragment_history layout and returns its binding. The cast
     * requires that layout's binding to be a FragmentHistoryBinding.
     */
    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, bindingComponent);
    }
}
