/*
 * Declares an abstract binding for a number-entry layout with a confirm button, title, subtitle
 * and header texts, an image, a search input and a divider, each held in a public final field that
 * the constructor sets once. Subclasses receive the CalsaRaViewModel through setViewModel and keep
 * it in mViewModel. There are no inflate helpers, so instances come only from a subclass's
 * constructor.
 */
package app.pass.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.common.ui.TextInput;
import com.zalririx.pass.ui.calsaRa.CalsaRaViewModel;

public abstract class CalsaRaNumberBinding extends ViewDataBinding {
    // views
    public final ButtonRounded confirmButton;
    public final Text titleText;
    public final ImageView passImage;
    public final Text subtitleText;
    public final TextInput searchInput;
    public final View divider;
    public final Text headerText;
    // variables
    protected CalsaRaViewModel mViewModel;

    protected CalsaRaNumberBinding(Object bindingComponent, View root,int localFieldCount
        , ButtonRounded confirmButton
        , Text titleText
        ,ImageView passImage
        , Text subtitleText
        ,TextInput searchInput
        ,View divider
        , Text headerText
            ) {
        super(bindingComponent, root, localFieldCount
        );
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.passImage = passImage;
        this.subtitleText = subtitleText;
        this.searchInput = searchInput;
        this.divider = divider;
        this.headerText = headerText;
    }
    public abstract void setViewModel(CalsaRaViewModel ViewModel);
}
