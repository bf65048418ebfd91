/*
 * Abstract data-binding holder for the rooted-device layout. It exposes the icon, divider, texts,
 * root layout and centre guideline as final fields, each set once by a subclass constructor. Both
 * inflate methods end in ViewDataBinding.inflateInternal with the fragment_rooted_device layout.
 * The three-argument form supplies the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Text;

public abstract class FragmentRootedDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final Text subtitle;

  @NonNull
  public final Text description;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline verticalCenterGuide;

  /**
   * The first three arguments go straight to ViewDataBinding, where _localFieldCount is the number
   * of observable slots the subclass will track.
   */
  protected FragmentRootedDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View divider, TextView title, Text subtitle, Text description,
      ConstraintLayout rootLayout, Guideline verticalCenterGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.rootLayout = rootLayout;
    this.verticalCenterGuide = verticalCenterGuide;
  }

  @NonNull
  public static FragmentRootedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRootedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root, if given, only supplies layout parameters, and the
    // returned binding's root is not added to it.
    return ViewDataBinding.<FragmentRootedDeviceBinding>inflateInternal(inflater, R.layout.fragment_rooted_device, root, attachToRoot, component);
  }
}
