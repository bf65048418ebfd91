/*
 * Concrete data binding for the payment profiles layout. It mirrors a presenter's refreshing and
 * loading LiveData onto the swipe-to-refresh container and an included loading indicator, and
 * sends pull-to-refresh gestures back to the presenter. setPresenter or a LiveData change sets a
 * dirty bit and requests a rebind. executeBindings reads and clears the bits, re-subscribes only
 * the LiveData whose bits are set, and updates the views. The listener built in the constructor
 * calls onRefresh, which asks the current presenter to refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalririx.common.BR;
import app.binding2.LoadingIndicatorBinding;
import app.listeners.RefreshListener;
import app.payment.list.PaymentProfilesViewModel;
import com.zalririx.common.R;
import com.zalririx.common.ui.ErrorMessageTopBanner;

public class PaymentMethodListBinding extends AbstractPaymentProfilesBinding implements RefreshListener.RefreshCallback {

    private static final ViewDataBinding.IncludedLayouts includes =
            new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewIdsMap;

    static {
        // The included loading indicator sits inside slot 0 and is stored in slot 2.
        includes.setIncludes(0, new String[]{"component_loading_indicator"}, new int[]{2}, new int[]{R.layout.component_loading_indicator});
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.errorBanner, 3);
        // The error banner and the list are located by id into slots 3 and 4; slot 1 holds the
        // refresh container.
        viewIdsMap.put(R.id.paymentMethodList, 4);
    }

    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final LoadingIndicatorBinding loadingIndicator;
    // Bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public PaymentMethodListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 5, includes, viewIdsMap));
    }

    private PaymentMethodListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: id 0 for the refreshing LiveData and id 1 for the loading
        // LiveData.
        super(bindingComponent, root, 2
                , (ErrorMessageTopBanner) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[1]
        );
        this.contentLayout.setTag(null);
        this.loadingIndicator = (LoadingIndicatorBinding) bindings[2];
        // The included indicator binding is kept in a field so that lifecycle owner, invalidation
        // and pending-binding checks can be forwarded to it.
        setContainedBinding(this.loadingIndicator);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // The listener is built once with callback id 1 and is attached in executeBindings only on
        // a full invalidation.
        this.refreshListener = new RefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 refreshing changed, 0x2 loading changed, 0x4 presenter set, 0x8 full
            // invalidation.
            mDirtyFlags = 0x8L;
        }
        this.loadingIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRefreshingFlag((MutableLiveData) object, fieldId);
            case 1:
                return onChangeLoadingFlag((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRefreshingFlag(MutableLiveData RefreshingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingFlag(MutableLiveData LoadingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The presenter is bound under the BR.viewModel id; other ids return false.
        if (BR.viewModel == variableId) {
            setPresenter((PaymentProfilesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(PaymentProfilesViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x4 is in both the 0xd and 0xe masks, so a new presenter re-subscribes both LiveData
            // values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentProfilesViewModel viewModel = presenter;
        LiveData viewModelLoadingFlag = null;
        Boolean viewModelLoadingFlagValue = null;
        LiveData viewModelRefreshingFlag1 = null;
        boolean viewModelRefreshingFlagValue = false;

        // 0xf matches any of the four bits; the inner tests then pick which LiveData to reread.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means refreshing changed, presenter set or full invalidation. A loading-only
            // change gives 0x2, and 0x2 & 0xd is 0, so the refreshing state is not reread.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelRefreshingFlag1 = viewModel.getRefreshingState();
                }
                updateLiveDataRegistration(0, viewModelRefreshingFlag1);

                // safeUnbox turns a null Boolean into false, so a missing presenter, LiveData or
                // value turns the refresh spinner off.
                viewModelRefreshingFlagValue = ViewDataBinding.safeUnbox(
                        viewModelRefreshingFlag1 != null ? (Boolean) viewModelRefreshingFlag1.getValue() : null);
            }
            // 0xe means loading changed, presenter set or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelLoadingFlag = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, viewModelLoadingFlag);


                if (viewModelLoadingFlag != null) {
                    // The value is kept boxed, so the indicator receives null when there is no
                    // value.
                    viewModelLoadingFlagValue = (Boolean) viewModelLoadingFlag.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.loadingIndicator.setLoading(viewModelLoadingFlagValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener reads the presenter only when it fires, so replacing the presenter
            // needs no reattachment.
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.refreshLayout.setRefreshing(viewModelRefreshingFlagValue);
        }
        // The loading indicator's own pending bindings are run on every pass.
        ViewDataBinding.executeBindingsOn(this.loadingIndicator);
    }

    @Override
    public final void onRefresh(int item) {
        PaymentProfilesViewModel viewModel = presenter;


        if (viewModel != null) {
            viewModel.refreshProfileCheckIn();
        }
    }
}
