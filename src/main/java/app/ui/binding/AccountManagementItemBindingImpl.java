/*
 * Binds an AccountManagementUiModel onto an account management row. setAccountModel stores the
 * model, marks it dirty and requests a rebind. The data-binding runtime later calls
 * executeBindings, which reads the model once and pushes its delete icon, enabled state, title
 * colour, revoke-consent visibility and section header data into the three views. The only shared
 * state is mDirtyFlags, guarded by this object's monitor, which records what changed between a
 * setter call and the next binding pass. Nothing is observed, so a change inside the model is
 * shown only after setAccountModel or invalidateAll is called again.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zalririx.common.BR;
import com.zalririx.androidkit.settings.account.management.model.AccountManagementUiModel;
import com.zalririx.common.model.ColorResUiModel;
import com.zalririx.common.model.SectionHeaderTextData;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.model.DrawableUiModel;
import com.zalririx.common.ui.model.Visibility;
import app.ui.binding2.BindingAdapters;

public class AccountManagementItemBindingImpl extends AccountManagementItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    /**
     * Bit 0x1 means the model variable was set and bit 0x2 means invalidateAll ran;
     * executeBindings tests both together with the mask 0x3.
     */
    private long mDirtyFlags;

    public AccountManagementItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills 4 slots: slot 0 is the root LinearLayout, 1 the section header, 2 the
        // label text and 3 the action text. Every view here carries a binding expression, so no
        // id-only table is needed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private AccountManagementItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, view, 0
                , (Text) bindings[3]
                , (Text) bindings[2]
                , (Label) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate these views, leaving the tags
        // free for other use.
        this.actionText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelText.setTag(null);
        this.sectionHeader.setTag(null);
        // Links this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the invalidate bit, and 0x2 falls inside the 0x3
            // mask, so the next pass refreshes every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model id is accepted. Any other id returns false so the caller can tell that
        // this layout has no such variable.
        if (BR.modelId == variableId) {
            setAccountModel((AccountManagementUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccountModel(AccountManagementUiModel accountModel) {
        this.accountModel = accountModel;
        synchronized (this) {
            // Only marks the model dirty. The views change later, when the requested rebind runs
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.modelId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock, so a setter that runs during the view update
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable accountModelDeleteIconDrawable = null;
        Visibility accountModelRevokeConsentVisibility = null;
        int accountModelDeleteTitleColorContext = 0;
        boolean accountModelIsDeleteEnabled = false;
        boolean sectionHeaderIsRequired = false;
        Integer sectionHeaderBackgroundColor = null;
        int sectionHeaderVisibility = 0;
        CharSequence sectionHeaderText = null;
        CharSequence sectionHeaderContentDescriptionCharSequence = null;
        AccountManagementUiModel accountModel = this.accountModel;

        // With a null model every local keeps its default: no drawable, enabled false, text colour
        // 0 and header visibility 0, which equals View.VISIBLE. With a null section header the
        // header stays visible with null text.
        if ((dirtyFlags & 0x3L) != 0) {
            DrawableUiModel accountModelDeleteIcon = null;
            ColorResUiModel accountModelDeleteTitleColor = null;
            SectionHeaderTextData accountModelSectionHeader = null;
            if (accountModel != null) {
                accountModelRevokeConsentVisibility = accountModel.getRevokeConsentVisibility();
                accountModelDeleteIcon = accountModel.getDeleteIcon();
                accountModelDeleteTitleColor = accountModel.getDeleteTitleColor();
                accountModelSectionHeader = accountModel.getSectionHeader();
                accountModelIsDeleteEnabled = accountModel.isDeleteEnabled();
            }

            if (accountModelDeleteIcon != null) {
                // The drawable and colour are resolved against the root view's Context at bind
                // time, not stored as resolved values in the model.
                accountModelDeleteIconDrawable = accountModelDeleteIcon.resolveDrawable(this.getRoot().getContext());
            }
            if (accountModelDeleteTitleColor != null) {
                accountModelDeleteTitleColorContext = accountModelDeleteTitleColor.resolveColor(this.getRoot().getContext());
            }

            if (accountModelSectionHeader != null) {
                sectionHeaderVisibility = accountModelSectionHeader.getVisibility();
                sectionHeaderText = accountModelSectionHeader.getText();
                sectionHeaderContentDescriptionCharSequence = accountModelSectionHeader.getContentDescription();
                sectionHeaderIsRequired = accountModelSectionHeader.isRequired();
                sectionHeaderBackgroundColor = accountModelSectionHeader.getBackgroundColor();
            }
        }
        // Applies all values in one block, so a null model still resets every view to the defaults
        // computed above.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.actionText, accountModelDeleteIconDrawable);
            this.actionText.setEnabled(accountModelIsDeleteEnabled);
            this.actionText.setTextColor(accountModelDeleteTitleColorContext);
            BindingAdapters.setVisibility(this.labelText, accountModelRevokeConsentVisibility);
            this.sectionHeader.setText(sectionHeaderText);
            this.sectionHeader.setVisibility(sectionHeaderVisibility);
            this.sectionHeader.setFieldBackgroundColor(sectionHeaderBackgroundColor);
            this.sectionHeader.setIsRequired(sectionHeaderIsRequired);
            // The content description is applied only when the build SDK level reported by the
            // binding runtime is 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.sectionHeader.setContentDescription(sectionHeaderContentDescriptionCharSequence);
            }
        }
    }

}
