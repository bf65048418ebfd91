/*
 * Abstract data-binding class for one account management row that holds the action text, label
 * text and section header views passed in by a subclass. It leaves setAccountModel abstract for
 * the subclass to implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.settings.account.management.model.AccountManagementUiModel;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;

public abstract class AccountManagementItemBinding extends ViewDataBinding {

    public final Text actionText;

    public final Text labelText;

    public final Label sectionHeader;

    /**
     * Holds the model last passed to setAccountModel, which the subclass's binding pass reads.
     */
    protected AccountManagementUiModel accountModel;

    protected AccountManagementItemBinding(Object bindingComponent, View root, int localFieldCount, Text actionText, Text labelText, Label sectionHeader) {
        super(bindingComponent, root, localFieldCount);
        this.actionText = actionText;
        this.labelText = labelText;
        this.sectionHeader = sectionHeader;
    }


    public abstract void setAccountModel(AccountManagementUiModel accountModel);


}
