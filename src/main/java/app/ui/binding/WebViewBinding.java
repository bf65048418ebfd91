/*
 * Declares the typed view fields and the view model slot of the web view screen's binding, and
 * leaves the binding logic to a subclass. The inflate methods inflate fragment_webview through the
 * data binding library, which builds the concrete binding for that layout and returns it as this
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hilt.WebViewViewModel;
import com.zalririx.androidkit.R;

/**
 * Holds the views of the web view screen (fragment_webview): the web view, its progress bar and
 * the close button, and the screen's view model.
 */
public abstract class WebViewBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button closeButton;

    @Nullable
    protected WebViewViewModel viewModel;

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount,
            WebView webView, ProgressBar progressBar, Button closeButton) {
        // localFieldCount is the number of observable slots the subclass tracks; the views arrive
        // already looked up from the inflated layout.
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.progressBar = progressBar;
        this.closeButton = closeButton;
    }

    public abstract void setViewModel(@Nullable WebViewViewModel viewModel);

    @Nullable
    public WebViewViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
    }
}
