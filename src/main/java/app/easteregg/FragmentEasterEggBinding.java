/*
 * Declares the base binding for the easter egg screen. It holds the layout, image view and web
 * view, and leaves binding of the view model to a subclass. Its inflate helpers build the layout
 * and return it typed as this binding.
 */
package app.easteregg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.about.R;

import app.easteregg2.EasterEggViewModel;

public abstract class FragmentEasterEggBinding extends ViewDataBinding {
    public final ConstraintLayout layout;
    public final ImageView imageView;
    public final WebView webView;

    protected EasterEggViewModel viewModel;

    /**
     * Stores each view exactly as the subclass passes it. localFieldCount sizes the base class's
     * table of observed fields.
     */
    protected FragmentEasterEggBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout, WebView webView, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.layout = constraintLayout;
        this.webView = webView;
        this.imageView = imageView;
    }

    public abstract void setViewModel(EasterEggViewModel easterEggViewModel);

    public static FragmentEasterEggBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return FragmentEasterEggBinding.inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast holds only because this layout resource binds to a subclass of this type.
     * attachToRoot has its usual LayoutInflater meaning.
     */
    public static FragmentEasterEggBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentEasterEggBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_easter_egg, root, attachToRoot, component);
    }
}
