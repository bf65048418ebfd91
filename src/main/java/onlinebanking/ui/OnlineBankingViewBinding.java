/*
 * Gives typed access to three views of an online banking layout. bind looks up each child by id in
 * turn and stops at the first one that is missing, then reports that id's resource name in a
 * NullPointerException. inflate adds the layout to a required parent and binds from that parent.
 */
package onlinebanking.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.onlinebankingcore.R;
import com.google.android.material.textfield.TextInputLayout;

public final class OnlineBankingViewBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatAutoCompleteTextView bankAutoComplete;

  public final TextInputLayout bankInputLayout;

  public final TextView termsText;

  private OnlineBankingViewBinding(View rootView,
      AppCompatAutoCompleteTextView bankAutoComplete,
      TextInputLayout bankInputLayout, TextView termsText) {
    this.rootView = rootView;
    this.bankAutoComplete = bankAutoComplete;
    this.bankInputLayout = bankInputLayout;
    this.termsText = termsText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OnlineBankingViewBinding bind(View rootView) {
    int id;
    // The labeled block lets any missing view break out while id still holds the failing lookup,
    // so the error names that view.
    missingId: {
      id = R.id.autoCompleteTextView_onlineBanking;
      AppCompatAutoCompleteTextView bankAutoComplete = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (bankAutoComplete == null) {
        break missingId;
      }

      id = R.id.textInputLayout_onlineBanking;
      TextInputLayout bankInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (bankInputLayout == null) {
        break missingId;
      }

      id = R.id.textview_termsAndConditions;
      TextView termsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      return new OnlineBankingViewBinding(rootView, bankAutoComplete, bankInputLayout, termsText);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OnlineBankingViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is attached to it and the parent itself becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.online_banking_view, parent);
    return bind(parent);
  }
}
