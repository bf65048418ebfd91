/*
 * Declares the zone-selection screen's view binding, which holds the header, subtitle, search
 * input and zone list views, plus a title and a ZonesSelectionViewModel that a concrete subclass
 * stores. Both inflate overloads inflate R.layout.fragment_pass_zones; the three-argument one
 * passes a null binding component.
 */
package app.pass.binding;

import com.zalririx.common.ui.Text;
import com.zalririx.pass.R;
import pass.zones.ZonesSelectionViewModel;

public abstract class FragmentPassZonesBinding extends androidx.databinding.ViewDataBinding {

    protected String title;

    protected ZonesSelectionViewModel zonesViewModel;

    public final Text headerText;

    public final Text subtitleText;

    public final com.zalririx.common.ui.TextInput searchInput;

    public final androidx.recyclerview.widget.RecyclerView zonesList;

    /**
     * _localFieldCount tells the base class how many observed slots to reserve; the views must
     * arrive in this parameter order.
     */
    protected FragmentPassZonesBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, Text headerText, Text subtitleText, com.zalririx.common.ui.TextInput searchInput, androidx.recyclerview.widget.RecyclerView zonesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.searchInput = searchInput;
        this.zonesList = zonesList;
    }

    /**
     * Implemented by the concrete class; values reach the views only through that class's binding
     * pass.
     */
    public abstract void setZonesViewModel(ZonesSelectionViewModel zonesViewModel);
    public abstract void setTitle(String title);

    public static FragmentPassZonesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentPassZonesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
        // inflateInternal returns the binding the library creates for fragment_pass_zones, cast to
        // this type.
        return (FragmentPassZonesBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pass_zones, root, attachToRoot, dataBindingComponent);
    }
}
