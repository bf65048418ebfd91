/*
 * Holds the footer container view and the TextData variable of a section layout; the concrete
 * subclass resolves the view in its constructor and sets the data field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.model.TextData;

public abstract class SectionBinding extends ViewDataBinding {
    // views
    public final LinearLayout footerContainer;
    // variables
    protected TextData data;


    protected SectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout footerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerContainer = footerContainer;
    }

}
