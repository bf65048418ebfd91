/*
 * Abstract binding for the location-permission-denied screen. It exposes the action button,
 * illustration, title and message texts, container and a guideline, and holds a
 * LocationPermissionViewModel for a subclass's setViewModel. Its static inflate methods build the
 * binding from R.layout.fragment_location_permission_denied.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.signup.locationPermission.LocationPermissionViewModel;
import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;

public abstract class LocationPermissionDeniedBinding extends ViewDataBinding {

	public final ButtonRounded actionButton;

	public final ImageView illustration;

	public final Text titleText;

	public final Text messageText;

	public final FrameLayout container;

	public final Guideline contentGuideline;

	protected LocationPermissionViewModel viewModel;

	protected LocationPermissionDeniedBinding(Object bindingComponent, View root, int localFieldCount, ButtonRounded actionButton, ImageView illustration, Text titleText, Text messageText, FrameLayout container, Guideline contentGuideline) {
		super(bindingComponent, root, localFieldCount);
		this.actionButton = actionButton;
		this.illustration = illustration;
		this.titleText = titleText;
		this.messageText = messageText;
		this.container = container;
		this.contentGuideline = contentGuideline;
	}

	public abstract void setViewModel(LocationPermissionViewModel viewModel);

	/**
	 * Convenience form that forwards to the four-argument inflate with a null component.
	 */
	public static LocationPermissionDeniedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		return inflate(inflater, root, attachToRoot, null);
	}

	/**
	 * inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
	 * and returns the matching binding. The component is passed through for use by binding
	 * adapters.
	 */
	public static LocationPermissionDeniedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_location_permission_denied, root, attachToRoot, component);
	}

}
