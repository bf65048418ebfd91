/*
 * Declares the views of the ticket settings layout and a TicketClassSettingsViewModel slot for a
 * data binding subclass. It also inflates R.layout.fragment_ticket_settings through
 * ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.selvafen.TicketClassSettingsViewModel;
import com.zalririx.androidkit.R;
import com.zalririx.common.ui.Label;
import com.zalririx.common.ui.Text;
import com.zalririx.pass.ui.created.TravelPassesListView;

  public abstract class SelvaFenBinding extends ViewDataBinding {
    public final AbstractPaymentMethodItemBinding travelPassesHeader;
    public final Text priceText;
    public final RadioGroup classRadioGroup;
    public final View divider;
    public final Label sectionHeader;
    public final Group passGroup;
    public final FrameLayout passContainer;
    public final ImageView passIcon;
    public final Text passTitle;
    public final Text passSubtitle;
    public final RadioButton radioFirstClass;
    public final RadioButton radioSecondClass;
    public final NestedScrollView scrollView2;
    public final ConstraintLayout contentLayout;
    public final TravelPassesListView passesList;

    /**
     * Nothing in this class assigns it, so getViewModel returns null until a subclass stores a
     * model.
     */
    protected TicketClassSettingsViewModel mViewModel;

    /**
     * _localFieldCount is forwarded to ViewDataBinding and sets how many observable fields the
     * subclass can register; every view argument is stored unchanged.
     */
    protected SelvaFenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AbstractPaymentMethodItemBinding travelPassesHeader
        , Text priceText
        , RadioGroup classRadioGroup
        , View divider
        , Label sectionHeader
        , Group passGroup
        , FrameLayout passContainer
        , ImageView passIcon
        , Text passTitle
        , Text passSubtitle
        , RadioButton radioFirstClass
        , RadioButton radioSecondClass
        , NestedScrollView scrollView2
        , ConstraintLayout contentLayout
        , TravelPassesListView passesList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.travelPassesHeader = travelPassesHeader;
        this.priceText = priceText;
        this.classRadioGroup = classRadioGroup;
        this.divider = divider;
        this.sectionHeader = sectionHeader;
        this.passGroup = passGroup;
        this.passContainer = passContainer;
        this.passIcon = passIcon;
        this.passTitle = passTitle;
        this.passSubtitle = passSubtitle;
        this.radioFirstClass = radioFirstClass;
        this.radioSecondClass = radioSecondClass;
        this.scrollView2 = scrollView2;
        this.contentLayout = contentLayout;
        this.passesList = passesList;
    }
    public abstract void setViewModel(TicketClassSettingsViewModel viewModel);

    public TicketClassSettingsViewModel getViewModel() {
        return mViewModel;
    }

        public static SelvaFenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

        /**
         * ViewDataBinding.inflateInternal inflates the layout into root, attaching it when
         * attachToRoot is true, and returns the binding created for that layout. The cast assumes
         * that binding is a SelvaFenBinding, and the three-argument overload reaches here with a
         * null component.
         */
        public static SelvaFenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SelvaFenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ticket_settings, root, attachToRoot, component);
    }
}
