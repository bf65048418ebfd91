/*
 * Base data-binding class for the component_message_alert layout. It exposes the title, icon,
 * message and two action text views, plus the MessageAlertUiModel that a generated subclass binds
 * to them. The static inflate methods build the view tree through ViewDataBinding.inflateInternal
 * with no parent and return it cast to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.R;
import com.zalririx.common.model.MessageAlertUiModel;

public abstract class MessageAlertBinding extends ViewDataBinding {

  protected MessageAlertUiModel model;

  public final TextView titleText;

  public final ImageView icon;

  public final TextView messageText;

  public final TextView actionText;

  public final TextView secondaryActionText;

  protected MessageAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView icon, TextView messageText, TextView actionText,
      TextView secondaryActionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
    this.messageText = messageText;
    this.actionText = actionText;
    this.secondaryActionText = secondaryActionText;
  }

  public abstract void setModel(MessageAlertUiModel model);

  public MessageAlertUiModel getModel() {
      return model;
  }

  public static MessageAlertBinding inflate(LayoutInflater inflater) {
    // The return value is discarded; the one-argument overload always passes a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static MessageAlertBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attach set to false, the returned root is detached, and the caller must
    // add it to a hierarchy.
    return (MessageAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.component_message_alert, null, false, component);
  }
}
