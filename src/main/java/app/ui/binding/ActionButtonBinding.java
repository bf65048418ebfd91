/*
 * Abstract data-binding base for a layout with one button. It holds that button and a nullable
 * JourneyFeedbackViewModel. Storing the model and scheduling a rebind are left to the subclass's
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.flags.JourneyFeedbackViewModel;

public abstract class ActionButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @Nullable
    protected JourneyFeedbackViewModel mViewModel;

    protected ActionButtonBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , @NonNull Button actionButton
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
    public abstract void setViewModel(@Nullable JourneyFeedbackViewModel viewModel);
}
