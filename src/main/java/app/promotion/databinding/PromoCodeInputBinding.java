/*
 * Declares the typed binding for a promo-code input layout: an image button and a text input as
 * public fields, plus a protected UI model that the subclass stores in setModel and reads when
 * rebinding.
 */
package app.promotion.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.TextInput;
import com.zalririx.promotion.ui.model.PromoCodeInputUiModel;

public abstract class PromoCodeInputBinding extends ViewDataBinding {
    public final ImageButton clearButton;

    public final TextInput codeInput;

    protected PromoCodeInputUiModel mModel;

    protected PromoCodeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageButton clearButton, TextInput codeInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.codeInput = codeInput;
    }

    public abstract void setModel(PromoCodeInputUiModel model);
}
