/*
 * Base binding for one country row, holding its two text views and the Country the row shows; a
 * subclass stores the country and writes it into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.domain.model.Country;

public abstract class CountryItemBinding extends ViewDataBinding {

    protected Country country;
    public final TextView countryCodeText;
    public final TextView countryNameText;



    /**
     * Subclasses pass the two text views in code-then-name order.
     */
    protected CountryItemBinding(
            Object _bindingComponent
            , View _root
            , int _localFieldCount
            , TextView countryCodeText
            , TextView countryNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryCodeText = countryCodeText;
        this.countryNameText = countryNameText;
    }
}
