/*
 * Declares the abstract binding for the welcome screen layout. It holds final references to an
 * image, three rounded buttons, a header, a scroll view, a full-screen view, the root layout and
 * the included where-it-works binding, all set once in the constructor. It also keeps a presenter
 * variable holding a welcome view model. A subclass implements setPresenter, and the static
 * inflate methods create the binding from R.layout.fragment_welcome.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.howitworks.databinding.WhereItWorksFragmentBinding;
import app.welcome.WelcomeViewModel;
import com.zalririx.androidkit.R;
import com.zalririx.androidkit.signup.welcome.FullScreenView;
import com.zalririx.common.ui.ButtonRounded;

public abstract class WelcomeFragmentBinding extends ViewDataBinding  {

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final ButtonRounded primaryButton;

    @NonNull
    public final View headerContainer;

    /**
     * Holds the included layout's binding; its root view is reached through getRoot().
     */
    @NonNull
    public final WhereItWorksFragmentBinding whereItWorksLayout;

    @NonNull
    public final ButtonRounded secondaryButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ButtonRounded tertiaryButton;

    @NonNull
    public final FullScreenView fullScreenView;

    @NonNull
    public final LinearLayout rootLayout;


    /**
     * No getter exists for it; subclasses read the field directly.
     */
    protected WelcomeViewModel presenter;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged; the landing subclass passes 1 for
     * its included binding.
     */
    protected WelcomeFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView contentImage, ButtonRounded primaryButton,
                                      View headerContainer, WhereItWorksFragmentBinding whereItWorksLayout, ButtonRounded secondaryButton, ScrollView scrollView, ButtonRounded tertiaryButton,
                                      FullScreenView fullScreenView, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.contentImage = contentImage;
        this.primaryButton = primaryButton;
        this.headerContainer = headerContainer;
        this.whereItWorksLayout = whereItWorksLayout;
        this.secondaryButton = secondaryButton;
        this.scrollView = scrollView;
        this.tertiaryButton = tertiaryButton;
        this.fullScreenView = fullScreenView;
        this.rootLayout = rootLayout;
    }

    public abstract void setPresenter(@Nullable WelcomeViewModel presenter);

    @NonNull
    public static WelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with a null component.
        DataBindingUtil.getDefaultComponent();
        return WelcomeFragmentBinding.inflate(inflater, root, attachToRoot, null);
    }

    public static WelcomeFragmentBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding is cast to this abstract type, which throws ClassCastException if
        // the layout's binding does not extend it.
        return (WelcomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, component);
    }
}
