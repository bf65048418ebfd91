/*
 * Abstract data binding for the legal document update layout. It holds the six exposed views plus
 * the model and presenter variables, and its inflate methods build a concrete binding from
 * R.layout.activity_legal_document_update. Subclasses implement the setters that store those
 * variables and schedule a rebind.
 */
package app.legaldocument;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.legaldocument.viewmodel.LegalDocumentAcceptViewModel;

import com.zalririx.legaldocument.R;
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateUiModel;

public abstract class LegalDocumentUpdateBinding extends ViewDataBinding {
   /**
    * Stored by the subclass setters and read by the subclass when bindings run.
    */
   protected LegalDocumentUpdateUiModel model;
   protected LegalDocumentAcceptViewModel presenter;
   public final AppCompatButton acceptButton;
   public final TextView subtitleText;
   public final TextView titleText;
   public final ImageView logoImage;
   public final SwitchCompat termsSwitch;
   public final TextView termsLabel;

   /**
    * localFieldCount is the number of observable fields the subclass tracks; titleText comes
    * before subtitleText in the argument list.
    */
   protected LegalDocumentUpdateBinding(Object component, View root, int localFieldCount, AppCompatButton acceptButton, TextView titleText, TextView subtitleText, ImageView logoImage, SwitchCompat termsSwitch, TextView termsLabel) {
      super(component, root, localFieldCount);
      this.acceptButton = acceptButton;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.logoImage = logoImage;
      this.termsSwitch = termsSwitch;
      this.termsLabel = termsLabel;
   }

   public static LegalDocumentUpdateBinding inflate(LayoutInflater inflater) {
      DataBindingUtil.getDefaultComponent();
      // Inflates with no parent and no attaching, using a null binding component.
      return inflate(inflater, (Object)null);
   }

   public static LegalDocumentUpdateBinding inflate(LayoutInflater inflater, Object component) {
      // The cast holds because inflateInternal builds the binding class registered for this
      // layout.
      return (LegalDocumentUpdateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_legal_document_update, null, false, component);
   }

   public abstract void setModel(LegalDocumentUpdateUiModel model);

   public abstract void setPresenter(LegalDocumentAcceptViewModel presenter);
}
