/*
 * Abstract data-binding base for the fragment_list_view layout. It holds the RecyclerView field
 * and the bindable ItemDecorationViewModel, and its inflate methods let
 * ViewDataBinding.inflateInternal build the generated subclass.
 */
package app.pass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.pass.R;

import pass.details.ItemDecorationViewModel;

public abstract class FragmentListViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Written by the subclass's setViewModel and read back in its executeBindings; null until set.
     */
    @Bindable
    protected ItemDecorationViewModel viewModel;

    /**
     * _localFieldCount is how many observed fields the subclass tracks; for this layout it passes
     * 3.
     */
    protected FragmentListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ItemDecorationViewModel viewModel);

    @NonNull
    public static FragmentListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards a null binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_list_view, root, attachToRoot, component);
    }
}
