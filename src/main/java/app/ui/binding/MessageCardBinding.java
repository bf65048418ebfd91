/*
 * Base type for a message card binding: it holds the card, icon, message text and details button
 * views, plus the current MessageCardUiModel, which a subclass applies through setModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.model.MessageCardUiModel;

public abstract class MessageCardBinding extends ViewDataBinding {

    @NonNull
    public final Button journeyDetailsButton;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView messageText;
    /**
     * Holds the last model passed in; only subclasses can see or update it.
     */
    @Nullable
    protected MessageCardUiModel mModel;

    protected MessageCardBinding(Object _bindingComponent, View _root, int _localFieldCount, Button journeyDetailsButton, CardView cardView, ImageView iconImage, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.journeyDetailsButton = journeyDetailsButton;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.messageText = messageText;
    }

    public abstract void setModel(@Nullable MessageCardUiModel Model);
}
