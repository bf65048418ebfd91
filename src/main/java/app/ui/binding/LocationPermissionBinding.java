/*
 * Declares the binding for the location permission request fragment layout. Seven views are
 * exposed as final fields, and the owning fragment is supplied through the abstract setFragment.
 * The static inflate methods inflate that layout and cast the result to this type, so the layout's
 * concrete binding must extend it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.signup.locationPermission.LocationPermissionRequestFragment;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;

public abstract class LocationPermissionBinding extends ViewDataBinding {
  protected LocationPermissionRequestFragment fragment;
  public final ButtonRounded button;
  public final TextView title;
  public final ImageView icon;
  public final Text subtitle;
  public final Text description;
  public final FrameLayout frame;
  public final Guideline guideline;

  /**
   * The views arrive already located by the subclass and are only stored here.
   */
  protected LocationPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonRounded button, TextView title, ImageView icon, Text subtitle, Text description,
      FrameLayout frame, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.description = description;
    this.frame = frame;
    this.guideline = guideline;
  }

  public static LocationPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component, so inflation uses no custom binding component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static LocationPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // If the layout's binding does not extend this class, the cast throws ClassCastException.
    return (LocationPermissionBinding) inflateInternal(inflater, R.layout.fragment_location_permission_request, root, attachToRoot, component);
  }

  public abstract void setFragment(LocationPermissionRequestFragment fragment);
}
