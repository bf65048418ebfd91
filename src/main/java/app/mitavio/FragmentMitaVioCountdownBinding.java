/*
 * Declares the base binding for a countdown screen. It exposes eight views that a subclass pulls
 * from the inflated layout and keeps the view model for that subclass to bind. Its inflate helpers
 * build the layout and return it typed as this binding.
 */
package app.mitavio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.mitavio.R;

import mitavio.countdown.MitaVioCountdownViewModel;

public abstract class FragmentMitaVioCountdownBinding extends ViewDataBinding {
    public final Button continueButton;
    public final ImageView image;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final Button stopButton;
    public final TextView messageText;
    public final FrameLayout timerContainer;
    public final TextView countdownTitle;

    protected MitaVioCountdownViewModel viewModel;

    /**
     * The views arrive in the order the subclass passes them, which is not the order of their
     * layout slots. Each is stored as given.
     */
    protected FragmentMitaVioCountdownBinding(Object bindingComponent, View root, int localFieldCount, Button button, ImageView imageView, TextView textView, ProgressBar progressBar, Button button2, TextView textView2, FrameLayout frameLayout, TextView textView3) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = button;
        this.image = imageView;
        this.titleView = textView;
        this.progressBar = progressBar;
        this.stopButton = button2;
        this.messageText = textView2;
        this.timerContainer = frameLayout;
        this.countdownTitle = textView3;
    }

    /**
     * The subclass stores the model, marks its own dirty bit and schedules a rebind; nothing is
     * pushed into the views here.
     */
    public abstract void setViewModel(MitaVioCountdownViewModel mitaVioCountdownViewModel);

    public static FragmentMitaVioCountdownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return FragmentMitaVioCountdownBinding.inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentMitaVioCountdownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout resource named here is the one this type binds to, and the cast relies on
        // that pairing.
        return (FragmentMitaVioCountdownBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_smart_stop_countdown, root, attachToRoot, component);
    }
}
