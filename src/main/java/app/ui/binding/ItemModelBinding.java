/*
 * Abstract data-binding class that holds an MgmPromoViewModel and leaves setModel to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.flags.MgmPromoViewModel;

public abstract class ItemModelBinding extends ViewDataBinding {

    protected MgmPromoViewModel model;

    protected ItemModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


    public abstract void setModel(MgmPromoViewModel model);


}
