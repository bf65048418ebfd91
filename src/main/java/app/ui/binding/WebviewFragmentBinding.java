/*
 * Drives the web view screen from WebViewViewModel with the same dirty-bit scheme as the other
 * bindings: four LiveData slots, plus one bit for a new view model and one for invalidate all.
 * executeBindings clears the mask under the lock and re-reads only the LiveData whose own bit or
 * the view model bit is set. It then applies the values to the web view, the progress bar and the
 * close button. Clicks on the close button go through this class's onClick to the view model.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.hilt.WebViewViewModel;
import app.ui.binding2.BindingAdapters;
import com.zalririx.common.BR;

/**
 * Binds WebViewViewModel to fragment_webview: the url and link client of the web view, the web
 * view's visibility, the progress bar while loading and the close button. Slots: 0 url,
 * 1 visibility, 2 loading, 3 button visibility; bit 0x10 is the view model and 0x20 invalidate all.
 */
public class WebviewFragmentBinding extends WebViewBinding implements View.OnClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private final FrameLayout container;

    private long mDirtyFlags = -1L;

    public WebviewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private WebviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of LiveData slots; bindings 1 to 3 become the web view, progress bar and
        // close button fields of the base class.
        super(bindingComponent, root, 4
                , (WebView) bindings[1]
                , (ProgressBar) bindings[2]
                , (Button) bindings[3]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.webView.setTag(null);
        this.progressBar.setTag(null);
        this.closeButton.setTag(null);
        // This binding is the button's click listener, so a click reaches whatever view model is
        // set at click time.
        this.closeButton.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void onClick(View view) {
        // Read once into a local so the null check and the call see the same view model; with none
        // set, a click does nothing.
        WebViewViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onCloseClicked();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, and it is in every mask of executeBindings, so the next pass
            // refreshes all four views and the link client.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((WebViewViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WebViewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /** Each observed LiveData marks its own bit, 1 << slot. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 4 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means bits set during the pass are kept for the next one.
            mDirtyFlags = 0;
        }
        WebViewViewModel viewModel = this.viewModel;
        String url = null;
        Integer visibility = null;
        Boolean loading = null;
        Integer buttonVisibility = null;

        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<String> liveData = viewModel != null ? viewModel.getUrl() : null;
            updateLiveDataRegistration(0, liveData);
            url = liveData != null ? liveData.getValue() : null;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<Integer> liveData = viewModel != null ? viewModel.getVisibility() : null;
            updateLiveDataRegistration(1, liveData);
            visibility = liveData != null ? liveData.getValue() : null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<Boolean> liveData = viewModel != null ? viewModel.getLoading() : null;
            updateLiveDataRegistration(2, liveData);
            loading = liveData != null ? liveData.getValue() : null;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData<Integer> liveData = viewModel != null ? viewModel.getButtonVisibility() : null;
            updateLiveDataRegistration(3, liveData);
            buttonVisibility = liveData != null ? liveData.getValue() : null;
        }

        // The link client goes in before the url, so the first page load already passes through it.
        if ((dirtyFlags & 0x30L) != 0) {
            // The url handler is not LiveData, so the client is replaced only for a new view model
            // or a full invalidation, not when the url changes.
            BindingAdapters.setWebViewClient(this.webView, viewModel != null ? viewModel.getUrlHandler() : null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.loadUrl(this.webView, url);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // safeUnbox turns a missing value into 0, View.VISIBLE, so a LiveData with no value
            // yet leaves the web view shown.
            this.webView.setVisibility(safeUnbox(visibility));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A null loading value unboxes to false.
            BindingAdapters.setVisible(this.progressBar, safeUnbox(loading));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.closeButton.setVisibility(safeUnbox(buttonVisibility));
        }
    }
}
