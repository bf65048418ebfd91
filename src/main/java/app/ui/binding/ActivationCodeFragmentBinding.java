/*
 * Declares the abstract binding for the activation code layout. It holds final references to the
 * overlay, submit button, code input, loading view, progress bar and message text, all set once in
 * the constructor. It also keeps a fragment variable and a view model variable, whose setters a
 * subclass supplies. The static inflate methods inflate R.layout.fragment_activation_code and cast
 * the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.login.ui.experiment.ExperimentActivationFragment;
import solneno.ui.SolneNoViewModel;

public abstract class ActivationCodeFragmentBinding extends ViewDataBinding  {

    @NonNull
    public final View overlayView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText activationCodeInput;

    @NonNull
    public final View loadingView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;


    @Nullable
    protected ExperimentActivationFragment fragment;

    @Nullable
    protected SolneNoViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observed fields the
     * concrete subclass can register.
     */
    protected ActivationCodeFragmentBinding(Object bindingComponent, View root, int localFieldCount, View overlayView, Button submitButton, EditText activationCodeInput,
                                            View loadingView, ProgressBar progressBar, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.overlayView = overlayView;
        this.submitButton = submitButton;
        this.activationCodeInput = activationCodeInput;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    /**
     * The getters below only read the protected fields, so they return whatever a subclass has
     * stored there, or null by default.
     */
    public abstract void setFragment(@Nullable ExperimentActivationFragment fragment);

    public abstract void setViewModel(@Nullable SolneNoViewModel viewModel);

    @Nullable
    public ExperimentActivationFragment getFragment() {
        return fragment;
    }

    @Nullable
    public SolneNoViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivationCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with a null component.
        DataBindingUtil.getDefaultComponent();
        return ActivationCodeFragmentBinding.inflate(inflater, root, attachToRoot, null);
    }

    public static ActivationCodeFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException if the layout's binding is not a subclass of this
        // type.
        return (ActivationCodeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_activation_code, root, attachToRoot, component);
    }
}
