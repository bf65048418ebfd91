/*
 * Holds the travel screen's views, two nested bindings and four view models, and inflates that
 * screen's layout through the data binding library. A concrete subclass passes every view in
 * through the constructor and implements the four abstract setters. The getters return the
 * protected model fields, which only subclasses assign, so each getter gives null until its field
 * is set. Nothing here runs beyond storing references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalririx.androidkit.R;
import com.zalririx.androidkit.common.view.PopOverView;
import com.zalririx.androidkit.custom.JourneyToggle;
import com.zalririx.androidkit.travel.TravelViewModel;
import com.zalririx.common.reporter.ui.SnackBarView;
import com.zalririx.common.ui.Text;
import app.community2.RegionSettingsViewModel;
import app.companions.ui.CompanionsButtonViewModel;
import app.flags2.MitaVioViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class TravelBindingBase extends ViewDataBinding {

    public final ConstraintLayout constraintLayout;

    public final Guideline guideline;

    public final ImageButton companionButton;

    public final ImageView mitaVioButton;

    public final JourneyToggle journeyToggle;

    public final PopOverView popOverView;

    /**
     * Holds a nested binding object, not a view, so reach the views inside it through this field.
     */
    public final RegionSettingsBindingBase snackBinding;

    public final FrameLayout layoutCompanionSelection;

    public final ScrollView scrollView;

    public final SnackBarView snackBarView;

    public final FrameLayout stateContainer;

    public final Text footerView;

    public final TextView companionCountView;

    /**
     * Also a nested binding; TravellerSettingsBinding is one subclass of this type.
     */
    public final TicketSummaryBinding ticketSummary;

    /** Shown for large font scales; present in no layout of this screen, so always null. */
    @androidx.annotation.Nullable
    public final View largeFontView;

    /**
     * The four model fields are protected so that subclass setters can assign them; they stay null
     * until set, and the getters below return them as they are.
     */
    protected CompanionsButtonViewModel viewModelSnack;

    protected RegionSettingsViewModel viewModelToggle;

    protected TravelViewModel viewModelTravel;

    protected MitaVioViewModel viewModelTicket;

    /**
     * The parameter order differs from the field order above, so a subclass must pass arguments by
     * this signature, with the two nested bindings and largeFontView last.
     */
    protected TravelBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageButton
        companionButton, TextView companionCountView, ScrollView scrollView, FrameLayout stateContainer, JourneyToggle journeyToggle,
            FrameLayout layoutCompanionSelection, ConstraintLayout constraintLayout, PopOverView popOverView, Guideline
        guideline, ImageView mitaVioButton, SnackBarView snackBarView, RegionSettingsBindingBase snackBinding, Text footerView,
            TicketSummaryBinding ticketSummary, View largeFontView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companionButton = companionButton;
        this.companionCountView = companionCountView;
        this.scrollView = scrollView;
        this.stateContainer = stateContainer;
        this.journeyToggle = journeyToggle;
        this.layoutCompanionSelection = layoutCompanionSelection;
        this.constraintLayout = constraintLayout;
        this.popOverView = popOverView;
        this.guideline = guideline;
        this.mitaVioButton = mitaVioButton;
        this.snackBarView = snackBarView;
        this.snackBinding = snackBinding;
        this.footerView = footerView;
        this.ticketSummary = ticketSummary;
        this.largeFontView = largeFontView;
    }

    /**
     * Each setter is left to the subclass, which decides how the model is stored and which views
     * it rebinds.
     */
    public abstract void setSnackModel(CompanionsButtonViewModel snackModel);

    public abstract void setToggleModel(RegionSettingsViewModel toggleModel);

    public abstract void setTravelModel(TravelViewModel travelModel);

    public abstract void setTicketModel(MitaVioViewModel ticketModel);

    public CompanionsButtonViewModel getSnackModel() {
        return viewModelSnack;
    }

    public RegionSettingsViewModel getToggleModel() {
        return viewModelToggle;
    }

    public TravelViewModel getTravelModel() {
        return viewModelTravel;
    }

    public MitaVioViewModel getTicketModel() {
        return viewModelTicket;
    }

    public static TravelBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Fetches the default component without using it, and the overload below inflates with
        // null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TravelBindingBase inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast assumes that the fragment_travel layout produces a binding of this class.
        return (TravelBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_travel, root, attachToRoot, component);
    }
}
