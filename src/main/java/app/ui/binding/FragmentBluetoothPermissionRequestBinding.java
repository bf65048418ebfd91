/*
 * View binding for the Bluetooth permission request screen: inflate builds the view tree and bind
 * looks up seven required child views by id, returning an object whose final fields hold them and
 * whose getRoot returns the ScrollView root. Nothing is observed or updated later; the object is a
 * fixed set of references into one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;

public final class FragmentBluetoothPermissionRequestBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Exposed only through getRoot, whose return type narrows the interface's View to ScrollView.
   */
  private final ScrollView rootScrollView;

  public final TextView bluetoothHeader;

  public final ImageView bluetoothImage;

  public final Text bluetoothSubTitle;

  public final Text bluetoothTitle;

  public final ButtonRounded continueButton;

  public final ConstraintLayout topSection;

  public final Guideline verticalCenterGuide;

  private FragmentBluetoothPermissionRequestBinding(ScrollView rootScrollView,
      TextView bluetoothHeader, ImageView bluetoothImage,
      Text bluetoothSubTitle, Text bluetoothTitle,
      ButtonRounded continueButton, ConstraintLayout topSection,
      Guideline verticalCenterGuide) {
    this.rootScrollView = rootScrollView;
    this.bluetoothHeader = bluetoothHeader;
    this.bluetoothImage = bluetoothImage;
    this.bluetoothSubTitle = bluetoothSubTitle;
    this.bluetoothTitle = bluetoothTitle;
    this.continueButton = continueButton;
    this.topSection = topSection;
    this.verticalCenterGuide = verticalCenterGuide;
  }

  @Override
  public ScrollView getRoot() {
    return rootScrollView;
  }

  public static FragmentBluetoothPermissionRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the root gets the parent's layout parameters, but never attaches there;
    // attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_bluetooth_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBluetoothPermissionRequestBinding bind(View rootView) {
    // Holds the id currently being looked up, so when the block is left early it names the view
    // that was not found.
    int id;
    // Each lookup breaks out of this labelled block at the first null, skipping the constructor;
    // the ids are checked in a fixed order, so only the first missing one is reported.
    missingId: {
      id = R.id.bluetoothHeader;
      TextView bluetoothHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bluetoothHeader == null) {
        break missingId;
      }

      id = R.id.bluetoothImage;
      ImageView bluetoothImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bluetoothImage == null) {
        break missingId;
      }

      id = R.id.bluetoothSubTitle;
      Text bluetoothSubTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSubTitle == null) {
        break missingId;
      }

      id = R.id.bluetoothTitle;
      Text bluetoothTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTitle == null) {
        break missingId;
      }

      id = R.id.continueButton;
      ButtonRounded continueButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.topSection;
      ConstraintLayout topSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.verticalCenterGuide;
      Guideline verticalCenterGuide = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterGuide == null) {
        break missingId;
      }

      // Reached only when all seven views were found; rootView must be a ScrollView or the cast
      // throws ClassCastException.
      return new FragmentBluetoothPermissionRequestBinding((ScrollView) rootView, bluetoothHeader,
          bluetoothImage, bluetoothSubTitle, bluetoothTitle, continueButton, topSection,
          verticalCenterGuide);
    }
    // Turns the id into its full resource name for the message, so a missing continue button
    // reports the name of the continueButton id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
