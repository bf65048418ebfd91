/*
 * Abstract data-binding base for a list screen. It holds two included layout bindings, kept as
 * emptyState and header, a RecyclerView and a nullable MitaVioViewModel. The constructor passes
 * the binding component, root and observed-field count to ViewDataBinding and then stores the
 * views. setViewModel is left to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.flags.MitaVioViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final CheckInStepBinding emptyState;
    @NonNull
    public final JourneyStepCheckOutBinding header;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected MitaVioViewModel mViewModel;

    protected RecyclerListBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , @NonNull CheckInStepBinding emptyState
            , @NonNull JourneyStepCheckOutBinding header
            , @NonNull RecyclerView recyclerView
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.header = header;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable MitaVioViewModel viewModel);
}
