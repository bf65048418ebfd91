/*
 * Binds a ZonesSelectionViewModel and a title string to a zone-selection screen made of a header
 * text, a search input, a subtitle and a zone list. Two observables are tracked: the query
 * StateFlow in slot 0 and the selected-count LiveData in slot 1. Changes to them, together with
 * setTitle, setZonesViewModel and invalidateAll, set bits in mDirtyFlags, and executeBindings
 * re-reads the affected values and writes them to the views. The header also acts as a button: its
 * clicks reach _internalCallbackOnClick through a ClickCallback and call toggleAll on the view
 * model.
 */
package app.pass.binding;

import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.TextInput;
import com.zalririx.pass.R;

import com.zalririx.common.BR;
import callback.ClickCallback;
import pass.details.PassBindingAdapters;
import pass.zones.ZonesSelectionViewModel;
import app.deeplink.ZoneNameKind;

public class ZoneSearchBinding extends FragmentPassZonesBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view has only an id, so it is found by id at index 4 and has no binding tag
        // to clear in the constructor.
        sViewsWithIds.put(R.id.zonesRecyclerView, 4);
    }
    // dirty flag bits: 0x1 search text, 0x2 zone count, 0x4 title, 0x8 view model, 0x10 initial bind
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mRootLayout;
    /**
     * Built once in the constructor as a ClickCallback with source id 1 and attached to the header
     * on the first bind.
     */
    private final View.OnClickListener mZoneClickListener;

    public ZoneSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ZoneSearchBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // 2 is the number of observable slots, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (Text) bindings[2]
            , (Text) bindings[3]
            , (TextInput) bindings[1]
            , (RecyclerView) bindings[4]
            );
        this.headerText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.searchInput.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mZoneClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial-bind bit; every mask in executeBindings includes 0x10, so
                // the first pass sets everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeSearchText((StateFlow) object, fieldId);
        case 1 :
            return onChangeZones((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to whole-object changes (BR._all); for example, a new query value sets 0x1.
     * Other field ids are ignored.
     */
    private boolean onChangeSearchText(StateFlow SearchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZones(MutableLiveData Zones, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts title and viewModel; any other id returns false and changes nothing.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            if (BR.viewModel != variableId) {
                return false;
            }
            setZonesViewModel((ZonesSelectionViewModel) variable);
        }
        return true;
    }

    /**
     * Sets bit 0x4, which only the subtitle group uses, so a new title rewrites the subtitle and
     * no other view.
     */
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    /**
     * Sets 0x8, which is in every group, so a new model causes the query, the name kind and the
     * count to be re-read and both registrations to move to it.
     */
    @Override
    public void setZonesViewModel(ZonesSelectionViewModel ZonesViewModel) {
        this.zonesViewModel = ZonesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        ZonesSelectionViewModel zonesViewModel = this.zonesViewModel;
        // 0x1e is count, title, view model and first bind. The count is re-read for any of these
        // because the subtitle needs both the count and the title. For example, a title change
        // alone gives 0x4, so zoneCountFlags is non-zero and the subtitle is recomputed with the
        // current count.
        long zoneCountFlags = dirtyFlags & 0x1eL;
        int zoneCount = 0;
        String searchText = null;
        int inputType;
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                StateFlow searchTextFlow;
                if (zonesViewModel != null) {
                    searchTextFlow = zonesViewModel.getQuery();
                } else {
                    searchTextFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, searchTextFlow);
                if (searchTextFlow != null) {
                    searchText = (String) searchTextFlow.getValue();
                } else {
                    searchText = null;
                }
            } else {
                searchText = null;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                ZoneNameKind zoneNameKind;
                if (zonesViewModel != null) {
                    zoneNameKind = zonesViewModel.getZoneNameType();
                } else {
                    zoneNameKind = null;
                }
                if (zoneNameKind != null) {
                    // NUMBER-type zone names get the numeric input class and any other kind gets
                    // plain text. With no view model or no kind the value is 0, which is
                    // InputType.TYPE_NULL.
                    inputType = zoneNameKind == ZoneNameKind.NUMBER ? android.text.InputType.TYPE_CLASS_NUMBER : android.text.InputType.TYPE_CLASS_TEXT;
                } else {
                    inputType = 0;
                }
            } else {
                inputType = 0;
            }
            if (zoneCountFlags != 0) {
                LiveData zoneCountData;
                if (zonesViewModel != null) {
                    zoneCountData = zonesViewModel.getSelectedCount();
                } else {
                    zoneCountData = null;
                }
                updateLiveDataRegistration(1, zoneCountData);
                // A null count unboxes to 0.
                zoneCount = ViewDataBinding.safeUnbox(zoneCountData != null ? (Integer) zoneCountData.getValue() : null);
            }
        } else {
            inputType = 0;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Setup done only on the first bind: the click listener and the hint from resources
            // are set once, not again when the view model changes.
            this.headerText.setOnClickListener(mZoneClickListener);
            this.searchInput.setHint(searchInput.getResources().getString(R.string.ZoneSelectionSearch));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // The header colour follows the count under mask 0x1a (count, view model, first
                // bind). The title bit is left out because only the subtitle uses the title.
                PassBindingAdapters.setTextColor(this.headerText, zoneCount);
        }
        if (zoneCountFlags != 0) {
                PassBindingAdapters.setSubtitle(this.subtitleText, zoneCount, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                this.searchInput.setInputType(inputType);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                this.searchInput.setInputText(searchText);
        }
    }

    /**
     * Handles header clicks. It reads the view model at click time and does nothing if none is
     * bound; sourceId is not consulted.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ZonesSelectionViewModel zonesViewModel = this.zonesViewModel;
        // zonesViewModel != null
        boolean zonesViewModelJavaLangObjectNull = false;
        zonesViewModelJavaLangObjectNull = (zonesViewModel) != (null);
        if (zonesViewModelJavaLangObjectNull) {
            zonesViewModel.toggleAll();
        }
    }
}
