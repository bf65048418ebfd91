/*
 * Holds the views and section bindings of the account settings layout: direct references to the
 * scroll view, root layout, snackbar container and continue button, and the bindings of six
 * included sections, through which those sections' own views are reached. The constructor only
 * stores what it receives and hands the binding component, root and local field count to
 * ViewDataBinding. The view model fields stay null until a subclass's setter stores a value, and
 * the setters accept null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.features.UserDetailsViewModel;
import app.legaldocument.viewmodel.LegalDocumentsAcceptanceViewModel;
import com.zalririx.androidkit.settings.account.AccountViewModel;
import com.zalririx.common.ui.ButtonRounded;
import promotion.ui.PromoCodeViewModel;

/**
 * Holds the views and included sections of the account settings layout and its four view models.
 */
public abstract class ComponentBindingBase extends ViewDataBinding {

    /**
     * Binding of the included account management section; its views are reached through this
     * object, not through fields here.
     */
    public final AccountManagementItemBinding accountManagement;

    public final ButtonRounded continueButton;

    public final LinearLayout rootLayout;

    public final FrameLayout snackbarContainer;

    public final AbstractLegalDocumentsAcceptanceBinding legalDocuments;

    public final NotificationSettingsBinding notificationSettings;

    public final PaymentSettingsBinding paymentSettings;

    public final PromoCodeFragmentBinding promoCodeView;

    public final ScrollView scrollViewAccountSettings;

    public final UserDetailsBindingBase userDetails;

    /**
     * Protected, so a subclass's setter can store the value here; null until then.
     */
    @Nullable
    protected UserDetailsViewModel userDetailsViewModel;

    @Nullable
    protected LegalDocumentsAcceptanceViewModel legalDocumentsViewModel;

    @Nullable
    protected PromoCodeViewModel promoCodeViewModel;

    @Nullable
    protected AccountViewModel accountViewModel;

    /**
     * localFieldCount goes unchanged to ViewDataBinding, where it sets how many observed fields
     * the subclass can register.
     */
    protected ComponentBindingBase(Object bindingComponent, View root, int localFieldCount,
            AccountManagementItemBinding accountManagement, ButtonRounded continueButton,
            LinearLayout rootLayout, FrameLayout snackbarContainer,
            AbstractLegalDocumentsAcceptanceBinding legalDocuments,
            NotificationSettingsBinding notificationSettings, PaymentSettingsBinding paymentSettings,
            PromoCodeFragmentBinding promoCodeView, ScrollView scrollViewAccountSettings,
            UserDetailsBindingBase userDetails) {
        super(bindingComponent, root, localFieldCount);
        this.accountManagement = accountManagement;
        this.continueButton = continueButton;
        this.rootLayout = rootLayout;
        this.snackbarContainer = snackbarContainer;
        this.legalDocuments = legalDocuments;
        this.notificationSettings = notificationSettings;
        this.paymentSettings = paymentSettings;
        this.promoCodeView = promoCodeView;
        this.scrollViewAccountSettings = scrollViewAccountSettings;
        this.userDetails = userDetails;
    }

    /**
     * Abstract, so callers can set the view models through this base type without knowing the
     * implementing subclass.
     */
    public abstract void setLegalDocumentsViewModel(@Nullable LegalDocumentsAcceptanceViewModel legalDocumentsViewModel);

    public abstract void setPromoCodeViewModel(@Nullable PromoCodeViewModel promoCodeViewModel);

    public abstract void setUserDetailsViewModel(@Nullable UserDetailsViewModel userDetailsViewModel);

    public abstract void setAccountViewModel(@Nullable AccountViewModel accountViewModel);
}
