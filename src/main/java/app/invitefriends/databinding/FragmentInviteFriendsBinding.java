/*
 * Abstract data binding for the invite friends layout: it exposes the layout's views as final
 * fields, keeps the bound view model in a protected field and inflates the layout through the data
 * binding library. A concrete subclass supplies setViewModel and the view references passed to the
 * constructor.
 */
package app.invitefriends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalririx.common.ui.ButtonRounded;
import com.zalririx.common.ui.Text;
import com.zalririx.invitefriends.R;

import invite.share.PromoCodeViewModel;

public abstract class FragmentInviteFriendsBinding extends ViewDataBinding {
    /**
     * Holds the view model passed to setViewModel; the subclass reads it both when binding and
     * when handling clicks.
     */
    protected PromoCodeViewModel fragment;
    public final ButtonRounded inviteButton;
    public final Text mgmCodeTitle;
    public final ButtonRounded copyCodeButton;
    public final Text amountText;
    public final ImageView inviteFriendsImage;
    public final Text inviteFriendsTitle;

    /**
     * Parameter order must match the casts the subclass makes from its mapped bindings array;
     * MGMCodeTitle is stored as mgmCodeTitle.
     */
    protected FragmentInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonRounded inviteButton, Text MGMCodeTitle, ButtonRounded copyCodeButton, Text amountText, ImageView inviteFriendsImage, Text inviteFriendsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inviteButton = inviteButton;
        this.mgmCodeTitle = MGMCodeTitle;
        this.copyCodeButton = copyCodeButton;
        this.amountText = amountText;
        this.inviteFriendsImage = inviteFriendsImage;
        this.inviteFriendsTitle = inviteFriendsTitle;
    }

    public abstract void setViewModel(PromoCodeViewModel viewModel);

    public static FragmentInviteFriendsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return FragmentInviteFriendsBinding.inflate(inflater, root, attachToRoot, null);
    }

    public static FragmentInviteFriendsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout resource; the cast relies on the library returning this layout's
        // generated binding class.
        return (FragmentInviteFriendsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_invite_friends, root, attachToRoot, component);
    }
}
